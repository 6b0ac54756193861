/*
 * Receives broadcasts that toggle the bottom bar's interceptEnabled flag. The abandon action
 * clears it and the recover action sets it, with actions matched case-insensitively; any other
 * action leaves the flag unchanged.
 */
package com.obletec.bplusc.reader.ui.mainscreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class InterceptStateReceiver extends BroadcastReceiver {
    final MainScreenChannelBottomBar host;

    InterceptStateReceiver(MainScreenChannelBottomBar mainScreenChannelBottomBar) {
        this.host = mainScreenChannelBottomBar;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (action.equalsIgnoreCase("MAIN_SCREEN_ABANDON_INTERCEPT_ACTION_com.listencp.client.xhzs")) {
            this.host.interceptEnabled = false;
        } else if (action.equalsIgnoreCase("MAIN_SCREEN_RECOVER_INTERCEPT_ACTION_com.listencp.client.xhzs")) {
            this.host.interceptEnabled = true;
        }
    }
}
