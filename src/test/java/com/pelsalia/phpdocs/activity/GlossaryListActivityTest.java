/*
 * Tests the glossary list and entry screens against the bundled twelve entries. On the list they
 * check the count label, opening GlossaryViewActivity with NAME and CONTENT extras, and filtering
 * as text is typed. On the entry screen they check its two text views and the Up button.
 */
package com.pelsalia.phpdocs.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelsalia.phpdocs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GlossaryListActivityTest {

    @Test
    public void listShowsAllEntriesAndOpensTheTappedOne() {
        GlossaryListActivity glossary = Robolectric.setupActivity(GlossaryListActivity.class);
        ListView list = glossary.findViewById(R.id.fullList);

        // The count label follows the adapter size, so twelve rows read "12 Key Points".
        assertEquals(12, list.getAdapter().getCount());
        assertEquals("12 Key Points", ((TextView) glossary.findViewById(R.id.countTxt)).getText().toString());
        list.performItemClick(null, 1, 1);

        Intent started = shadowOf(glossary).getNextStartedActivity();
        assertEquals(GlossaryViewActivity.class.getName(), started.getComponent().getClassName());
        // Row 1 in the bundled data is array_map, and its content is passed along unchanged.
        assertEquals("array_map", started.getStringExtra("NAME"));
        assertTrue(started.getStringExtra("CONTENT").startsWith("Applies a callback"));
    }

    @Test
    public void typingFiltersByNameCaseSensitivelyAndEmptyTextShowsAll() {
        GlossaryListActivity glossary = Robolectric.setupActivity(GlossaryListActivity.class);
        ListView list = glossary.findViewById(R.id.fullList);
        EditText search = glossary.findViewById(R.id.search_edittext);

        // Matching is case sensitive: "array" finds only array_map, and "Array" finds only the
        // entry named Array, with the label dropping to "1 Key Points".
        search.setText("array");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("array_map", ((Map<?, ?>) list.getAdapter().getItem(0)).get("NAME"));
        search.setText("Array");
        assertEquals("Array", ((Map<?, ?>) list.getAdapter().getItem(0)).get("NAME"));
        assertEquals("1 Key Points", ((TextView) glossary.findViewById(R.id.countTxt)).getText().toString());
        // Text of only spaces is treated as empty and brings back all twelve rows.
        search.setText("  ");
        assertEquals(12, list.getAdapter().getCount());
    }

    @Test
    public void entryShowsNameAndContentAndUpReturns() {
        Intent intent = new Intent().putExtra("NAME", "echo").putExtra("CONTENT", "Outputs one or more strings.");
        GlossaryViewActivity entry = Robolectric.buildActivity(GlossaryViewActivity.class, intent).setup().get();

        assertEquals("echo", ((TextView) entry.findViewById(R.id.view_headtxt)).getText().toString());
        assertEquals("Outputs one or more strings.", ((TextView) entry.findViewById(R.id.view_contenttxt)).getText().toString());
        // The Up arrow finishes the entry screen.
        entry.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(entry.isFinishing());
    }
}
