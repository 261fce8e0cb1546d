package dwg.utils;

/** Helpers for regular expressions */
public class dwgRegexUtils {

    /** Turns a unix wildcard pattern into a java regex for String.matches
    @param strPattern the pattern, where * matches any run of characters and ? any one character
    @return the regex, every other character of the pattern matching only itself
    */
    public static String unix2java(String strPattern) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < strPattern.length(); i++) {
            char c = strPattern.charAt(i);
            if (c == '*') {
                sb.append(".*");
            } else if (c == '?') {
                sb.append('.');
            } else if (Character.isLetterOrDigit(c)) {
                sb.append(c);
            } else {
                // Every character other than a letter or digit is escaped so regex metacharacters
                // stay literal, e.g. "n?me.txt" becomes "n.me\.txt".
                sb.append('\\').append(c);
            }
        }
        return sb.toString();
    }
}
