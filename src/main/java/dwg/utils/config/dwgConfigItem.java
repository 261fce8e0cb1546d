/*
 * Holds one named string value, the value it was created with, and a modified flag, and converts
 * between itself and a single "<NAME>value</NAME>" line. Items from createFromXml start
 * unmodified, while items from the public constructors start modified. Every setter marks the item
 * modified and clearModified resets the flag. Typed reads parse the stored string on each call.
 */
package dwg.utils.config;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
* A useful name/value pair configuration item.
*
* @see dwgConfig for more details.
*
*/
public class dwgConfigItem {
    private String name;
    private String defaultValue;
    private String value;
    private Boolean modified;

    public static dwgConfigItem createFromXml(String strLine) {
        // The \1 backreference makes the closing tag repeat the opening name, so
        // "<WIDTH>640</WIDTH>" gives WIDTH and 640, while "<WIDTH>640</HEIGHT>" gives null; the
        // value may be empty.
        final Pattern pattern = Pattern.compile("^<([A-Z0-9_]+)>(.*)</\\1>$");
        dwgConfigItem ci = null;
        final Matcher matcher = pattern.matcher(strLine);
        if (matcher.find()) {
            final String name = matcher.group(1); //Name
            final String value = matcher.group(2); //Value
            ci = new dwgConfigItem(name, value, false);
        }
        return ci;
    }

    private dwgConfigItem(String name, String value, boolean editMe) {
        if (name == null) {
            throw new NullPointerException("name parameter CANNOT be null");
        }
        if (value == null) {
            throw new NullPointerException("defaultValue parameter CANNOT be null");
        }
        // Uses the same name rule as the parse pattern, so a line from toXml reads back through
        // createFromXml as long as the value has no line break.
        if (!name.matches("^[A-Z0-9_]+$")) {
            throw new IllegalArgumentException("name parameter can ONLY contain capital letters, numbers and underscores ("+name+")");
        } 
        this.name = name;
        this.value = value;
        // defaultValue keeps the value given at construction, and no setter changes it.
        this.defaultValue = value;
        this.modified = editMe;
    }

    public dwgConfigItem(String name, String value) {
        this (name, value, true);
    }

    public dwgConfigItem(String name, Boolean value) {
        this (name, String.valueOf(value), true);
    }
    public dwgConfigItem(String name, int value) {
        this (name, String.valueOf(value), true);
    }
    public String getName() {
        return name;
    }

    public synchronized String getValue() {
        return value;
    }

    public int getValueInt() {
        // Parses the value on each call; a non-numeric value throws NumberFormatException.
        return Integer.valueOf(this.getValue());
    }

    public Boolean getValueBoolean() {
        // Any value other than "true", in any letter case, gives false.
        return Boolean.valueOf(this.getValue());
    }

    public synchronized String setValue(String value) {
        final String previousValue = this.value;
        this.value = value;
        modified = true;
        return previousValue;
    }

    public synchronized Boolean setValue(Boolean value) {
        // The previous value is returned parsed as a boolean, so a non-boolean string is reported
        // as false.
        final Boolean previousValue = Boolean.valueOf(this.value);
        this.value = String.valueOf(value);
        modified = true;
        return previousValue;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public Boolean isModified() {
        return modified;
    }

    public void clearModified() {
        modified = false;
    }

    public String toString() {
        return toXml();
    }

    public String toXml() {
        return "<"+name+">"+value+"</"+name+">";
    }
}
