/*
 * Tests splash routing and start bookkeeping in default shared preferences. The first start writes
 * defaults, clears FIRST_START and opens the intro, then moves on to MainActivity when the splash
 * comes back. Later starts go to MainActivity and log any VIEW link. They also either reset or
 * increment the ADS_STOPPER counter, depending on whether the stored VERSION matches.
 */
package com.pelsalia.phpdocs.activity;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.pelsalia.phpdocs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    Application app = RuntimeEnvironment.getApplication();
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    @Test
    public void firstStartStoresDefaultsAndOpensIntro() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);

        // First-start defaults: text size is entry 3 of textSize, fullscreen is on as 1, and the
        // counter starts at 1.
        assertEquals(app.getResources().getIntArray(R.array.textSize)[3], prefs.getInt("TextSize", -1));
        assertEquals(1, prefs.getInt("Fullscreen", -1));
        assertEquals(1, prefs.getInt("ADS_STOPPER", -1));
        assertFalse(prefs.getBoolean("FIRST_START", true));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void firstSplashGoesOnToMainActivityWhenTheIntroReturns() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(controller.get()).getNextStartedActivity();

        // Stopping and restarting the splash simulates returning from the intro; on resume it
        // starts MainActivity and finishes.
        controller.pause().stop().restart().start().resume();

        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void laterStartWithoutAnAdGoesOnToMainActivityAndLogsTheLink() {
        // FIRST_START false marks a later start; the VIEW intent's data URI should be logged under
        // tag SplashActivity as "deepLink:" plus the URI.
        prefs.edit().putBoolean("FIRST_START", false).commit();
        Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/php"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Idles the main looper so that work the splash posts runs before the started activity is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // An unknown stored version is rewritten and the counter starts again.
        assertEquals(14, prefs.getInt("VERSION", 0));
        // After the reset, the counter holds rate_us_dialog_time rather than 1.
        assertEquals(app.getResources().getInteger(R.integer.rate_us_dialog_time), prefs.getInt("ADS_STOPPER", -1));
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SplashActivity")) {
            logged |= item.msg.equals("deepLink:https://example.com/php");
        }
        assertTrue(logged);
    }

    @Test
    public void laterStartOfTheSameVersionCountsOneMoreUse() {
        // With the stored VERSION matching (14) and the counter at 6, one start brings it to 7.
        prefs.edit().putBoolean("FIRST_START", false).putInt("VERSION", 14).putInt("ADS_STOPPER", 6).commit();
        Robolectric.setupActivity(SplashActivity.class);

        assertEquals(7, prefs.getInt("ADS_STOPPER", -1));
    }
}
