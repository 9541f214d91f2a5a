/*
 * Keeps the created activity and one rewarded video in static fields that every static method
 * reads, so onCreate must run before any of them is called. Load and show are posted to the UI
 * thread. The ad string, price info and network id getters read the video directly on the caller's
 * thread. On creation a container filling the window is added to the content, and the splash ad is
 * shown into it.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.pellalix.tjzl.ads.RewardVideoAd;
import com.pellalix.tjzl.ads.SplashAd;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity. Shows the splash ad over the game view at start, and holds the rewarded
 * video that the JS layer drives through the static methods below (called on the GL thread).
 */
public class AppActivity extends Cocos2dxActivity {
    private static AppActivity app;
    private static RewardVideoAd rewardVideoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = this;
        rewardVideoAd = new RewardVideoAd("YOUR_REWARD_AD_UNIT_ID", "YOUR_REWARD_BACKUP_AD_UNIT_ID");

        RelativeLayout container = new RelativeLayout(this);
        addContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        new SplashAd().show(this, container);
    }

    public static void loadRewardVideo(final String userId, final String adString) {
        // Posted so that the rewarded video is only touched on the UI thread, since JS calls
        // arrive on the GL thread.
        app.runOnUiThread(new Runnable() {
            public void run() {
                rewardVideoAd.init(app, userId, adString);
            }
        });
    }

    public static void showRewardVideo() {
        app.runOnUiThread(new Runnable() {
            public void run() {
                rewardVideoAd.show();
            }
        });
    }

    public static String getRewardAdString() {
        return rewardVideoAd.getAdString();
    }

    public static String getRewardEcpmInfo() {
        return rewardVideoAd.getEcpmInfo();
    }

    public static int getRewardAdNetworkPlatformId() {
        return rewardVideoAd.getAdNetworkPlatformId();
    }
}
