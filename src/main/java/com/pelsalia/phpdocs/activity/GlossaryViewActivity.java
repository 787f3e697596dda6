/*
 * Displays one glossary entry: the NAME and CONTENT extras sent by GlossaryListActivity fill the
 * header and body text views under a fixed toolbar title. The up button returns RESULT_OK and
 * plays the flow_out animations, matching the flow_in ones the list plays when it opens this
 * screen.
 */
package com.pelsalia.phpdocs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.pelsalia.phpdocs.R;
import com.pelsalia.phpdocs.utils.Util;

public class GlossaryViewActivity extends AppCompatActivity {

    TextView headerText, contentText, titleText;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_glossary_view);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);

        // Both extras are set by the list screen's click handler from the tapped entry's map.
        String name = getIntent().getStringExtra("NAME");
        String content = getIntent().getStringExtra("CONTENT");
        headerText = findViewById(R.id.view_headtxt);
        contentText = findViewById(R.id.view_contenttxt);
        titleText = toolbar.findViewById(R.id.title);
        titleText.setText("Glossary");

        headerText.setText(name);
        contentText.setText(content);
        Util.setFullScreen(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //noinspection SimplifiableIfStatement
        if (item.getItemId() == android.R.id.home) {
            // Only the result code matters here; the intent carries no data.
            Intent intent = new Intent();
            GlossaryViewActivity.this.setResult(RESULT_OK, intent);
            GlossaryViewActivity.this.finish();
            GlossaryViewActivity.this.overridePendingTransition(R.anim.flow_out_entrance, R.anim.flow_out_exit);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
