/*
 * Tests the web page screen that is opened with a URL extra. It covers the initial load and the
 * loading text driven by the chrome client's progress. It also checks which links the
 * WebViewClient hands to other apps through ACTION_VIEW, which it loads itself, and the retry
 * dialog shown when there is no network.
 */
package com.pelsalia.phpdocs.activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.pelsalia.phpdocs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VisitUsWebviewTest {
    private static final String PAGE = "https://example.org/start.html";
    private final Application app = RuntimeEnvironment.getApplication();

    private VisitUsWebview open() {
        Intent intent = new Intent(app, VisitUsWebview.class).putExtra("URL", PAGE);
        return Robolectric.buildActivity(VisitUsWebview.class, intent).setup().get();
    }

    private static WebView web(VisitUsWebview a) {
        return a.findViewById(R.id.webview);
    }

    @Test
    public void loadsUrlFromIntent() {
        // The URL extra is loaded during creation.
        assertEquals(PAGE, shadowOf(web(open())).getLastLoadedUrl());
    }

    @Test
    public void progressTextShowsBelow95AndHidesAfter() {
        VisitUsWebview a = open();
        WebChromeClient chrome = shadowOf(web(a)).getWebChromeClient();
        TextView loading = a.findViewById(R.id.loading_text);
        // At 40 the text reads "Loading... 40 % " including the trailing space; at 95 it is
        // already hidden.
        chrome.onProgressChanged(web(a), 40);
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals("Loading... 40 % ", loading.getText().toString());
        chrome.onProgressChanged(web(a), 95);
        assertEquals(View.GONE, loading.getVisibility());
    }

    @Test
    public void storeAndMailLinksGoOutOtherLinksLoadInPlace() {
        VisitUsWebview a = open();
        WebViewClient client = shadowOf(web(a)).getWebViewClient();
        // Play store and mailto links start an ACTION_VIEW with the link as data and leave the
        // current page loaded; a plain https link loads in the same view instead.
        for (String out : new String[]{"https://play.google.com/store/apps/details?id=x", "mailto:someone@example.org"}) {
            client.shouldOverrideUrlLoading(web(a), out);
            Intent sent = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, sent.getAction());
            assertEquals(Uri.parse(out), sent.getData());
            assertEquals(PAGE, shadowOf(web(a)).getLastLoadedUrl());
        }
        client.shouldOverrideUrlLoading(web(a), "https://example.org/next.html");
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("https://example.org/next.html", shadowOf(web(a)).getLastLoadedUrl());
    }

    @Test
    public void outgoingLinkWithNoAppToOpenItKeepsThePage() {
        VisitUsWebview a = open();
        // checkActivities(true) makes startActivity fail when no installed activity handles the
        // intent; the screen must stay open with its page.
        shadowOf(app).checkActivities(true);
        shadowOf(web(a)).getWebViewClient().shouldOverrideUrlLoading(web(a), "mailto:someone@example.org");
        assertFalse(a.isFinishing());
        assertEquals(PAGE, shadowOf(web(a)).getLastLoadedUrl());
    }

    @Test
    public void linkWhileOfflineShowsRetryDialog() {
        VisitUsWebview a = open();
        // With no active network, a link shows the try-again dialog and neither loads nor starts
        // anything.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        shadowOf(web(a)).getWebViewClient().shouldOverrideUrlLoading(web(a), "https://example.org/next.html");
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tryagain));
        assertEquals(PAGE, shadowOf(web(a)).getLastLoadedUrl());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
