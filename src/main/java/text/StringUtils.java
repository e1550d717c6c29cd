/*
 * Static wrappers over String.contains and startsWith; a null s throws NullPointerException.
 */
package text;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean contains(String s, String part) {
        return s.contains(part);
    }

    public static boolean startsWith(String s, String prefix) {
        return s.startsWith(prefix);
    }
}
