/*
 * Checks that once queued work has run, the splash ad view is on screen. It also checks that five
 * more seconds, the splash countdown, hide its container.
 */
package org.cocos2dx.javascript;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.StubNetwork;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The start: launches the manifest's launcher activity and prints the log while the splash runs. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    @Test
    public void launcherShowsSplashUntilCountdownEnds() throws Exception {
        ShadowLog.stream = System.out;
        StubNetwork.reset();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.pellalix.tjzl");
        // The launcher class is loaded by name, so the test follows whatever the manifest declares
        // instead of assuming AppActivity.
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        ViewGroup container = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);

        shadowOf(getMainLooper()).idle();
        assertTrue(container.getChildAt(0).isShown());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, container.getVisibility());
        // Detaches the log from standard output, so later tests in the same run stay quiet.
        ShadowLog.stream = null;
    }
}
