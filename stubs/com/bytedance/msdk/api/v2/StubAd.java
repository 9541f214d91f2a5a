package com.bytedance.msdk.api.v2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

/** Stand-in base of the mediation SDK's ads: one ad unit, loaded from StubNetwork. */
public abstract class StubAd {
    protected final Handler main = new Handler(Looper.getMainLooper());
    protected final String adUnitId;
    protected GMAdEcpmInfo loaded;
    private final List<String> loadInfos = new ArrayList<>();

    protected StubAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Answers a load on the main looper after StubNetwork's latency: filled, or failed with no fill or no ad unit id. */
    protected void load(Runnable filled, Consumer<AdError> failed) {
        boolean noId = adUnitId == null || adUnitId.isEmpty();
        GMAdEcpmInfo ad = StubNetwork.fill && !noId ? new GMAdEcpmInfo(StubNetwork.platformId, StubNetwork.platformName,
                adUnitId, StubNetwork.preEcpm, UUID.randomUUID().toString()) : null;
        main.postDelayed(() -> {
            loadInfos.add(adUnitId + (ad != null ? ": filled by " + ad.getAdNetworkPlatformName() : ": no fill"));
            if (ad != null) {
                loaded = ad;
                filled.run();
            } else {
                failed.accept(noId ? new AdError(40001, "ad unit id is empty") : new AdError(20001, "no ad to fill"));
            }
        }, StubNetwork.latencyMs);
    }

    /** A show into a finishing activity fails: failed gets the error on the main looper. */
    protected boolean showFails(Activity activity, Consumer<AdError> failed) {
        if (!activity.isFinishing()) {
            return false;
        }
        main.post(() -> failed.accept(new AdError(40002, "activity is finishing")));
        return true;
    }

    public int getAdNetworkPlatformId() {
        return loaded == null ? 0 : loaded.getAdNetworkPlatformId();
    }

    public String getAdNetworkRitId() {
        return adUnitId;
    }

    public String getPreEcpm() {
        return loaded == null ? null : loaded.getPreEcpm();
    }

    public List<String> getAdLoadInfoList() {
        return loadInfos;
    }
}
