package com.pelsalia.phpdocs.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.pelsalia.phpdocs.R;
import com.pelsalia.phpdocs.beans.SettingsBean;
import com.pelsalia.phpdocs.fragment.MainTabFragment;
import com.pelsalia.phpdocs.utils.DataHolder;

/**
 * Holds the settings that the tabs and the documentation grid read, and shows the tab host in
 * main_activity_frame_content.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // No progress page; the board page is the Glossary. Tabs: Home, Glossary, Favourites.
        SettingsBean settingsBean = new SettingsBean(false, true, true, false, false, "Home",
                "Progress", "Glossary", "Favourites", R.drawable.ic_docs, false, null, false);
        DataHolder.get().setLargeData(DataHolder.SETTINGS, settingsBean);

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_activity_frame_content, new MainTabFragment()).commit();
    }
}
