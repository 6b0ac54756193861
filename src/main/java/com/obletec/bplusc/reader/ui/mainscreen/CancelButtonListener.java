/*
 * Handles the cancel button: it tells the page the load was abandoned (NOT_GET), then hides the
 * cancel button itself.
 */
package com.obletec.bplusc.reader.ui.mainscreen;

import android.view.View;

final class CancelButtonListener implements View.OnClickListener {
    final MainScreenPageView page;

    CancelButtonListener(MainScreenPageView mainScreenPageView) {
        this.page = mainScreenPageView;
    }

    @Override
    public final void onClick(View v) {
        page.handleResult(MainScreenPageView.NOT_GET);
        page.hideCancelView();
    }
}
