/*
 * Starts the mediation ad SDK for an activity, giving it only an app id through the config
 * builder.
 */
package com.pellalix.tjzl.ads;

import android.app.Activity;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;

public class AdUtils {
    // 初始化聚合广告SDK
    public static void init(Activity activity) {
        GMMediationAdSdk.initialize(activity, new GMAdConfig.Builder()
                .setAppId("YOUR_APP_ID")
                .build());
    }
}
