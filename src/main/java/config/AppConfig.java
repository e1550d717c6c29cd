/*
 * Process-wide mutable int settings; each starts at 0 until some code assigns it.
 */
package config;

public final class AppConfig {
    public static int VALUE;
    public static int versionCode;
    public static int LOG_LEVEL;
    public static int flag;
    public static int logLevel;
    public static int level;
    public static int version;
}
