// Stand-in for Google datatransport's Logging tag helper under a renamed name.
package app.logs;

public final class Logs {
    public static String getTag(String tag) {
        return "TRuntime." + tag;
    }
}
