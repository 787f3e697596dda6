/*
 * Robolectric tests for the article web screen. Helpers build the screen from a chapter parsed out
 * of jsondata plus an article position, reach its WebView, and drive its WebViewClient and dialogs
 * directly. The tests cover several behaviors: which asset page loads, the text zoom taken from
 * preferences, and the static webCount that decides whether a local link opens a new screen or
 * loads in place. They also cover the confirmation and offline handling for external links, and
 * bookmarks stored in default shared preferences under "$$$" plus the page URL. Static fields on
 * DocumentationActivity and DataWebview outlive a single screen, so tests set the ones they depend
 * on before creating it.
 */
package com.pelsalia.phpdocs.activity;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelsalia.phpdocs.R;
import com.pelsalia.phpdocs.beans.BookmarkBean;
import com.pelsalia.phpdocs.utils.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DataWebviewTest {
    private static final String DOCS = "file:///android_asset/docs/";
    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the screen the way DocumentationActivity.startDataWebview does. */
    private ActivityController<DataWebview> start(int chapter, int position) {
        DocumentationActivity.bookMark = false;
        DocumentationActivity.isOverriding = false;
        Intent intent = new Intent(app, DataWebview.class)
                .putExtra("DATA", Util.parseCombineBean(app.getString(R.string.jsondata)).get(chapter))
                .putExtra("POSITION", position);
        // setup drives create, start and resume, so the page has already been loaded when the test
        // inspects it.
        return Robolectric.buildActivity(DataWebview.class, intent).setup();
    }

    private DataWebview open(int chapter, int position) {
        return start(chapter, position).get();
    }

    private static WebView web(DataWebview a) {
        return a.findViewById(R.id.BlankWebEngine);
    }

    /**
     * Calls the installed client's shouldOverrideUrlLoading directly, the same call a tapped link
     * inside the page would trigger.
     */
    private static void clickLink(DataWebview a, String url) {
        shadowOf(web(a)).getWebViewClient().shouldOverrideUrlLoading(web(a), url);
    }

    private static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_text)).getText().toString();
    }

    private static void tapYes() {
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();
    }

    @Test
    public void opensChosenArticleAtStoredTextZoom() {
        // The zoom value is written before the screen is created, because it is read during
        // creation.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("TextSize", 130).commit();
        // Chapter 0, article 1 resolves to basics_variables.html in the bundled data, and the
        // chapter subtitle "Basics" becomes the title.
        DataWebview a = open(0, 1);
        assertEquals(DOCS + "basics_variables.html", shadowOf(web(a)).getLastLoadedUrl());
        assertEquals(130, web(a).getSettings().getTextZoom());
        assertEquals("Basics", a.getTitle().toString());
    }

    @Test
    public void localLinkOpensNewScreenWhileBudgetLastsThenLoadsInPlace() {
        DataWebview a = open(0, 0);
        // On the first screen a local link starts a new DataWebview carrying URL and TITLE extras,
        // and webCount reads 1 afterwards.
        clickLink(a, DOCS + "basics_variables.html");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(DataWebview.class.getName(), next.getComponent().getClassName());
        assertEquals(DOCS + "basics_variables.html", next.getStringExtra("URL"));
        assertTrue(next.hasExtra("TITLE"));
        assertEquals(1, DataWebview.webCount);

        // The second screen is built from that started intent, so it loads the URL extra; a link
        // here loads in the same WebView and starts nothing.
        DataWebview b = Robolectric.buildActivity(DataWebview.class, next).setup().get();
        assertEquals(DOCS + "basics_variables.html", shadowOf(web(b)).getLastLoadedUrl());
        clickLink(b, DOCS + "basics_constants.html");
        assertNull(shadowOf(b).getNextStartedActivity());
        assertEquals(DOCS + "basics_constants.html", shadowOf(web(b)).getLastLoadedUrl());

        // canGoBack is faked true so that the back menu item has history, and the test checks
        // goBack was called once.
        shadowOf(web(b)).setCanGoBack(true);
        b.onOptionsItemSelected(new RoboMenuItem(R.id.action_webview_back));
        assertEquals(1, shadowOf(web(b)).getGoBackInvocations());
    }

    @Test
    public void chapterScreenRecreatedAfterALinkOpenedAScreenShowsItsArticleAgain() {
        ActivityController<DataWebview> chapter = start(0, 1);
        clickLink(chapter.get(), DOCS + "basics_constants.html");
        // After a followed link, recreating the chapter screen must show its own article
        // (variables) and title, not the constants page the link pointed to.
        chapter.recreate();
        assertEquals(DOCS + "basics_variables.html", shadowOf(web(chapter.get())).getLastLoadedUrl());
        assertEquals("Basics", chapter.get().getTitle().toString());
    }

    @Test
    public void linkOnABookmarkScreenOpensItsPageInANewScreen() {
        BookmarkBean bookmark = new BookmarkBean();
        bookmark.setParts_value("Constants");
        bookmark.setParts_data(DOCS + "basics_constants.html");
        DocumentationActivity.bookMark = true;
        DocumentationActivity.isOverriding = false;
        // With bookMark true, DATA is read as a BookmarkBean and its parts_data is the page
        // loaded; webCount is set to 3 before creation.
        DataWebview.webCount = 3;
        DataWebview a = Robolectric.buildActivity(DataWebview.class, new Intent(app, DataWebview.class).putExtra("DATA", bookmark)).setup().get();
        assertEquals(DOCS + "basics_constants.html", shadowOf(web(a)).getLastLoadedUrl());

        // Even with webCount at 3, a local link on a bookmark screen opens its page in a new
        // screen.
        clickLink(a, DOCS + "basics_variables.html");
        DataWebview b = Robolectric.buildActivity(DataWebview.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals(DOCS + "basics_variables.html", shadowOf(web(b)).getLastLoadedUrl());
    }

    @Test
    public void upClosesScreenAndOnlyOverridingScreenGivesBudgetBack() {
        DataWebview a = open(0, 0);
        // Up on a plain chapter screen finishes it, and webCount then reads 2.
        a.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(a.isFinishing());
        assertEquals(2, DataWebview.webCount);

        DataWebview b = open(0, 0);
        clickLink(b, DOCS + "basics_variables.html");
        // Screen c was opened through a link; after its Up, webCount again reads 2, the same as
        // after closing screen a.
        DataWebview c = Robolectric.buildActivity(DataWebview.class, shadowOf(b).getNextStartedActivity()).setup().get();
        c.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(c.isFinishing());
        assertEquals(2, DataWebview.webCount);
    }

    @Test
    public void externalLinkAsksThenOpensWebPageScreenWhenOnline() {
        // Chapter 2, article 0 is used; an https address outside the docs folder first shows a
        // confirmation, and nothing starts until Yes is tapped.
        DataWebview a = open(2, 0);
        String url = "https://example.org/manual/functions.html";
        clickLink(a, url);
        assertTrue(dialogText().startsWith("This link opens outside the app"));
        assertNull(shadowOf(a).getNextStartedActivity());
        tapYes();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(VisitUsWebview.class.getName(), next.getComponent().getClassName());
        assertEquals(url, next.getStringExtra("URL"));
    }

    @Test
    public void externalLinkOfflineShowsRetryDialogAndStartsNothing() {
        DataWebview a = open(2, 0);
        // Clearing the active network makes the connectivity check fail, so Yes shows the
        // try-again dialog instead of starting VisitUsWebview.
        shadowOf((ConnectivityManager) app.getSystemService(app.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        clickLink(a, "https://example.org/manual/functions.html");
        tapYes();
        Dialog retry = ShadowDialog.getLatestDialog();
        assertNotNull(retry.findViewById(R.id.tryagain));
        assertTrue(retry.isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void bookmarkItemStoresChapterAndArticle() {
        // Chapter 2, article 1 maps to functions_arrays.html. The bookmark is stored immediately
        // under "$$$" plus that URL, and the JSON keeps both the chapter and the topic positions.
        DataWebview a = open(2, 1);
        a.onOptionsItemSelected(new RoboMenuItem(R.id.action_bookmarks));
        assertEquals("Bookmark added successfully", dialogText());
        String json = PreferenceManager.getDefaultSharedPreferences(app).getString("$$$" + DOCS + "functions_arrays.html", null);
        BookmarkBean bean = new Gson().fromJson(json, BookmarkBean.class);
        assertEquals(DOCS + "functions_arrays.html", bean.getParts_data());
        assertEquals(2, bean.getChapterPosition());
        assertEquals(1, bean.getTopicPosition());
    }

    @Test
    public void bookmarkItemOnBookmarkedPageRemovesOnlyOnYes() {
        // The first press stores the bookmark, and tapYes only dismisses the success dialog. A
        // second press finds the key and asks to remove it; Cancel keeps it, and a third press
        // followed by Yes deletes it.
        DataWebview a = open(1, 0);
        String key = "$$$" + DOCS + "control_if.html";
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        a.onOptionsItemSelected(new RoboMenuItem(R.id.action_bookmarks));
        tapYes();

        a.onOptionsItemSelected(new RoboMenuItem(R.id.action_bookmarks));
        assertEquals("Already added to bookmarks. Do you want to remove it?", dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_button).performClick();
        assertTrue(prefs.contains(key));

        a.onOptionsItemSelected(new RoboMenuItem(R.id.action_bookmarks));
        tapYes();
        assertFalse(prefs.contains(key));
    }
}
