/*
 * Text field that accepts digits only. It swaps in a document whose insertString strips every
 * non-digit before inserting, so inserted text such as "1a2b" becomes "12".
 */
package dwg.swingx;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

public class dwgNumericTextField extends JTextField
{
    public dwgNumericTextField(int iColNum)
    {
        super(iColNum);
    }

    public dwgNumericTextField(String strInitVal, int iColNum)
    {
        super(strInitVal, iColNum);
    }

    /**
     * JTextField calls this to create its document, which is how the digit-only document gets
     * installed.
     */
    protected Document createDefaultModel()
    {
        return new dwgNumericTextDocument();
    }

    static class dwgNumericTextDocument extends PlainDocument
    {
        public void insertString(int offs,
                                 String strStr,
                                 AttributeSet as)
            throws BadLocationException
        {
            if (strStr == null)
            {
                // A null insert is ignored.
                return;
            }
            else
            {
                StringBuffer sb = new StringBuffer(strStr);

                // remove every non-digit character
                for (int x = 0; x < sb.length(); x++)
                {
                    char c = sb.charAt(x);
                    // Character.isDigit also accepts non-ASCII Unicode digits.
                    if (!Character.isDigit(c))
                    {
                        sb.deleteCharAt(x);
                        // Stepping back rechecks the character that shifted into this position
                        // after the deletion.
                        x--;
                    }
                }
                super.insertString(offs, sb.toString(), as);
            }
        }
    }
}
