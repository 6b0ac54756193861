/*
 * Base activity providing four overlays for its pages to share: a loading hint, a login loading
 * hint, an error message and a cancel button. Each overlay is created on first use, added over the
 * content with addContentView and starts hidden; after that it is only switched between visible
 * and gone. The back key dismisses either loading hint and notifies the listener given when a hint
 * was last shown, instead of leaving the activity.
 */
package com.obletec.bplusc.reader.ui.mainscreen;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.listencp.client.xhzs.R;

/**
 * The hint views that pages share, laid over the content and hidden until shown.
 */
public abstract class SuperAbstractActivity extends Activity {
    /**
     * Entry i is the text of overlay i: 0 is the loading hint, 1 the login hint, 2 the error
     * message and 3 the cancel button. The public methods depend on this order.
     */
    private static final int[] TEXTS = {R.string.loading_hint, R.string.login_loading_hint, R.string.error_hint,
        R.string.cancel};
    private final TextView[] overlays = new TextView[4];
    private LoadingHintListener hintListener;

    /**
     * Each slot is built once and then reused. Index 3 is a Button pinned to the bottom, and the
     * others are centered text views.
     */
    private TextView overlay(int i) {
        if (overlays[i] == null) {
            overlays[i] = i == 3 ? new Button(this) : new TextView(this);
            overlays[i].setText(TEXTS[i]);
            overlays[i].setVisibility(View.GONE);
            addContentView(overlays[i], new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, i == 3 ? Gravity.BOTTOM : Gravity.CENTER));
        }
        return overlays[i];
    }

    private void show(int i, boolean shown) {
        overlay(i).setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    public View getLoadingHintView() {
        return overlay(0);
    }

    public void showLoadingHint(LoadingHintListener l) {
        // Both loading hints share one listener slot, so the hint shown most recently decides who
        // is notified on back.
        hintListener = l;
        show(0, true);
    }

    public void hideLoadingHint() {
        show(0, false);
    }

    public View getLoginLoadingHintView() {
        return overlay(1);
    }

    public void showLoginLoadingHint(LoadingHintListener l) {
        hintListener = l;
        show(1, true);
    }

    public void hideLoginLoadingHint() {
        show(1, false);
    }

    public void showErrorView() {
        show(2, true);
    }

    public void hideErrorView() {
        show(2, false);
    }

    public Button getCancelButton() {
        return (Button) overlay(3);
    }

    public void showCancelView() {
        show(3, true);
    }

    public void hideCancelView() {
        show(3, false);
    }

    @Override
    public void onBackPressed() {
        // Both hints are hidden together, even when only one of them was showing.
        if (overlay(0).isShown() || overlay(1).isShown()) {
            hideLoadingHint();
            hideLoginLoadingHint();
            if (hintListener != null) {
                hintListener.onCancel();
            }
        } else {
            super.onBackPressed();
        }
    }
}
