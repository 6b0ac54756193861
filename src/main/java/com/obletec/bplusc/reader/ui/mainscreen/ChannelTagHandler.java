/*
 * Turns a channel-tag message into navigation on the main screen. The handler reads the tag from
 * the message Bundle and compares it with five fixed tags. Settings, search, app recommendations,
 * recently read and personal space each open their own activity, and the web pages receive their
 * URL as an extra. Any other tag is treated as a content channel: it is broadcast, selected in the
 * navigation bar and saved to preferences, and then the top tabs, the content container and the
 * pages switch to it. A message without a Bundle or a tag does nothing.
 */
package com.obletec.bplusc.reader.ui.mainscreen;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.obletec.bplusc.config.UserPreferences;
import com.obletec.bplusc.httpservice.common.ClientParams;
import com.obletec.bplusc.reader.recentlyread.RecentlyReadMoreActivity;
import com.obletec.bplusc.settings.SettingCustomer;
import com.obletec.bplusc.web.AppRecommendWebPage;
import com.obletec.bplusc.web.CommonWebPage;

import java.util.HashMap;

final class ChannelTagHandler extends Handler {
    final MainScreen screen;

    ChannelTagHandler(MainScreen mainScreen) {
        this.screen = mainScreen;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);

        // Stays null when the message has no Bundle or no CHANNEL_TAG_KEY entry, and the null
        // check below then skips every branch.
        String channelTag = null;
        Bundle data = message.getData();
        if (data != null) {
            channelTag = data.getString("CHANNEL_TAG_KEY");
            data.getString("TOP_TAB_TAG_KEY");
        }
        if (channelTag != null) {
            if ("CHANNEL_TAG_SETTING".equals(channelTag)) {
                Intent intent = new Intent(MainScreen.activityContext, SettingCustomer.class);
                screen.startActivity(intent);
            } else if ("CHANNEL_TAG_SEARCH".equals(channelTag)) {
                Intent intent = new Intent(MainScreen.activityContext, CommonWebPage.class);
                // The search and personal-space URLs append the client parameters from
                // ClientParams before the login-type suffix, so the web page receives them as
                // query arguments.
                intent.putExtra("URL",
                    "http://wap.reader.example/rbc/p/wdzl.jsp?vt=3" + ClientParams.getCmParam() + "&ftl_loginType=");
                intent.putExtra("isSearchView", true);
                MainScreen.activityContext.startActivity(intent);
            } else if ("CHANNEL_TAG_APP_RECOMMOND".equals(channelTag)) {
                Intent intent = new Intent(MainScreen.activityContext, AppRecommendWebPage.class);
                intent.putExtra("URL", "http://wap.reader.example/rbc/p/pg/86/appdown/appdownload.html");
                MainScreen.activityContext.startActivity(intent);
            } else if ("CHANNEL_TAG_RECENTREAD".equals(channelTag)) {
                Intent intent = new Intent(MainScreen.activityContext, RecentlyReadMoreActivity.class);
                screen.startActivity(intent);
            } else if ("CHANNEL_TAG_MYSPACE".equals(channelTag)) {
                Intent intent = new Intent(MainScreen.activityContext, CommonWebPage.class);
                intent.putExtra("URL", "http://wap.reader.example/rbc/t/wdzltszb.jsp?vt=3" + ClientParams.getCmParam()
                    + "&ftl_loginType=");
                MainScreen.activityContext.startActivity(intent);
            } else {
                // This is the fallback for every tag not matched above. The same tag is sent in
                // the broadcast, shown as selected and persisted as the current channel, so these
                // stay in step.
                Intent intent = new Intent("CHANNEL_NAVIGATION_SYNCHRONOUS_UPDATE_com.listencp.client.xhzs");
                intent.putExtra("CHANNEL_TAG_KEY", channelTag);
                screen.sendBroadcast(intent);
                
                screen.channelNavigation.selectChannel(channelTag);
                UserPreferences.setCurrentChannelTag(channelTag);
                UserPreferences.commit();
                
                HashMap m = screen.getPageVariables();
                screen.topTitleBar.selectTab(channelTag, "TAB_TAG_RECOMMEND");
                screen.contentContainer.switchChannel(channelTag);
                m.put("TOP_NAVIGATION_VIEW", MainScreen.topNavigationView);
                screen.updatePages(m);
            }
        }
    }
}
