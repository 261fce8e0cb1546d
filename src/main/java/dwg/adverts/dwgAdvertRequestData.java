/*
 * Holds the optional free-form string that a dwgAdvertRequest sends as its data parameter.
 * toString returns that string unchanged, so it yields null when nothing has been set.
 */
package dwg.adverts;

public class dwgAdvertRequestData
{
    private String strData = null;

    public dwgAdvertRequestData()
    {
        super();
    }

    public dwgAdvertRequestData(String strData)
    {
        super();
        this.strData = strData;
    }

    public void setString(String strData)
    {
        this.strData = strData;
    }

    public String getString()
    {
        return this.strData;
    }

    public String toString()
    {
        return strData;
    }
}
