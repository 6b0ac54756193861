/*
 * Shows one channel's web content in a WebView, loading its URL only when updatePageVariables
 * names this page's channel tag. The WebView's start, finish and error callbacks become status
 * codes for handleResult, which drives the activity's shared loading, cancel and error overlays.
 */
package com.obletec.bplusc.reader.ui.mainscreen;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;

final class ChannelPageView extends MainScreenPageView {
    final String channelTag;
    final String url;
    final WebView webView;

    ChannelPageView(Context context, SuperAbstractActivity activity, String channelTag, String url) {
        super(context, activity);
        this.channelTag = channelTag;
        this.url = url;
        webView = new WebView(context);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                handleResult(GETTING);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                handleResult(SUCCESS);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                handleResult(ERROR);
            }
        });
        addView(webView);
    }

    @Override
    public boolean handleResult(int status) {
        // GETTING shows the loading hint and the cancel button. NOT_GET stops loading and hides
        // the hint, and the cancel button is hidden by its own listener. Any other status hides
        // both, and ERROR also shows the error view. SUCCESS does not hide an error view shown
        // earlier.
        if (status == GETTING) {
            showLoadingHint();
            showCancelView();
        } else if (status == NOT_GET) {
            webView.stopLoading();
            hideLoadingHint();
        } else {
            hideLoadingHint();
            hideCancelView();
            if (status == ERROR) {
                showErrorView();
            }
        }
        // Always reports the status as handled.
        return true;
    }

    @Override
    public void updatePageVariables(HashMap variables) {
        // Every page receives the same map, so comparing tags ensures only the matching page
        // reloads; a null tag in the map matches no page.
        if (channelTag.equals(variables.get("CHANNEL_TAG_KEY"))) {
            webView.loadUrl(url);
        }
    }
}
