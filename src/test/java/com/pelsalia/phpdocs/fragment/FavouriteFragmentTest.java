/*
 * Tests the Favourites tab of MainActivity against bookmarks stored under "$$$" plus the page URL.
 * A stored bookmark should fill the list, and tapping it should reopen its chapter at that
 * article. With no bookmarks, the empty text should show.
 */
package com.pelsalia.phpdocs.fragment;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;

import com.pelsalia.phpdocs.R;
import com.pelsalia.phpdocs.activity.ArticleListActivity;
import com.pelsalia.phpdocs.activity.DataWebview;
import com.pelsalia.phpdocs.activity.DocumentationActivity;
import com.pelsalia.phpdocs.activity.MainActivity;
import com.pelsalia.phpdocs.beans.BookmarkBean;
import com.pelsalia.phpdocs.beans.CombineBean;
import com.pelsalia.phpdocs.utils.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FavouriteFragmentTest {

    /**
     * Tab index 2 is Favourites; idling the looper lets the tab's fragment be created before its
     * views are searched.
     */
    MainActivity openFavourites() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void favouriteReopensItsChapterAtItsArticle() {
        BookmarkBean bookmark = new BookmarkBean();
        bookmark.setParts_value("Constants");
        bookmark.setParts_data("file:///android_asset/docs/basics_constants.html");
        bookmark.setChapterPosition(0);
        bookmark.setTopicPosition(2);
        // The bookmark is stored under the same "$$$" plus page URL key form that DataWebview
        // writes.
        Util.storeIntoSharedPrefrence(RuntimeEnvironment.getApplication(), "$$$" + bookmark.getParts_data(), bookmark);
        MainActivity main = openFavourites();

        assertEquals(View.GONE, main.findViewById(R.id.no_favourites_text).getVisibility());
        ListView list = main.findViewById(R.id.favourite_list);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);

        // The tap starts three intents, which are read back in this order: DataWebview with the
        // "Basics" chapter at position 2, one carrying POS 0, then DocumentationActivity.
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(DataWebview.class.getName(), article.getComponent().getClassName());
        assertEquals("Basics", ((CombineBean) article.getSerializableExtra("DATA")).getSubTitle());
        assertEquals(2, article.getIntExtra("POSITION", -1));
        assertEquals(0, shadowOf(main).getNextStartedActivity().getIntExtra("POS", -1));
        assertEquals(DocumentationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noBookmarksShowsTheEmptyText() {
        MainActivity main = openFavourites();

        // With no "$$$" key stored, the empty text is visible.
        assertEquals(View.VISIBLE, main.findViewById(R.id.no_favourites_text).getVisibility());
    }
}
