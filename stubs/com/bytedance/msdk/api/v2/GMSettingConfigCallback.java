package com.bytedance.msdk.api.v2;

/** Stand-in for the ad SDK's callback for the arrival of the mediation config. */
public interface GMSettingConfigCallback {
    void configLoad();
}
