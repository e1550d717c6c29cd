/*
 * Process-wide mutable switches with defaults, read and written as statics; THRESHOLD starts at
 * 100.
 */
package progress;

public final class ProgressConfig {
    public static boolean enabled;
    public static int THRESHOLD = 100;
    public static boolean showDownloadDialog = true;
    public static boolean passThrough;
    public static String secret = "";
    public static boolean showExternalPrompt = true;
}
