/*
 * Each test launches AppActivity with StubNetwork reset and its preEcpm set to "12.5", then calls
 * the static load, show and getter methods. What reached JS is read back from the log, where the
 * bridge class writes each script under its TAG.
 */
package com.pellalix.tjzl.ads;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.StubNetwork;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Drives the rewarded video through AppActivity's static methods, as JS does. */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoAdTest {
    private AppActivity activity;

    @Before
    public void launch() {
        StubNetwork.reset();
        StubNetwork.preEcpm = "12.5";
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /** The scripts sent to JS so far, once the main looper (the GL thread here) is idle. */
    private List<String> scripts() {
        // Runs every task due on the main looper, so posted loads, shows and their callbacks
        // finish before the log is read; the log keeps every script since the test began, which is
        // why later assertions list earlier scripts too.
        shadowOf(getMainLooper()).idle();
        List<String> scripts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
            scripts.add(item.msg);
        }
        return scripts;
    }

    @Test
    public void loadThenShowReachJs() {
        scripts();
        assertEquals("", AppActivity.getRewardAdString());
        assertEquals("-1", AppActivity.getRewardEcpmInfo());
        assertEquals(0, AppActivity.getRewardAdNetworkPlatformId());

        AppActivity.loadRewardVideo("user1", "ad1");
        assertEquals(List.of("cc.onLoadSuccess()"), scripts());
        assertEquals("ad1", AppActivity.getRewardAdString());
        assertEquals(StubNetwork.platformId, AppActivity.getRewardAdNetworkPlatformId());

        AppActivity.showRewardVideo();
        // Price info joins the network's preEcpm and name with '|', so "12.5" and "stubnet" give
        // "12.5|stubnet".
        assertEquals(List.of("cc.onLoadSuccess()", "cc.onVideoAdSuccess('12.5|stubnet', 'ad1')"), scripts());
        assertEquals("12.5|stubnet", AppActivity.getRewardEcpmInfo());
        assertEquals("", AppActivity.getRewardAdString());
        assertEquals(0, AppActivity.getRewardAdNetworkPlatformId());
    }

    @Test
    public void noFillRetriesThreeTimesOnBackupThenStops() {
        StubNetwork.fill = false;
        scripts();
        AppActivity.loadRewardVideo("user1", "ad1");
        // With fill off, the load is expected to fail exactly four times with the no-fill code and
        // message, and then stop.
        assertEquals(Collections.nCopies(4, "cc.onLoadError(20001,'no ad to fill')"), scripts());
    }

    @Test
    public void loadBeforeConfigWaitsForIt() {
        AdUtils.init(activity);
        // init starts the SDK anew, and its config only arrives once the main looper runs, so this
        // load has to wait for the config rather than fail.
        assertFalse(GMMediationAdSdk.configLoadSuccess());
        AppActivity.loadRewardVideo("user1", "ad1");
        assertEquals(List.of("cc.onLoadSuccess()"), scripts());
    }

    @Test
    public void closeEarlyNoReadyAdAndFinishingActivityGiveErrors() {
        StubNetwork.viewer = StubNetwork.Viewer.CLOSE_EARLY;
        scripts();
        AppActivity.loadRewardVideo("user1", "ad1");
        scripts();
        AppActivity.showRewardVideo();
        scripts();
        AppActivity.showRewardVideo();
        scripts();
        AppActivity.loadRewardVideo("user1", "ad2");
        scripts();
        activity.finish();
        AppActivity.showRewardVideo();
        // The early close gives an error instead of a reward, the second show finds no ready ad,
        // and after a fresh load a show into a finishing activity errors too.
        assertEquals(List.of("cc.onLoadSuccess()", "cc.onVideoAdError()", "cc.onVideoAdError()",
                "cc.onLoadSuccess()", "cc.onVideoAdError()"), scripts());
    }

    @Test
    public void clickAndEmptyEcpmReachJsWithAdStringEscaped() {
        StubNetwork.viewer = StubNetwork.Viewer.CLICK;
        StubNetwork.preEcpm = "";
        scripts();
        AppActivity.loadRewardVideo("user1", "it's");
        scripts();
        AppActivity.showRewardVideo();
        // An empty preEcpm appears as "-1", the click is reported before success, and the quote in
        // "it's" is escaped with a backslash inside the single-quoted JS argument.
        assertEquals(List.of("cc.onLoadSuccess()", "cc.onVideoClick('it\\'s')", "cc.onVideoAdSuccess('-1|stubnet', 'it\\'s')"),
                scripts());
    }
}
