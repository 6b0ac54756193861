/*
 * A web page that does not download anything itself: it hands each download URL to whichever app
 * handles an ACTION_VIEW intent for it.
 */
package com.obletec.bplusc.web;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.DownloadListener;

public class AppRecommendWebPage extends CommonWebPage implements DownloadListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate must run first, because it creates webView and loads the page.
        webView.setDownloadListener(this);
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
        long contentLength) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
