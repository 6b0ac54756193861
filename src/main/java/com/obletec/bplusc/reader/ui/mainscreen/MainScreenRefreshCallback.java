/*
 * Answers any channel refresh by passing the screen's current page variables back to updatePages;
 * the channel tag is ignored.
 */
package com.obletec.bplusc.reader.ui.mainscreen;

/**
 * MainScreenRefreshCallback主屏刷新回调
 */
final class MainScreenRefreshCallback implements ChannelRefreshCallback {
    final MainScreen screen;

    MainScreenRefreshCallback(MainScreen mainScreen) {
        this.screen = mainScreen;
    }

    @Override
    public final void onChannelRefresh(String tag) {
        screen.updatePages(screen.getPageVariables());
    }
}
