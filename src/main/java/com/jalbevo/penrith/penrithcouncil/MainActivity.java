/*
 * Shows a bundled local HTML page in a full-screen WebView whose navigation decisions go to
 * MyAppWebViewClient.
 */
package com.jalbevo.penrith.penrithcouncil;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.setWebViewClient(new MyAppWebViewClient());
        // The page ships in the app's assets.
        webView.loadUrl("file:///android_asset/index.html");
        setContentView(webView);
    }
}
