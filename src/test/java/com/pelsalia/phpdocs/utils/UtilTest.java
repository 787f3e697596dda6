/*
 * Robolectric tests for Util helpers: the retry-connection dialog, JSON parsing into CombineBean
 * lists, and bookmark storage in shared preferences. Dialog tests show the dialog on a
 * GlossaryViewActivity host, then click its buttons. They advance the main looper by exact
 * durations to pin down when the dialog comes back. Bookmark tests write, query and remove entries
 * through Util alone and then read them back.
 */
package com.pelsalia.phpdocs.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;

import com.pelsalia.phpdocs.R;
import com.pelsalia.phpdocs.activity.GlossaryViewActivity;
import com.pelsalia.phpdocs.beans.BookmarkBean;
import com.pelsalia.phpdocs.beans.CombineBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    private static Activity host() {
        // Runs the activity through its full setup lifecycle so it can show dialogs and start
        // activities for result.
        return Robolectric.buildActivity(GlossaryViewActivity.class).setup().get();
    }

    @Test
    public void retryDialogOpenSettingsStartsSystemSettings() {
        Activity a = host();
        Util.showRetryInternetConnectionDialog(a);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.open_settings).performClick();
        assertFalse(dialog.isShowing());
        // The settings screen is started for result with request code 1, not with plain
        // startActivity.
        ShadowActivity.IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_SETTINGS, next.intent.getAction());
        assertEquals(1, next.requestCode);
    }

    @Test
    public void retryDialogTryAgainShowsItAgainAfterDelayOnlyWhileOffline() {
        Activity a = host();
        ConnectivityManager manager = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The original network info is kept so that it can be restored later in the test to
        // simulate coming back online.
        NetworkInfo network = manager.getActiveNetworkInfo();
        ShadowConnectivityManager connectivity = shadowOf(manager);
        connectivity.setActiveNetworkInfo(null);
        Util.showRetryInternetConnectionDialog(a);
        Dialog first = ShadowDialog.getLatestDialog();
        first.findViewById(R.id.tryagain).performClick();
        assertFalse(first.isShowing());
        // After 2400 ms no new dialog has appeared; after 100 ms more one has. So while offline,
        // the re-show delay is more than 2400 ms and at most 2500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400));
        assertSame(first, ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotSame(first, again);
        assertTrue(again.isShowing());
        assertNotNull(again.findViewById(R.id.tryagain));

        // With the network restored, a tryagain tap followed by the full 2500 ms creates no new
        // dialog. The last dialog stays dismissed.
        connectivity.setActiveNetworkInfo(network);
        again.findViewById(R.id.tryagain).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertSame(again, ShadowDialog.getLatestDialog());
        assertFalse(again.isShowing());
    }

    @Test
    public void parseCombineBeanHandlesBadInputAndNullTitles() {
        // Malformed JSON gives an empty list instead of throwing, and so does an empty array.
        assertTrue(Util.parseCombineBean("{not json").isEmpty());
        assertTrue(Util.parseCombineBean("[]").isEmpty());
        // A mainTitle equal to the string "null" becomes "-". A subTitle that only contains "null"
        // is kept as is, and index is exposed as getSubTitleIndex.
        List<CombineBean> beans = Util.parseCombineBean("[{\"mainTitle\":\"null\",\"subTitle\":\"Nullable\","
                + "\"index\":4,\"webviewCount\":3,\"listTitles\":[\"A\"],\"listUrls\":[\"u\"]}]");
        assertEquals(1, beans.size());
        assertEquals("-", beans.get(0).getMainTitle());
        assertEquals("Nullable", beans.get(0).getSubTitle());
        assertEquals(4, beans.get(0).getSubTitleIndex());
        assertEquals(3, beans.get(0).getWebviewCount());
        assertEquals("u", beans.get(0).getListUrls()[0]);
    }

    @Test
    public void bookmarksAreStoredFoundListedAndRemoved() {
        Activity a = host();
        BookmarkBean bean = new BookmarkBean();
        bean.setParts_data("file:///android_asset/docs/basics_intro.html");
        bean.setChapterPosition(1);
        Util.storeIntoSharedPrefrence(a, "$$$page", bean);
        // An unrelated integer preference is stored beside the bookmark, so the single result
        // below shows loadBookmarks leaves it out.
        Util.storeIntoSharedPrefrence(a, "TextSize", 100);

        assertTrue(Util.isDuplicateKey(a, "$$$page"));
        assertFalse(Util.isDuplicateKey(a, "$$$other"));
        List<BookmarkBean> stored = Util.loadBookmarks(a);
        assertEquals(1, stored.size());
        assertEquals(bean.getParts_data(), stored.get(0).getParts_data());
        assertEquals(1, stored.get(0).getChapterPosition());

        // Removing the key makes isDuplicateKey false and leaves loadBookmarks empty, so the
        // bookmark is gone from both views.
        Util.removeSharedPreference(a, "$$$page");
        assertFalse(Util.isDuplicateKey(a, "$$$page"));
        assertTrue(Util.loadBookmarks(a).isEmpty());
    }
}
