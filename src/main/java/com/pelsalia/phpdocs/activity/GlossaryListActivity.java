/*
 * Shows a searchable list of glossary entries, each a map with NAME and CONTENT keys, and opens
 * GlossaryViewActivity for the one tapped. GlossaryListAdapter.init builds the source list from a
 * string resource. allItems copies that list, and filteredItems backs the SimpleAdapter, so a
 * search refills filteredItems in place and then notifies the adapter. The lists and the
 * AssetManager are static, so they are shared by every instance, and onCreate clears the lists
 * before filling them.
 */
package com.pelsalia.phpdocs.activity;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.pelsalia.phpdocs.R;
import com.pelsalia.phpdocs.adapter.GlossaryListAdapter;
import com.pelsalia.phpdocs.utils.Util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class GlossaryListActivity extends AppCompatActivity {


    ListView listView;
    Toolbar toolbar;
    TextView titleText, countText;
    SimpleAdapter adapter;
    EditText searchEditText;

    /**
     * Set in onCreate; readFileContent can only work after an instance has run onCreate.
     */
    static AssetManager assetManager;
    static ArrayList<HashMap<String, String>> allItems = new ArrayList<>();
    /**
     * The adapter holds a reference to this list, so it is cleared and refilled and never
     * reassigned.
     */
    static ArrayList<HashMap<String, String>> filteredItems = new ArrayList<>();

    /**
     * Sizes the buffer from available(), reads the asset once and decodes it with the platform
     * default charset; on IOException it returns "NO".
     */
    public static String readFileContent(String inputfile) {
        try {
            InputStream is = assetManager.open(inputfile);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            return new String(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "NO";
    }

    /**
     * Checks a filesystem path, not an asset name.
     */
    public static Boolean checkExist(String inputfile) {
        return new File(inputfile).exists();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_glossary_list);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);

        assetManager = getAssets();

        listView = findViewById(R.id.fullList);
        countText = findViewById(R.id.countTxt);
        searchEditText = findViewById(R.id.search_edittext);

        titleText = toolbar.findViewById(R.id.title);
        titleText.setText("Glossary");

        // Must run before getSelectData, which reads the list this builds.
        GlossaryListAdapter.init(getApplicationContext(), R.string.search_list);

        // Each row shows the entry's NAME value in text1.
        adapter = new SimpleAdapter(this, filteredItems, R.layout.glossary_list_adapter_layout, new String[]{"NAME"}, new int[]{R.id.text1});

        listView.setAdapter(adapter);

        // The static lists still hold a previous instance's entries; without clearing, every entry
        // would appear twice.
        if (filteredItems.size() > 0)
            filteredItems.clear();

        if (allItems.size() > 0)
            allItems.clear();

        // The list starts unfiltered, so the count shows the total number of entries.
        allItems.addAll(getSelectData());
        filteredItems.addAll(allItems);
        countText.setText(filteredItems.size() + " Key Points");

        adapter.notifyDataSetChanged();

        Log.w("-------------------->", "" + allItems.size());

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Position indexes filteredItems, the list on screen, so a tap after filtering
                // opens the entry that was tapped.
                HashMap<String, String> item = filteredItems.get(position);
                Log.w("Before Call", item.get("NAME"));
                Log.w("Before Call", item.get("CONTENT"));

                Intent intent = new Intent(GlossaryListActivity.this, GlossaryViewActivity.class);
                intent.putExtra("NAME", item.get("NAME"));
                intent.putExtra("CONTENT", item.get("CONTENT"));
                // Goes through the overridden startActivityForResult below, which adds the
                // entrance animation.
                startActivityForResult(intent, 0);

            }
        });


        searchEditText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(final CharSequence s, int start,
                                      int before, int count) {
                // Filters on every keystroke.
                searchList(searchEditText.getText().toString());
            }

            public void afterTextChanged(Editable s) {
            }

        });
        Util.setFullScreen(this);
    }

    protected void onListItemClick(ListView l, View v, int position, long id) {
        HashMap<String, String> item = filteredItems.get(position);
        Log.w("Before Call", item.get("NAME"));
        Intent intent = new Intent(GlossaryListActivity.this, GlossaryViewActivity.class);
        intent.putExtra("NAME", item.get("NAME"));
        intent.putExtra("CONTENT", item.get("CONTENT"));
        startActivityForResult(intent, 0);
    }

    /**
     * Text that is empty or only spaces restores the full list; otherwise the filter uses the
     * field's current text, untrimmed. The count label is updated after the adapter.
     */
    public void searchList(String searchText) {

        filteredItems.clear();

        if (searchText.trim().equals("")) {
            filteredItems.addAll(allItems);
        } else {
            filteredItems.addAll(getSelectData(searchEditText.getText().toString()));
        }


        adapter.notifyDataSetChanged();
        countText.setText(filteredItems.size() + " Key Points");
    }

    public ArrayList<HashMap<String, String>> getSelectData() {
        return GlossaryListAdapter.getSearchList();
    }

    public ArrayList<HashMap<String, String>> getSelectData(String searchText) {

        ArrayList<HashMap<String, String>> searchItems = GlossaryListAdapter.getSearchList();
        ArrayList<HashMap<String, String>> selectData = new ArrayList<>();

        for (int j = 0; j < searchItems.size(); j++) {

            HashMap<String, String> item = searchItems.get(j);

            // A case-sensitive substring match on NAME: "arr" matches "array" but not "Array".
            if (item.get("NAME").contains(searchText)) {
                selectData.add(item);
            }
        }
        return selectData;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        this.overridePendingTransition(R.anim.flow_in_entrance, R.anim.flow_in_exit);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //noinspection SimplifiableIfStatement
        if (item.getItemId() == android.R.id.home) {
            // Up returns RESULT_OK with an empty intent and plays the flow_out animations as it
            // closes.
            Intent intent = new Intent();
            GlossaryListActivity.this.setResult(RESULT_OK, intent);
            GlossaryListActivity.this.finish();
            GlossaryListActivity.this.overridePendingTransition(R.anim.flow_out_entrance, R.anim.flow_out_exit);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
