package com.jalbevo.penrith.penrithcouncil;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

public class MyAppWebViewClient extends WebViewClient {
    /**
     * Returning true means this method has handled the url and the WebView will not load it.
     * Returning false lets the WebView load it itself.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        //If the url does not use a scheme the WebView handles, hand it to another app
        if(!(url.startsWith("http:") || url.startsWith("https:")|| url.startsWith("file:"))){
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                view.getContext().startActivity(i);
            } catch (ActivityNotFoundException e) {
            }
            return true;
        } else {

            //If url is a link to the home page of the website, do not go there,
            //instead load the local index.html file.
            if(url.equals("http://www.town.example/") || url.equals("https://www.town.example/")) {
                view.loadUrl("file:///android_asset/index.html");
                return true;

                //Urls without a host (local files) are loaded in WebView
            } else if (TextUtils.isEmpty(Uri.parse(url).getHost())) {
                return false;

                //If url is a link to within the website, open it in WebView
            } else if (Uri.parse(url).getHost().equals("town.example")
                    || Uri.parse(url).getHost().endsWith(".town.example")) {
                // Matching document links are fetched by DownloadManager instead of being shown,
                // so the WebView stays on the current page.
                if (url.contains("DownloadAsset.aspx")|| url.contains(".example/Documents")){
                    DownloadManager.Request pdf = new DownloadManager.Request(Uri.parse(url));
                    pdf.setTitle(url);
                    pdf.setDescription(url);
                    pdf.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    String fileName = URLUtil.guessFileName(url.replace(".aspx?", "-"), null, "application/pdf");
                    pdf.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                    DownloadManager manager = (DownloadManager) view.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
                    manager.enqueue(pdf);
                    Toast.makeText(view.getContext(), "Download Started", Toast.LENGTH_SHORT).show();
                    return true;


                    //Normal Weblink
                    } else {
                    return false;
                    }
             //If url is a link to any other website, open it in external web browser
            } else {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                view.getContext().startActivity(i);
                return true;
            }
        }

    }



}
