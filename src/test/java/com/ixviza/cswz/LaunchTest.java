/*
 * Checks under Robolectric that the splash activity, once set up and given a second of main-looper
 * time, starts GameActivity and finishes itself.
 */
package com.ixviza.cswz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.bridevan.sdk.QCSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void splashStartsGameActivityAndFinishes() {
        QCSplashActivity splash = Robolectric.buildActivity(QCSplashActivity.class).setup().get();
        // Robolectric's paused main looper runs delayed posts only when its clock moves on.
        // Advancing one second lets a hand-over posted with a delay of up to a second run before
        // the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
