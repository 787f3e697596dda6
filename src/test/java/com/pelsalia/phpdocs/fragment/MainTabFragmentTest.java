/*
 * Robolectric tests for the tab screen that hosts Home, Glossary and Favourites. They read the
 * settings that MainActivity leaves in DataHolder, select tabs, and run the main looper so that
 * posted work finishes before views are checked. One test clears the settings and attaches the
 * fragment to another activity to cover the no-settings case. Another checks that the banner ends
 * hidden after its load reports failure.
 */
package com.pelsalia.phpdocs.fragment;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.pelsalia.phpdocs.R;
import com.pelsalia.phpdocs.activity.GlossaryViewActivity;
import com.pelsalia.phpdocs.activity.MainActivity;
import com.pelsalia.phpdocs.beans.SettingsBean;
import com.pelsalia.phpdocs.utils.DataHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainTabFragmentTest {

    @Test
    public void mainScreenShowsHomeGlossaryAndFavouritesWithTheirIcons() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);

        // Both display flags being true is the precondition for expecting all three tabs below.
        // The bean is the one MainActivity placed in DataHolder during setup.
        SettingsBean settings = (SettingsBean) DataHolder.get().getLargeData(DataHolder.SETTINGS);
        assertTrue(settings.isDisplayBoardFragment() && settings.isDisplayFavouritesFragment());
        TabLayout tabs = main.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        String[] titles = {"Home", "Glossary", "Favourites"};
        // Parallel to titles: tab i must carry icons[i]. The check compares the resource id each
        // icon drawable was created from.
        int[] icons = {R.drawable.sd_learn, R.drawable.sd_board, R.drawable.ic_favourite};
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
            assertEquals(icons[i], shadowOf(tabs.getTabAt(i).getIcon()).getCreatedFromResId());
        }
        // The docs button comes from the home list, so this shows the first tab's content is on
        // screen at launch.
        assertTrue(main.findViewById(R.id.docs_button).isShown());
    }

    @Test
    public void favouritesTabOpensStraightFromHome() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        TabLayout tabs = main.findViewById(R.id.tabs);

        tabs.getTabAt(2).select();
        // Selecting a tab posts the pager change; idling the main looper lets it finish before the
        // current item is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
        // A fresh test has no saved favourites, so the favourites page shows its empty-state text.
        assertEquals(View.VISIBLE, main.findViewById(R.id.no_favourites_text).getVisibility());
    }

    @Test
    public void tabHostWithoutSettingsShowsNoTabs() {
        // The settings are cleared before the fragment is created, so it builds with no settings
        // bean.
        DataHolder.get().setLargeData(DataHolder.SETTINGS, null);
        GlossaryViewActivity host = Robolectric.setupActivity(GlossaryViewActivity.class);
        // commitNow attaches the fragment synchronously, so its tabs exist when checked on the
        // next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MainTabFragment()).commitNow();

        assertEquals(0, ((TabLayout) host.findViewById(R.id.tabs)).getTabCount());
    }

    @Test
    public void bannersStayHiddenWhenTheAdHasNoFill() {
        // The preference is committed before setup, so it is already in place when MainActivity
        // reads its preferences at creation.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("ADS_STOPPER", 6).commit();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // AdView.loadAd posts onAdFailedToLoad with ERROR_CODE_NO_FILL to the main looper. Idling
        // runs that callback so the listener can hide the banner before the check.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, main.findViewById(R.id.adView).getVisibility());
    }
}
