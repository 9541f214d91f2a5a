package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.StubAd;
import com.bytedance.msdk.api.v2.StubNetwork;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the mediation SDK's rewarded video: loads from StubNetwork, and a show plays out as
 * StubNetwork.viewer acts. Callbacks are posted to the main looper.
 */
public class GMRewardAd extends StubAd {
    private boolean shown;
    private GMRewardedAdListener listener;

    public GMRewardAd(Activity activity, String adUnitId) {
        super(adUnitId);
    }

    /**
     * adSlot is ignored here, unlike the SDK, which sends its settings with the load request.
     */
    public void loadAd(GMAdSlotRewardVideo adSlot, GMRewardedAdLoadCallback callback) {
        load(() -> {
            shown = false;
            callback.onRewardVideoAdLoad();
            callback.onRewardVideoCached();
        }, callback::onRewardVideoLoadFail);
    }

    public boolean isReady() {
        return loaded != null && !shown;
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    public void showRewardAd(Activity activity) {
        GMRewardedAdListener l = listener;
        if (showFails(activity, l::onRewardedAdShowFail)) {
            return;
        }
        shown = true;
        StubNetwork.Viewer viewer = StubNetwork.viewer;
        // Here every callback comes in one posted task, not spread over the video's playing time
        // as in the SDK.
        main.post(() -> {
            l.onRewardedAdShow();
            if (viewer == StubNetwork.Viewer.CLOSE_EARLY) {
                l.onSkippedVideo();
            } else {
                if (viewer == StubNetwork.Viewer.CLICK) {
                    l.onRewardClick();
                }
                l.onVideoComplete();
                l.onRewardVerify(new RewardItem());
            }
            l.onRewardedAdClosed();
        });
    }

    public GMAdEcpmInfo getShowEcpm() {
        return shown ? loaded : null;
    }

    public GMAdEcpmInfo getBestEcpm() {
        return loaded;
    }

    public List<GMAdEcpmInfo> getMultiBiddingEcpm() {
        return loaded == null ? null : Collections.singletonList(loaded);
    }

    public List<GMAdEcpmInfo> getCacheList() {
        return isReady() ? Collections.singletonList(loaded) : Collections.emptyList();
    }
}
