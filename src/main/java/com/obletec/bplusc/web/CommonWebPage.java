/*
 * An activity made of one WebView that loads the URL from the "URL" extra. It uses the search
 * title when the isSearchView extra is true.
 */
package com.obletec.bplusc.web;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.listencp.client.xhzs.R;

public class CommonWebPage extends Activity {
    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra("isSearchView", false)) {
            setTitle(R.string.search_title);
        }
        webView = new WebView(this);
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("URL"));
    }
}
