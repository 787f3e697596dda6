/*
 * Shows the page named by the launching intent's "URL" extra in an ObservableWebView, with a
 * toolbar that hides when the page is scrolled up and reappears when it is scrolled down. A
 * WebChromeClient reports loading progress in a text view. MyWebViewClient intercepts each
 * navigation: while online it sends play.google, microsoft and mailto links to other apps and
 * loads the rest in the same view, and while offline it shows a retry dialog. Back walks the page
 * history before closing, while the toolbar's home arrow closes the screen at once.
 */
package com.pelsalia.phpdocs.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ObservableWebView;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.pelsalia.phpdocs.R;
import com.pelsalia.phpdocs.utils.Util;

public class VisitUsWebview extends AppCompatActivity {

    ObservableWebView webView;
    String logTag = "VisitUsWebview";
    String url = "";
    TextView loadingText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit_us_webview);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // This is the same animation pair that goBack applies when leaving.
        overridePendingTransition(R.anim.flow_out_entrance, R.anim.flow_out_exit);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        Util.setFullScreen(this);

        url = getIntent().getStringExtra("URL");
        Log.d(logTag, "Loading url : " + url);

        loadingText = findViewById(R.id.loading_text);
        webView = findViewById(R.id.webview);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);

        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);

                // Show the loading text until the page is nearly loaded
                if (progress < 95) {
                    loadingText.setVisibility(View.VISIBLE);
                    loadingText.setText("Loading... " + progress + " % ");
                } else {
                    loadingText.setVisibility(View.GONE);
                }
            }
        });

        webView.setScrollViewCallbacks(new ObservableScrollViewCallbacks() {
            @Override
            public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
            }

            @Override
            public void onDownMotionEvent() {
            }

            @Override
            public void onUpOrCancelMotionEvent(ScrollState scrollState) {
                // Only UP and DOWN change the bar; any other state leaves it as it is.
                if (scrollState == ScrollState.UP) {
                    getSupportActionBar().hide();
                } else if (scrollState == ScrollState.DOWN) {
                    getSupportActionBar().show();
                }
            }
        });

        webView.setWebViewClient(new MyWebViewClient(this));
        webView.loadUrl(url);

    }

    /**
     * Both shouldOverrideUrlLoading overloads apply the same rules. Returning true tells the
     * WebView not to navigate on its own, so the explicit loadUrl call is the only navigation.
     */
    public class MyWebViewClient extends WebViewClient {

        Context context;

        MyWebViewClient(Context context) {
            this.context = context;
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

            Log.d("Inside URL", "is " + request.getUrl());
            // When offline nothing is loaded: the dialog is shown and the current page stays.
            if (Util.isOnline(context)) {

                // These are plain substring tests on the whole URL, so a match anywhere in it,
                // path or query included, sends the link out.
                if (request.getUrl().toString().contains("play.google") || request.getUrl().toString()
                        .contains("microsoft") ||
                        request.getUrl().toString().contains("mailto:")) {
                    // When no installed app handles the URI, the link is dropped and the page stays.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(request.getUrl().toString()));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    Log.d("URL contains", "google or microsoft or mailto");

                } else {
                    // Loads into the webView field rather than the view argument; these are the
                    // same view here, because this client is set only on webView.
                    webView.loadUrl(request.getUrl().toString());
                }
            } else {
                Util.showRetryInternetConnectionDialog(context);
            }
            return true;
        }

        @Override
        @Deprecated
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            Log.d("Insidee URL", "is " + url);
            if (Util.isOnline(context)) {

                if (url.contains("play.google") || url.contains("microsoft") || url.contains("mailto:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    Log.d("URL contains", "google or microsoft or mailto");

                } else {
                    webView.loadUrl(url);
                }
            } else {
                Util.showRetryInternetConnectionDialog(context);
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
        }
    }

    /**
     * Back steps through pages visited in this WebView and closes the screen only when there is no
     * earlier page.
     */
    @Override
    public void onBackPressed() {

        // Check if webkit has history
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle arrow click here
        if (item.getItemId() == android.R.id.home) {
            goBack();
            return true;
        } else
            return super.onOptionsItemSelected(item);
    }

    /**
     * Unlike Back, this closes at once regardless of page history, with the animations set in
     * onCreate.
     */
    public void goBack() {
        finish();
        overridePendingTransition(R.anim.flow_out_entrance, R.anim.flow_out_exit);
    }

}
