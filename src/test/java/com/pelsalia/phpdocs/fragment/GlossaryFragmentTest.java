/*
 * Tests the Glossary card and the resume panel in MainActivity. The card shows a random entry,
 * refresh replaces it, and go opens GlossaryListActivity. The resume panel depends on the static
 * Util.previousSessionArticleJson and Util.isPreviousSessionLayoutVisible. Because both fields
 * outlive a test, @Before resets them so that each test starts with no earlier session and the
 * panel allowed.
 */
package com.pelsalia.phpdocs.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelsalia.phpdocs.R;
import com.pelsalia.phpdocs.activity.ArticleListActivity;
import com.pelsalia.phpdocs.activity.DataWebview;
import com.pelsalia.phpdocs.activity.DocumentationActivity;
import com.pelsalia.phpdocs.activity.GlossaryListActivity;
import com.pelsalia.phpdocs.activity.MainActivity;
import com.pelsalia.phpdocs.utils.Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GlossaryFragmentTest {

    @Before
    public void noEarlierSession() {
        Util.previousSessionArticleJson = null;
        Util.isPreviousSessionLayoutVisible = true;
    }

    @Test
    public void cardShowsARandomEntryRefreshesAndOpensTheList() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        TextView title = main.findViewById(R.id.title);
        String first = title.getText().toString();
        assertFalse(first.isEmpty());
        assertEquals(View.GONE, main.findViewById(R.id.previous_session_layout).getVisibility());

        boolean changed = false;
        // The entry is random, so refresh can repeat the same title; up to 30 clicks are tried
        // before the test fails.
        for (int i = 0; i < 30 && !changed; i++) {
            main.findViewById(R.id.refresh_button).performClick();
            changed = !first.equals(title.getText().toString());
        }
        assertTrue(changed);
        main.findViewById(R.id.go_button).performClick();
        assertEquals(GlossaryListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void openedArticleListCanBeContinuedOrClosed() {
        // Opening the article list for chapter 1 stores that chapter as the previous session,
        // which the panel then offers to continue.
        Robolectric.buildActivity(ArticleListActivity.class, new Intent().putExtra("POS", 1)).setup();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);

        assertEquals(View.VISIBLE, main.findViewById(R.id.previous_session_layout).getVisibility());
        // The path joins three texts from that chapter with " - ".
        assertEquals("Control Structures - Control Flow - if, elseif and else",
                ((TextView) main.findViewById(R.id.article_path)).getText().toString());
        // Continue starts three intents, which are read back in this order: DataWebview at
        // position 0, one carrying POS 1, then DocumentationActivity.
        main.findViewById(R.id.continue_session_button).performClick();
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(DataWebview.class.getName(), article.getComponent().getClassName());
        assertEquals(0, article.getIntExtra("POSITION", -1));
        assertEquals(1, shadowOf(main).getNextStartedActivity().getIntExtra("POS", -1));
        assertEquals(DocumentationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Closing hides the panel and also clears the static visibility flag.
        main.findViewById(R.id.close_session_layout).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.previous_session_layout).getVisibility());
        assertFalse(Util.isPreviousSessionLayoutVisible);
    }
}
