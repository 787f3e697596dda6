/*
 * Reads the chapter index from the POS extra and parses the bundled jsondata string into chapters
 * to pick that one. It then lists the chapter's article titles, each with the chapter subtitle as
 * its description. The chapter is also serialized with Gson into the static
 * Util.previousSessionArticleJson, which another screen reads to offer resuming it. Tapping a row
 * hands the chapter and the row index to DocumentationActivity.startDataWebview, and the toolbar
 * Up arrow finishes the screen.
 */
package com.pelsalia.phpdocs.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.pelsalia.phpdocs.R;
import com.pelsalia.phpdocs.adapter.MainListAdapter;
import com.pelsalia.phpdocs.beans.CombineBean;
import com.pelsalia.phpdocs.utils.Util;

import java.util.Arrays;

/**
 * Lists the articles of the chapter at the POS extra; a tap opens that article in DataWebview.
 */
public class ArticleListActivity extends AppCompatActivity {
    CombineBean combineBean;
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);

        // A missing POS extra falls back to 0, the first chapter; the index is not range-checked
        // before get.
        int position = getIntent().getIntExtra("POS", 0);
        combineBean = Util.parseCombineBean(getResources().getString(R.string.jsondata)).get(position);
        setTitle(Util.changeFontOf(combineBean.getMainTitle()));
        // The Glossary tab offers to continue with this chapter.
        Util.previousSessionArticleJson = new Gson().toJson(combineBean);

        // Every row shares one description, so a chapter with three articles gets three copies of
        // its subtitle, matching the length of the title array the adapter pairs it with.
        String[] descriptions = new String[combineBean.getListTitles().length];
        Arrays.fill(descriptions, combineBean.getSubTitle());
        listView = findViewById(R.id.article_list);
        listView.setAdapter(new MainListAdapter(this, combineBean.getListTitles(), descriptions));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This position is the tapped row and shadows the chapter index read in onCreate;
                // it becomes the article index in the opened screen.
                DocumentationActivity.startDataWebview(ArticleListActivity.this, combineBean, position);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // home is the Up arrow enabled on the action bar in onCreate.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
