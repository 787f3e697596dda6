/*
 * Displays one documentation page in a WebView under an ad banner, with onCreate choosing what to
 * load from DocumentationActivity's static flags and the starting intent's extras. The static
 * webCount, set from the CombineBean, decides whether an in-app link opens a new instance of this
 * activity (counting down) or loads in place; finishing a screen opened that way counts it back
 * up. The bookmark action stores a BookmarkBean under a key built from the page URL, or offers to
 * remove an existing one, with removal confirmed through processFinish. The nested client asks
 * before following http links and opens VisitUsWebview on confirmation.
 */
package com.pelsalia.phpdocs.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.pelsalia.phpdocs.R;
import com.pelsalia.phpdocs.beans.BookmarkBean;
import com.pelsalia.phpdocs.beans.CombineBean;
import com.pelsalia.phpdocs.utils.CustomDialogBox;
import com.pelsalia.phpdocs.utils.DialogResponse;
import com.pelsalia.phpdocs.utils.Util;

/**
 * Shows one documentation page in a WebView. The static flags in DocumentationActivity and the
 * extras that its own intent carries decide which extras onCreate reads. This activity is also the
 * dialog callback for removing a bookmark.
 */
public class DataWebview extends AppCompatActivity implements DialogResponse {
    /**
     * Shared by every instance because it is static. Example: a bean count of 3 lets the first
     * link open a new screen (count 2) and the second open another (count 1); after that, links
     * load in place because 1 is not greater than 1.
     */
    public static int webCount;
    String logTag = "DataWebview";
    WebView webView;
    MenuItem backMenuItem;
    AdView adView;
    /**
     * Index into combineBean.getListUrls(), read from the POSITION extra with a default of 0; it
     * is also saved as the bookmark's topic position.
     */
    int position = 0;
    /**
     * Only the normal branch of onCreate replaces this, so on bookmark and URL screens the
     * bookmark action reads this fresh bean.
     */
    CombineBean combineBean = new CombineBean();
    BookmarkBean bookmarkBean = new BookmarkBean();
    /**
     * Passed to the remove-bookmark dialog so its answer reaches this activity's processFinish.
     */
    DialogResponse dialogResponse = null;
    /**
     * Null until the bookmark item is chosen; processFinish removes this key when the user
     * confirms.
     */
    String bookmarkKey = null;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mediater_browser_no_ads);
        dialogResponse = this;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        adView = findViewById(R.id.adView);
        webView = findViewById(R.id.BlankWebEngine);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);

        // Text zoom is a percentage read from the TextSize preference.
        webView.getSettings().setTextZoom(Util.retrieveIntTextSizeFromSharedPrefrence(DataWebview.this, "TextSize"));
        // A stored value of 1 means fullscreen and any other value means not fullscreen; the
        // opposite flag is cleared first so that only one of the two is set.
        if (Util.retrieveIntFromSharedPrefrence(this, "Fullscreen") == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }

        AdRequest.Builder builder = new AdRequest.Builder();
        // Requests from the devices whose ids are in these resources are marked as test devices.
        builder.addTestDevice(getResources().getString(R.string.boss_device_id1)).addTestDevice(getResources().getString(R.string.boss_device_id2))
                .addTestDevice(getResources().getString(R.string.developer_device_id));
        AdRequest adRequest = builder.build();

        adView.loadAd(adRequest);

        // Set before any loadUrl call so that every link click goes through MyWebViewClient.
        webView.setWebViewClient(new MyWebViewClient(DataWebview.this));

        Log.d("from bookmark", "is : " + DocumentationActivity.bookMark);

        // The bookmark flag is checked before the overriding screen. Both flags are static and must
        // be set by whoever starts this activity; startDataWebview clears both. They outlive the
        // start they were set for, so each branch also needs the extras it reads: a bookmark as
        // DATA, or the URL of an overriding screen.
        if (DocumentationActivity.bookMark && getIntent().getSerializableExtra("DATA") instanceof BookmarkBean) {
            bookmarkBean = (BookmarkBean) getIntent().getSerializableExtra("DATA");
            Log.w(logTag, "Traced bookmark : " + bookmarkBean.getParts_data());
            if (bookmarkBean != null)
                setTitle(bookmarkBean.getParts_value());
            webView.loadUrl(bookmarkBean.getParts_data());

        } else if (getIntent().hasExtra("URL")) {
            Log.w(logTag, "Traced overriding : " + DocumentationActivity.isOverriding);
            setTitle(getIntent().getStringExtra("TITLE"));
            webView.loadUrl(getIntent().getStringExtra("URL"));
        } else {
            // Normal branch: DATA must hold a CombineBean. Example: POSITION 2 loads
            // getListUrls()[2], and webCount is reset from this bean on each such start.
            combineBean = (CombineBean) getIntent().getSerializableExtra("DATA");
            position = getIntent().getIntExtra("POSITION", 0);
            Log.w(logTag, "Traced normal : " + combineBean.getListUrls().length);
            setTitle(combineBean.getSubTitle());
            webCount = combineBean.getWebviewCount();
            webView.loadUrl(combineBean.getListUrls()[position]);
        }
    }

    @Override
    public void onPause() {
        if (adView != null)
            adView.pause();
        super.onPause();
    }

    public void onResume() {
        super.onResume();
        if (adView != null)
            adView.resume();
    }

    @Override
    public void onDestroy() {
        if (adView != null)
            adView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.data_webview_menu, menu);
        // Hidden at first; onPageFinished and the back action show it only while the WebView has
        // history. onPageFinished uses this field, so it is set here.
        backMenuItem = menu.findItem(R.id.action_webview_back);
        backMenuItem.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            goBack();
            return true;
        } else if (id == R.id.action_bookmarks) {
            // The key depends only on the current URL, so a page has the same key however it was
            // reached, and isDuplicateKey can detect an existing bookmark.
            bookmarkKey = "$$$" + webView.getUrl();
            Log.d(logTag, "Key is : " + bookmarkKey);
            if (Util.isDuplicateKey(DataWebview.this, bookmarkKey)) {
                // Uses Util.bookMarkAction and dialogResponse, so a Yes answer arrives in
                // processFinish below, which removes bookmarkKey.
                new CustomDialogBox(DataWebview.this, ContextCompat.getDrawable(DataWebview.this, R.mipmap.ic_launcher), getResources().getString(R.string.app_name), "Already added to bookmarks. Do you want to remove it?",
                        false, null, true, "Yes", true, Util.bookMarkAction, null, dialogResponse).show();
            } else {
                // The stored bean records the chapter subtitle and index, the page title and URL,
                // and the topic position; on screens not started with a CombineBean these come
                // from the default bean and position 0.
                BookmarkBean bean = new BookmarkBean();
                bean.setTitle(combineBean.getSubTitle());
                bean.setParts_value(webView.getTitle());
                bean.setParts_data(webView.getUrl());
                bean.setChapterPosition(combineBean.getSubTitleIndex());
                bean.setTopicPosition(position);
                Util.storeIntoSharedPrefrence(getApplicationContext(), bookmarkKey, bean);
                // Informational only: with a null callback, the answer is not handled.
                new CustomDialogBox(DataWebview.this, ContextCompat.getDrawable(DataWebview.this, R.mipmap.ic_launcher), getResources().getString(R.string.app_name), "Bookmark added successfully",
                        false, null, true, "OK", false, Util.bookMarkAction, null, null).show();
                Log.d("bookmarkKey bookmarkKey", bookmarkKey + "," + webView.getTitle() + "," + webView.getUrl());
            }
            return true;
        } else if (id == R.id.action_webview_back) {
            // After one step back, the item stays visible only if more history remains.
            if (webView.canGoBack()) {
                webView.goBack();
                if (webView.canGoBack())
                    backMenuItem.setVisible(true);
                else {
                    backMenuItem.setVisible(false);
                }
            }
            return true;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The hardware back key walks the WebView history first and finishes only when none is
        // left. On an overriding screen it adds back the count that was taken when the screen was
        // opened.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            if (DocumentationActivity.isOverriding)
                webCount++;
            finish();
        }
    }

    /**
     * The up button finishes at once without walking the history, restoring webCount in the same
     * way.
     */
    public void goBack() {
        if (DocumentationActivity.isOverriding)
            webCount++;
        finish();
    }

    @Override
    public void processFinish(boolean output, int action, String values) {
        // Only a confirmed answer to the bookmark dialog removes the stored key.
        if (output) {
            if (action == Util.bookMarkAction) {
                if (bookmarkKey != null) {
                    Util.removeSharedPreference(getApplicationContext(), bookmarkKey);
                }
            }
        }
    }

    @Override
    public void processFinish(boolean output, int action, int values) {

    }

    /**
     * Routes link clicks. It has its own DialogResponse so that confirming an external link starts
     * VisitUsWebview.
     */
    public class MyWebViewClient extends WebViewClient implements DialogResponse {
        Context context;
        DialogResponse dialogResponse;
        /**
         * The client is its own callback, so answers to external-link dialogs go to its
         * processFinish and not to the activity's.
         */
        MyWebViewClient(Context context) {
            this.context = context;
            dialogResponse = this;
        }

        /**
         * Used on API 21 and later; older devices call the String overload below, which follows
         * the same steps.
         */
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Log.d("Inside URL", "is " + request.getUrl());

            // Any URL starting with "http" counts as external: it asks for confirmation, and
            // returning true stops the WebView from loading it.
            if (request.getUrl().toString().startsWith("http")) {
                Log.d(logTag, "Contains HTTP");
                new CustomDialogBox(DataWebview.this, ContextCompat.getDrawable(DataWebview.this, R.mipmap.ic_launcher), getResources().getString(R.string.app_name), "This link opens outside the app and needs Internet Connection. Are you sure you want to proceed ?",
                        false, null, true, "Yes", true, Util.httpLinkAction, request.getUrl().toString(), dialogResponse).show();
                return true;
            }
            // Above 1, a new DataWebview is opened with TITLE and URL but no DATA, so it takes the
            // URL branch of onCreate. isOverriding makes finishing that screen restore the count.
            // Otherwise the link loads here, and the title is taken from the current page.
            if (webCount > 1) {
                DocumentationActivity.isOverriding = true;
                Intent in = new Intent(DataWebview.this, DataWebview.class);
                in.putExtra("TITLE", webView.getTitle());
                in.putExtra("URL", request.getUrl().toString());
                startActivity(in);
                webCount--;
            } else {
                setTitle(webView.getTitle());
                webView.loadUrl(request.getUrl().toString());
            }
            // Returning true in every case keeps the WebView from loading the URL itself, because
            // the code has already either loaded it or passed it to a new screen.
            return true;
        }

        @Deprecated
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d(logTag, "Inside URL is " + url);
            if (url.startsWith("http")) {
                Log.d(logTag, "Contains HTTP");
                new CustomDialogBox(DataWebview.this, ContextCompat.getDrawable(DataWebview.this, R.mipmap.ic_launcher), getResources().getString(R.string.app_name), "This link opens outside the app and needs Internet Connection. Are you sure you want to proceed ?",
                        false, null, true, "Yes", true, Util.httpLinkAction, url, dialogResponse).show();
                return true;
            } else {
                Log.d(logTag, "Webview count is : " + webCount);
                if (webCount > 1) {
                    DocumentationActivity.isOverriding = true;
                    Intent in = new Intent(DataWebview.this, DataWebview.class);
                    in.putExtra("TITLE", webView.getTitle());
                    in.putExtra("URL", url);
                    startActivity(in);
                    webCount--;
                } else {
                    setTitle(webView.getTitle());
                    webView.loadUrl(url);
                }
            }

            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.v("", "Webview onPageStarted URL: " + url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.d("Finish", "title" + view.getTitle());
            // The title follows the page that just loaded, and the back item's visibility follows
            // the history.
            setTitle(view.getTitle());
            if (webView.canGoBack()) {
                backMenuItem.setVisible(true);
            } else {
                backMenuItem.setVisible(false);
            }
        }

        @Override
        public void processFinish(boolean output, int action, String values) {
            // Acts only on a confirmed external-link dialog; values carries the link URL given
            // when the dialog was built.
            if (output) {
                if (action == Util.httpLinkAction) {
                    Log.d(logTag, "processFinish : httpLinkAction");
                    // These flags are set before VisitUsWebview starts.
                    Util.showBookMark = true;
                    Util.showLink = true;
                    // Without a connection, a retry dialog is shown in place of VisitUsWebview.
                    if (Util.isOnline(context)) {
                        Intent intent = new Intent(context, VisitUsWebview.class);
                        // Without a value, VisitUsWebview starts with no URL extra.
                        if (values != null)
                            intent.putExtra("URL", values);
                        startActivity(intent);
                    } else {
                        Util.showRetryInternetConnectionDialog(context);
                    }
                }

            }
        }

        @Override
        public void processFinish(boolean output, int action, int values) {

        }
    }
}
