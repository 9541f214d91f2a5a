package com.bytedance.msdk.api.v2;

/**
 * Stand-in for the ad networks behind the mediation SDK; no network is reached. Its settings are
 * plain static fields, set only by a test or a run; reset() gives the defaults: fill, no latency,
 * a viewer who watches to the end.
 */
public class StubNetwork {
    public enum Viewer { WATCH_TO_END, CLOSE_EARLY, CLICK }

    public static boolean fill;
    public static long latencyMs;
    public static int platformId;
    public static String platformName;
    public static String preEcpm;
    public static Viewer viewer;

    static {
        reset();
    }

    public static void reset() {
        fill = true;
        latencyMs = 0;
        platformId = 1;
        platformName = "stubnet";
        preEcpm = "100";
        viewer = Viewer.WATCH_TO_END;
    }
}
