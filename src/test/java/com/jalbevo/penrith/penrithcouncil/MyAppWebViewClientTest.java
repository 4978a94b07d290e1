/*
 * Runs MyAppWebViewClient's URL routing under Robolectric against the WebView and activity that
 * MainActivity creates. Each test checks the outcome through shadows: the last loaded URL, the
 * next started activity, the queued DownloadManager request or the latest toast. A true return
 * means the client handled the URL itself, and false lets the WebView load it.
 */
package com.jalbevo.penrith.penrithcouncil;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;
import android.webkit.WebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyAppWebViewClientTest {
    private static final String HOME = "file:///android_asset/index.html";
    /**
     * JUnit builds a new instance for each test, so every test gets a fresh activity, WebView and
     * client.
     */
    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    private final WebView webView = (WebView) shadowOf(activity).getContentView();
    private final MyAppWebViewClient client = (MyAppWebViewClient) shadowOf(webView).getWebViewClient();

    @Test
    public void startShowsLocalHomePage() {
        assertEquals(HOME, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void siteHomePageLoadsLocalPage() {
        // Loading a blank page first shows that the later HOME load comes from the client, not
        // from startup.
        webView.loadUrl("about:blank");
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://www.town.example/"));
        assertEquals(HOME, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void siteAndLocalLinksStayInWebView() {
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://maps.town.example/News"));
        assertFalse(client.shouldOverrideUrlLoading(webView, HOME));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void documentLinksAreDownloaded() {
        String url = "https://www.town.example/DownloadAsset.aspx?id=1";
        assertTrue(client.shouldOverrideUrlLoading(webView, url));
        var request = shadowOf(shadowOf(activity.getSystemService(DownloadManager.class)).getRequest(0));
        assertEquals(url, request.getUri().toString());
        // The expected file name drops '.aspx', turns '?' into '-' and appends '.pdf'.
        assertEquals("DownloadAsset-id=1.pdf", request.getDestination().getLastPathSegment());
        assertEquals("Download Started", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherSitesAndSchemesGoToAnotherApp() {
        for (String url : new String[] {"https://eviltown.example/", "mailto:clerk@town.example"}) {
            assertTrue(client.shouldOverrideUrlLoading(webView, url));
            Intent i = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, i.getAction());
            assertEquals(url, i.getDataString());
        }
        // Strict checking makes starting an intent with no matching activity fail, and nothing
        // here handles tel:, yet the call must still return true.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:1"));
    }
}
