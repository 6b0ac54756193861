/*
 * Applies main-screen broadcasts to the MainScreen it was built with. Two view-mode actions set
 * viewMode to 1 or 2 and restyle the top title bar. A channel-jump action forwards its channel and
 * top-tab tags to jumpToChannel. The recently-read and play-info actions reveal the mini player,
 * and the recently-read action also reloads recent-reading info. Actions are compared ignoring
 * case, and skin switches or unknown actions have no effect.
 */
package com.obletec.bplusc.reader.ui.mainscreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obletec.bplusc.reader.ui.SkinResource;
import com.listencp.client.xhzs.R;

final class MainScreenActionReceiver extends BroadcastReceiver {
    final MainScreen screen;

    MainScreenActionReceiver(MainScreen mainScreen) {
        screen = mainScreen;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equalsIgnoreCase("MAIN_SCREEN_VIEW_MODE_CHANGE_TO_RIGHT_CHANNEL_SWITCH_ACTION_com.listencp.client.xhzs")) {
            screen.viewMode = 1;
            // Mode 1 changes only the channel-switch background, while mode 2 resets both the
            // bookshelf and the channel-switch backgrounds.
            screen.topTitleBar.setChannelSwitchBackground(SkinResource.getDrawable(R.drawable.top_title_channel_switch_yellow));
        } else if (action.equalsIgnoreCase("MAIN_SCREEN_VIEW_MODE_CHANGE_TO_CONTENT_DISPLAY_ACTION_LISTEN_ET_com.listencp.client.xhzs")) {
            screen.viewMode = 2;
            screen.topTitleBar.setBookshelfBackground(SkinResource.getDrawable(R.drawable.top_title_bookshelf_background));
            screen.topTitleBar.setChannelSwitchBackground(SkinResource.getDrawable(R.drawable.top_title_channel_switch_background));
        } else if (action.equalsIgnoreCase("CHANNEL_JUMP_ACTION_com.listencp.client.xhzs")) {
            // Either extra may be null if the sender omitted it; jumpToChannel receives the values
            // as they are.
            String channelTag = intent.getStringExtra("CHANNEL_TAG_KEY");
            String topTabTag = intent.getStringExtra("TOP_TAB_TAG_KEY");

            screen.jumpToChannel(channelTag, topTabTag);
        } else if (action.equalsIgnoreCase("SKIN_SWITCH_BROADCAST_com.listencp.client.xhzs")) {
            // nothing to do on skin switch
        } else {
        	 if(action.equalsIgnoreCase("action_get_recently_info_com.listencp.client.xhzs")){
        		 screen.miniPlayer.setVisibility(View.VISIBLE);
        		 screen.loadRecentlyInfo();
        	 }else if(action.equalsIgnoreCase("action_update_playinfo_com.listencp.client.xhzs")){
        		 screen.miniPlayer.setVisibility(View.VISIBLE);
        	 }

        }
    }
}
