/*
 * Robolectric tests for the home screen's list fragment, driven through a freshly launched
 * MainActivity that is recreated before each test. Each test clicks a view and checks what
 * follows: the intent queued on the activity's shadow, the latest dialog, or a saved preference.
 * goOffline clears the shadow connectivity manager's active network, so code that checks
 * connectivity takes its offline branch. Offline clicks are expected to start nothing and to show
 * the retry dialog, which is recognised by its tryagain view.
 */
package com.pelsalia.phpdocs.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;

import com.pelsalia.phpdocs.R;
import com.pelsalia.phpdocs.activity.DocumentationActivity;
import com.pelsalia.phpdocs.activity.MainActivity;
import com.pelsalia.phpdocs.activity.VisitUsWebview;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainListFragmentTest {
    MainActivity main;

    @Before
    public void openHome() {
        main = Robolectric.setupActivity(MainActivity.class);
    }

    /**
     * Clicks the view and pops the next queued started intent. This returns null if nothing was
     * started, so each call consumes exactly one intent.
     */
    Intent tap(int id) {
        main.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    void goOffline() {
        // A null active network is what the app's connectivity check sees as offline. The change
        // lasts only for the current test's activity.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    void assertRetryDialogShown() {
        // Checks that no activity started before looking at the dialog, so a click that both
        // navigated and showed a dialog would fail.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tryagain));
    }

    @Test
    public void docsButtonOpensTheDocsGrid() {
        assertEquals(DocumentationActivity.class.getName(), tap(R.id.docs_button).getComponent().getClassName());
    }

    @Test
    public void referenceButtonsOpenTheirPagesInTheWebPageScreen() {
        // The two arrays are parallel: button i must open urls[i]. For example,
        // programs_reference_button maps to examples_url and search_button maps to search_url.
        int[] buttons = {R.id.getting_started_button, R.id.reserved_words_button, R.id.function_aliases_button,
                R.id.extension_list_button, R.id.functions_button, R.id.programs_reference_button, R.id.search_button};
        int[] urls = {R.string.getting_started_url, R.string.reserved_words_url, R.string.aliases_url,
                R.string.extensions_url, R.string.functions_url, R.string.examples_url, R.string.search_url};
        // Each tap pops its own intent, so the queue stays in step with the loop index.
        for (int i = 0; i < buttons.length; i++) {
            Intent started = tap(buttons[i]);
            assertEquals(VisitUsWebview.class.getName(), started.getComponent().getClassName());
            // The page to load travels as the string extra "URL" on the intent for the web page
            // screen.
            assertEquals(main.getString(urls[i]), started.getStringExtra("URL"));
        }
    }

    @Test
    public void likeButtonOpensThePageOnlineAndTheRetryDialogOffline() {
        Intent started = tap(R.id.facebook_like_layout);
        assertEquals(VisitUsWebview.class.getName(), started.getComponent().getClassName());
        assertEquals(main.getString(R.string.facebook_url), started.getStringExtra("URL"));

        // The same view is clicked again after going offline, so only the network state differs
        // between the two halves.
        goOffline();
        main.findViewById(R.id.facebook_like_layout).performClick();
        assertRetryDialogShown();
    }

    @Test
    public void rateNowOpensTheStorePageAndStopsAsking() {
        // With activity checking on, starting an intent that no installed activity resolves
        // throws. This simulates a device with no store app.
        shadowOf(main.getApplication()).checkActivities(true);
        main.findViewById(R.id.rate_us_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();
        // The default is true, so this holds whether the flag is still true or was never written.
        // A failed store launch must not switch off the rating prompt.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(main).getBoolean("RATE_US", true));

        // Checking is turned off so the store intent now "starts". The second OK tap should queue
        // the ACTION_VIEW intent and save RATE_US as false.
        shadowOf(main.getApplication()).checkActivities(false);
        main.findViewById(R.id.rate_us_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ok_button).performClick();

        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("market://details?id=com.pelsalia.phpdocs", started.getDataString());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(main).getBoolean("RATE_US", true));
    }

    @Test
    public void inviteSharesTheStoreLink() {
        // Sharing goes through a chooser; the real ACTION_SEND intent is nested in the chooser's
        // EXTRA_INTENT.
        Intent chooser = tap(R.id.invite_layout);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(
                main.getString(R.string.rate_us_uri_prefix) + main.getString(R.string.app_link)));
    }

    @Test
    public void relatedAppOpensItsStorePageOnlineAndTheRetryDialogOffline() {
        // The related-apps section is expected to be visible with exactly two entries before
        // either is clicked.
        assertEquals(View.VISIBLE, main.findViewById(R.id.apps_list_layout).getVisibility());
        ListView apps = main.findViewById(R.id.apps_list);
        assertEquals(2, apps.getAdapter().getCount());

        // Position 0 with a null view and id 0 stands for the first entry. Its store link is
        // rate_us_uri_prefix followed by its package name.
        apps.performItemClick(null, 0, 0);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(main.getString(R.string.rate_us_uri_prefix) + "com.example.learnjava", started.getDataString());

        goOffline();
        // The second entry is clicked only after going offline, so both the online and offline
        // branches of the item handler are covered.
        apps.performItemClick(null, 1, 1);
        assertRetryDialogShown();
    }
}
