// Stand-in for the JCore push core (cn.jiguang.api.JCoreInterface): only what the app calls.
package cn.jiguang.api;

public class JCoreInterface {
    private static long reportTime;

    /**
     * The current time in seconds; there is no push server to take it from, so it is this
     * device's clock, or the time a test set with setReportTime.
     */
    public static long getReportTime() {
        return reportTime != 0 ? reportTime : System.currentTimeMillis() / 1000;
    }

    /**
     * For tests: the report time in seconds, or 0 for this device's clock.
     */
    public static void setReportTime(long seconds) {
        reportTime = seconds;
    }
}
