// Stand-in for the JCore push core (cn.jiguang.api.JCoreInterface): only what the app calls.
package cn.jiguang.api;

public class JCoreInterface {
    /**
     * The current time in seconds; there is no push server to take it from, so it is this
     * device's clock.
     */
    public static long getReportTime() {
        return System.currentTimeMillis() / 1000;
    }
}
