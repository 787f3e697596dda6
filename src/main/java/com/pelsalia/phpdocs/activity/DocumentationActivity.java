/*
 * Hosts the documentation list: onCreate parses the JSON string resource into CombineBeans, keeps
 * the raw text in the static mainJson, and shows a DocumentationListFragment with the list and the
 * settings as arguments. The static helpers start activities, and autoLoad calls them in order so
 * that this screen, the article list and a DataWebview are each started in turn. startDataWebview
 * clears the static flags that DataWebview reads before it launches that screen.
 */
package com.pelsalia.phpdocs.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.pelsalia.phpdocs.R;
import com.pelsalia.phpdocs.beans.BookmarkBean;
import com.pelsalia.phpdocs.beans.CombineBean;
import com.pelsalia.phpdocs.beans.SettingsBean;
import com.pelsalia.phpdocs.fragment.DocumentationListFragment;
import com.pelsalia.phpdocs.utils.DataHolder;
import com.pelsalia.phpdocs.utils.DialogResponse;
import com.pelsalia.phpdocs.utils.Util;

import java.util.ArrayList;

public class DocumentationActivity extends AppCompatActivity {
    static String logTag = "DocumentationActivity";

    /**
     * Read by DataWebview: bookMark selects its bookmark branch, and isOverriding makes leaving a
     * page increment webCount. Being static, both keep their values until something resets them.
     */
    public static boolean bookMark = false;
    public static boolean isOverriding = false;
    /**
     * Refilled from the string resource on every onCreate.
     */
    public static String mainJson = "";
    SettingsBean settingsBean;
    ArrayList<BookmarkBean> bookmarks = new ArrayList<>();
    Gson gson = new Gson();
    ArrayList<CombineBean> combineBeanList = new ArrayList<>();
    DialogResponse dialogResponse = null;

    /**
     * The DataWebview is started last, after this screen and the article list for group
     * mainTitleID.
     */
    public static void autoLoad(Context context, int mainTitleID, CombineBean combineBean, int webviewID) {
        Log.d(logTag, "Autoloading : group : " + mainTitleID + " : article : " + webviewID);
        startDocumentationActivity(context);
        startArticleListActivity(context, mainTitleID);
        startDataWebview(context, combineBean, webviewID);
    }

    static void startDocumentationActivity(Context context) {
        Intent intent = new Intent(context, DocumentationActivity.class);
        context.startActivity(intent);
    }

    /**
     * POS carries the group index to ArticleListActivity.
     */
    static void startArticleListActivity(Context context, int position) {
        Intent intent = new Intent(context, ArticleListActivity.class);
        intent.putExtra("POS", position);
        context.startActivity(intent);
    }

    static void startDataWebview(Context context, CombineBean data, int position) {
        // Clearing both flags makes DataWebview take its normal branch, reading DATA as a
        // CombineBean and POSITION as the URL index.
        bookMark = false;
        isOverriding = false;
        Intent intent = new Intent(context, DataWebview.class);
        intent.putExtra("DATA", data);
        intent.putExtra("POSITION", position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_documentation);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);

        if (Util.retrieveIntFromSharedPrefrence(this, "Fullscreen") == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }

        // Settings come from DataHolder under the SETTINGS key and are handed to the fragment
        // unchanged.
        settingsBean = (SettingsBean) DataHolder.get().getLargeData(DataHolder.SETTINGS);

        mainJson = getResources().getString(R.string.jsondata);
        // The parsed list must not be empty, because the logging below reads element 0.
        combineBeanList = Util.parseCombineBean(mainJson);

        Log.d(logTag, "AL length: " + combineBeanList.size());
        Log.d(logTag, "mainTitle: " + combineBeanList.get(0).getMainTitle());
        Log.w("Bean Data :", gson.toJson(combineBeanList.get(0)));
        loadListFragmentScreen();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            goBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    public void goBack() {
        finish();
    }

    /**
     * Arguments are attached before commit, and replace swaps out any fragment already in the
     * frame. If the transaction throws, the stack trace is printed and no list is shown.
     */
    public void loadListFragmentScreen() {
        setTitle(Util.changeFontOf("Docs"));
        Bundle bundle = new Bundle();
        bundle.putSerializable("DATA", combineBeanList);
        bundle.putSerializable("SETTINGS", settingsBean);
        try {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.setCustomAnimations(R.anim.flow_out_entrance, R.anim.flow_out_exit);
            DocumentationListFragment listFragment = new DocumentationListFragment();
            ft.replace(R.id.main_activity_frame_content, listFragment);
            listFragment.setArguments(bundle);
            ft.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
