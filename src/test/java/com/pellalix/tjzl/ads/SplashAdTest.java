/*
 * Robolectric tests of the splash ad that AppActivity shows on creation. Each test reads the
 * container that onCreate adds as the first child of the content view. StubNetwork settings chosen
 * before launch decide fill and latency, and the main looper is advanced to play out loading, the
 * timeout, clicks and finishing.
 */
package com.pellalix.tjzl.ads;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.StubNetwork;

import java.time.Duration;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {
    private AppActivity activity;

    @Before
    public void resetNetwork() {
        StubNetwork.reset();
    }

    private ViewGroup launch() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void noFillHidesContainer() {
        StubNetwork.fill = false;
        ViewGroup container = launch();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void loadPastTimeoutHidesContainerAtTimeout() {
        StubNetwork.latencyMs = 6000;
        ViewGroup container = launch();
        // A 6000 ms latency outlasts the splash load timeout, so the container is expected to stay
        // visible at 3000 ms and to be hidden by 4000 ms.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(View.VISIBLE, container.getVisibility());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void skipHidesContainerAndRemovesAd() {
        ViewGroup container = launch();
        shadowOf(getMainLooper()).idle();
        // Child 1 is the Skip button, which is added after the ad view; clicking it should remove
        // both views and hide the container.
        container.getChildAt(1).performClick();
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void showIntoFinishingActivityHidesContainer() {
        StubNetwork.latencyMs = 1000;
        ViewGroup container = launch();
        // Finishing before the 1000 ms load completes makes the later show fail, and the container
        // must still end up hidden and empty.
        activity.finish();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(0, container.getChildCount());
    }
}
