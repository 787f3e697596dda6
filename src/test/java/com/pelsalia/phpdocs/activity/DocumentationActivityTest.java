/*
 * Robolectric tests covering two screens. The documentation grid should show one cell per chapter
 * and open ArticleListActivity with the tapped index as POS. The article list should show the
 * chapter's titles and start DataWebview with the chapter bean and the tapped row.
 */
package com.pelsalia.phpdocs.activity;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelsalia.phpdocs.R;
import com.pelsalia.phpdocs.beans.CombineBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DocumentationActivityTest {

    @Test
    public void docsGridListsTheChaptersAndOpensOne() {
        // MainActivity is set up first because it puts the settings into DataHolder, and the
        // documentation grid reads them.
        Robolectric.setupActivity(MainActivity.class);
        DocumentationActivity docs = Robolectric.setupActivity(DocumentationActivity.class);
        GridView grid = docs.findViewById(R.id.domain_grid);

        assertEquals(3, grid.getAdapter().getCount());
        TextView count = grid.getAdapter().getView(1, null, grid).findViewById(R.id.group_count);
        // With three chapters, cell 1 reads "Lesson 2/3": its index plus one, over the chapter
        // count.
        assertEquals("Lesson 2/3", count.getText().toString());
        grid.performItemClick(null, 1, 1);

        Intent started = shadowOf(docs).getNextStartedActivity();
        assertEquals(ArticleListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("POS", -1));
    }

    @Test
    public void articleListShowsTheChapterAndOpensTheTappedArticle() {
        Intent intent = new Intent().putExtra("POS", 0);
        ArticleListActivity list = Robolectric.buildActivity(ArticleListActivity.class, intent).setup().get();
        ListView articles = list.findViewById(R.id.article_list);

        assertEquals(3, articles.getAdapter().getCount());
        assertEquals("Variables", articles.getAdapter().getItem(1));
        // Row 2 becomes POSITION 2, and DATA carries chapter 0, whose subtitle index is 0.
        articles.performItemClick(null, 2, 2);

        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(DataWebview.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("POSITION", -1));
        assertEquals(0, ((CombineBean) started.getSerializableExtra("DATA")).getSubTitleIndex());
    }
}
