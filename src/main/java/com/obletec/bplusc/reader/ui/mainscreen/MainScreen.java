/*
 * Main activity: it builds the layout from MainContentViewFactory, wires the title bar, content
 * container, mini player and channel bar, and registers one receiver for its broadcast actions.
 * Channel switches go through jumpToChannel, which posts the tags as a message to
 * ChannelTagHandler, so the switch happens when that message is handled and not during the call.
 * At startup it restores the saved channel or falls back to the first channel tag. It also
 * forwards pause and resume to the shown page and fills the mini player from the newest recent
 * track.
 */
package com.obletec.bplusc.reader.ui.mainscreen;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.obletec.bplusc.config.UserPreferences;
import com.obletec.bplusc.presenter.model.ListeningTrack;
import com.listencp.client.xhzs.R;

import java.util.HashMap;
import java.util.List;

public class MainScreen extends SuperAbstractActivity {
    /**
     * Each action gets the shared package suffix when it is registered, so senders must use the
     * full string. For example, action_update_playinfo plus the suffix is what
     * ListeningBookApplication.start broadcasts.
     */
    static final String[] ACTIONS = {"MAIN_SCREEN_VIEW_MODE_CHANGE_TO_RIGHT_CHANNEL_SWITCH_ACTION",
        "MAIN_SCREEN_VIEW_MODE_CHANGE_TO_CONTENT_DISPLAY_ACTION_LISTEN_ET", "CHANNEL_JUMP_ACTION",
        "SKIN_SWITCH_BROADCAST", "action_get_recently_info", "action_update_playinfo"};

    /**
     * Static fields set in onCreate that point at the most recently created instance.
     */
    static Context activityContext;
    static View topNavigationView;

    MainScreenChannelBottomBar channelNavigation;
    TopTitleBar topTitleBar;
    ContentContainer contentContainer;
    MiniPlayerView miniPlayer;
    int viewMode;
    private ChannelTagHandler channelTagHandler;
    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired.
     */
    private MainScreenActionReceiver actionReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContext = this;
        channelTagHandler = new ChannelTagHandler(this);
        setContentView(new MainContentViewFactory(this, this).createView());
        topTitleBar = findViewById(R.id.top_title_bar);
        topNavigationView = topTitleBar;
        contentContainer = findViewById(R.id.content_container);
        miniPlayer = findViewById(R.id.mini_player);
        channelNavigation = findViewById(R.id.channel_bottom_bar);
        channelNavigation.refreshCallback = new MainScreenRefreshCallback(this);

        IntentFilter filter = new IntentFilter();
        for (String action : ACTIONS) {
            filter.addAction(action + "_com.listencp.client.xhzs");
        }
        actionReceiver = new MainScreenActionReceiver(this);
        // Not exported, so only broadcasts from within this app are delivered to it.
        registerReceiver(actionReceiver, filter, RECEIVER_NOT_EXPORTED);

        String channelTag = UserPreferences.getCurrentChannelTag();
        // Falls back to the first entry of channel_tags when no channel has been saved yet.
        jumpToChannel(channelTag != null ? channelTag : getResources().getStringArray(R.array.channel_tags)[0], null);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(actionReceiver);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // shownPage stays null until the first posted channel switch has been handled.
        if (contentContainer.shownPage != null) {
            contentContainer.shownPage.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (contentContainer.shownPage != null) {
            contentContainer.shownPage.onResume();
        }
    }

    void jumpToChannel(String channelTag, String topTabTag) {
        Bundle data = new Bundle();
        data.putString("CHANNEL_TAG_KEY", channelTag);
        data.putString("TOP_TAB_TAG_KEY", topTabTag);
        Message message = channelTagHandler.obtainMessage();
        message.setData(data);
        channelTagHandler.sendMessage(message);
    }

    /**
     * Holds only the channel tag, read from the saved preferences at call time rather than from
     * any pending switch.
     */
    HashMap getPageVariables() {
        HashMap<String, Object> variables = new HashMap<String, Object>();
        variables.put("CHANNEL_TAG_KEY", UserPreferences.getCurrentChannelTag());
        return variables;
    }

    void updatePages(HashMap variables) {
        // Every child of the container must implement PageVariableHolder, or the cast fails.
        for (int i = 0; i < contentContainer.getChildCount(); i++) {
            ((PageVariableHolder) contentContainer.getChildAt(i)).updatePageVariables(variables);
        }
    }

    /**
     * Entry 0 is the newest track; with no history, the mini player is left unchanged.
     */
    void loadRecentlyInfo() {
        List<ListeningTrack> recent = UserPreferences.getRecentTracks();
        if (!recent.isEmpty()) {
            miniPlayer.updateTrackInfo(recent.get(0));
            miniPlayer.updateView();
        }
    }
}
