package com.pelsalia.phpdocs.activity;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;

import com.pelsalia.phpdocs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void firstStartStoresDefaultsAndOpensIntro() {
        Application app = RuntimeEnvironment.getApplication();
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

        assertEquals(app.getResources().getIntArray(R.array.textSize)[3], prefs.getInt("TextSize", -1));
        assertEquals(1, prefs.getInt("Fullscreen", -1));
        assertEquals(1, prefs.getInt("ADS_STOPPER", -1));
        assertFalse(prefs.getBoolean("FIRST_START", true));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void laterStartGoesOnToMainActivityWithThreeTabs() {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("FIRST_START", false).commit();
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TabLayout tabs = main.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Glossary", tabs.getTabAt(1).getText().toString());
    }
}
