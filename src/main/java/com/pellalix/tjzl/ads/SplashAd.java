/*
 * Shows a full-screen splash ad in a container the caller supplies. show makes the container
 * visible, sets up the ad utilities and loads the ad with a 4000 ms timeout, and the load callback
 * then shows the ad in that container. closeSplash hides the container on the UI thread and
 * destroys the ad; it is reached on skip, show failure, load failure, timeout and on dismissal.
 * For ads whose platform id is 6, dismissal after a click is ignored while isDismissBlocked is
 * set.
 */
package com.pellalix.tjzl.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

import org.cocos2dx.javascript.util.UIUtils;

public class SplashAd {

    public static Activity activity;
    private GMSplashAd splashAd;
    private RelativeLayout container;
    private boolean loadTimedOut;
    /**
     * Set once the ad loads, from its network platform id; it selects the click-aware dismissal
     * rule.
     */
    private boolean isSpecialPlatform = false;
    private boolean adClicked = false;
    /**
     * With adClicked, keeps the splash open after a click when dismissal fires on the platform-6
     * path.
     */
    private boolean isDismissBlocked = false;

    GMSplashAdListener splashListener = new GMSplashAdListener() {
        @Override
        public void onAdDismiss() {
            Log.d("AdSplash", "开屏广告倒计时结束关闭");
            // Any other platform closes on dismissal.
            if (!isSpecialPlatform) {
                closeSplash();
                return;
            }

            if (isDismissBlocked && adClicked) {
                return;
            }
            closeSplash();
        }

        @Override
        public void onAdShowFail(AdError adError) {
            Log.d("AdSplash", "开屏广告展示失败");
            closeSplash();
        }

        @Override
        public void onAdShow() {
            Log.d("AdSplash", "开屏广告展示");
        }

        @Override
        public void onAdClicked() {
            adClicked = true;
            Log.d("AdSplash", "开屏广告被点击");
        }

        @Override
        public void onAdSkip() {
            Log.d("AdSplash", "开屏广告点击跳过按钮");
            closeSplash();
        }
    };

    /**
     * Hiding is posted to the UI thread, while destroy runs at once on the calling thread, so the
     * ad can be destroyed before the container is hidden.
     */
    public void closeSplash() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                container.setVisibility(View.GONE);
            }
        });

        if (splashAd != null) {
            splashAd.destroy();
        }
    }

    public void show(Activity act, RelativeLayout cont) {
        // The activity field is static, so the latest show call decides where every later
        // closeSplash posts.
        activity = act;
        container = cont;

        GMMediationAdSdk.requestPermissionIfNecessary(act);
        AdUtils.init(activity);

        activity.runOnUiThread(new Runnable() {
            public void run() {
                container.setVisibility(View.VISIBLE);
            }
        });

        splashAd = new GMSplashAd(activity, "YOUR_SPLASH_AD_UNIT_ID");
        splashAd.setAdSplashListener(splashListener);

        GMAdSlotSplash adSlotSplash = new GMAdSlotSplash.Builder()
                .setImageAdSize(UIUtils.getScreenWidth(activity), UIUtils.getScreenHeight(activity))
                .setSplashPreLoad(true) //是否支持预加载
                .setTimeOut(4000)
                .setMuted(true) //静音设置
                .setSplashButtonType(1) //跳转按钮类型
                .setDownloadType(1) //下载弹窗类型
                .build();

        splashAd.loadAd(adSlotSplash, null, new GMSplashAdLoadCallback() {
            @Override
            public void onSplashAdLoadSuccess() {
                // The ad is shown as soon as it loads, and the platform check is set right after
                // showAd.
                if (splashAd != null) {
                    splashAd.showAd(container);

                    isSpecialPlatform = splashAd.getAdNetworkPlatformId() == 6;

                    Logger.e("AdSplash", "adNetworkPlatformId: " + splashAd.getAdNetworkPlatformId() + "   adNetworkRitId：" + splashAd.getAdNetworkRitId() + "   preEcpm: " + splashAd.getPreEcpm());

                    Log.d("AdSplash", "ad load infos: " + splashAd.getAdLoadInfoList());
                }
                Log.e("AdSplash", "load splash ad success ");
            }

            @Override
            public void onSplashAdLoadFail(AdError adError) {
                Log.d("AdSplash", adError.message);
                // Failure and timeout end the same way, hiding the container so the screen behind
                // it shows.
                loadTimedOut = true;
                Log.e("AdSplash", "load splash ad error : " + adError.code + ", " + adError.message);
                if (splashAd != null) {
                    Log.d("AdSplash", "ad load infos: " + splashAd.getAdLoadInfoList());
                }
                closeSplash();
            }

            @Override
            public void onAdLoadTimeout() {
                loadTimedOut = true;
                Log.i("AdSplash", "开屏广告加载超时.......");
                if (splashAd != null) {
                    Log.d("AdSplash", "ad load infos: " + splashAd.getAdLoadInfoList());
                }
                closeSplash();
            }
        });
    }
}
