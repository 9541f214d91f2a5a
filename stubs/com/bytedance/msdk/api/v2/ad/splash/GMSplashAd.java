package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.bytedance.msdk.api.v2.StubAd;
import com.bytedance.msdk.api.v2.StubNetwork;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

/**
 * Stand-in for the mediation SDK's splash ad: loads from StubNetwork, and shows a placeholder (a
 * solid-colour view for the ad and a Skip button) until a 5 s countdown ends. Callbacks are posted
 * to the main looper.
 */
public class GMSplashAd extends StubAd {
    private static final long COUNTDOWN_MS = 5000;

    private final Activity activity;
    private GMSplashAdListener listener;
    private final Runnable countdownEnd = () -> listener.onAdDismiss();
    private ViewGroup container;
    private View adView;
    private Button skipButton;

    public GMSplashAd(Activity activity, String adUnitId) {
        super(adUnitId);
        this.activity = activity;
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    /**
     * requestInfo is ignored here, unlike the SDK, which uses it for a fallback splash request.
     */
    public void loadAd(GMAdSlotSplash adSlot, Object requestInfo, GMSplashAdLoadCallback callback) {
        if (StubNetwork.latencyMs > adSlot.getTimeOut()) {
            main.postDelayed(callback::onAdLoadTimeout, adSlot.getTimeOut());
            return;
        }
        load(callback::onSplashAdLoadSuccess, callback::onSplashAdLoadFail);
    }

    public void showAd(ViewGroup container) {
        if (showFails(activity, listener::onAdShowFail)) {
            return;
        }
        this.container = container;
        adView = new View(activity);
        adView.setBackgroundColor(Color.rgb(30, 110, 200));
        adView.setOnClickListener(v -> listener.onAdClicked());
        skipButton = new Button(activity);
        skipButton.setText("Skip");
        skipButton.setTextColor(Color.WHITE);
        skipButton.setBackgroundTintList(new ColorStateList(new int[][] {{android.R.attr.state_pressed}, {}},
                new int[] {Color.BLACK, Color.DKGRAY}));
        skipButton.setOnClickListener(v -> listener.onAdSkip());
        container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(skipButton);
        main.post(listener::onAdShow);
        main.postDelayed(countdownEnd, COUNTDOWN_MS);
    }

    public void destroy() {
        main.removeCallbacks(countdownEnd);
        if (container != null) {
            container.removeView(adView);
            container.removeView(skipButton);
        }
    }
}
