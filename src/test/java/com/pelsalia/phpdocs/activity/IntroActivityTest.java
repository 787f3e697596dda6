/*
 * Tests the seven-page intro. The skip button should start SplashActivity and finish the intro.
 * The settings page at index 6 should save the chosen text size and fullscreen choice to default
 * shared preferences, apply the window flags at once, and show a toast.
 */
package com.pelsalia.phpdocs.activity;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;
import android.widget.Spinner;
import android.widget.Switch;

import com.pelsalia.phpdocs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    @Test
    public void skipOnAPageStartsTheSplashAndCloses() {
        IntroActivity intro = Robolectric.setupActivity(IntroActivity.class);
        ViewPager pager = intro.findViewById(R.id.intro_pager);
        assertEquals(7, pager.getAdapter().getCount());

        intro.findViewById(R.id.skip).performClick();

        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }

    @Test
    public void lastPageSavesTheChosenSettings() {
        IntroActivity intro = Robolectric.setupActivity(IntroActivity.class);
        ViewPager pager = intro.findViewById(R.id.intro_pager);
        // Jumps without animation, then idles the main looper so the pager creates the last page's
        // fragment before its views are looked up.
        pager.setCurrentItem(6, false);
        shadowOf(Looper.getMainLooper()).idle();

        ((Spinner) intro.findViewById(R.id.textsize_spinner)).setSelection(1);
        ((Switch) intro.findViewById(R.id.fullscreen_switch)).setChecked(false);
        // Spinner entry 1 and fullscreen off are chosen before saving.
        intro.findViewById(R.id.save_button).performClick();

        // Spinner position 1 maps to entry 1 of the textSize array, and that value is stored under
        // TextSize.
        assertEquals(intro.getResources().getIntArray(R.array.textSize)[1],
                PreferenceManager.getDefaultSharedPreferences(intro).getInt("TextSize", -1));
        // Fullscreen off is stored as 0.
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(intro).getInt("Fullscreen", -1));
        int flags = intro.getWindow().getAttributes().flags;
        // Masking both flags checks that only FORCE_NOT_FULLSCREEN remains on the current window,
        // so fullscreen was turned off without a restart.
        assertEquals(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, flags & (WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN | WindowManager.LayoutParams.FLAG_FULLSCREEN));
        assertEquals("Settings saved", ShadowToast.getTextOfLatestToast());
    }
}
