/*
 * Called with a channel's tag when its already selected button is tapped again.
 */
package com.obletec.bplusc.reader.ui.mainscreen;

public interface ChannelRefreshCallback {
    void onChannelRefresh(String tag);
}
