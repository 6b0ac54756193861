/*
 * Holds one page per channel, creating each on first use and showing only the current one.
 * shownPage is the page MainScreen forwards pause and resume to.
 */
package com.obletec.bplusc.reader.ui.mainscreen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.listencp.client.xhzs.R;

import java.util.Arrays;

public class ContentContainer extends FrameLayout {
    MainScreenPageView shownPage;

    public ContentContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The channel tag must appear in channel_tags, because its index picks the URL from
     * channel_urls, and an unknown tag gives index -1. The two arrays must stay in the same order.
     */
    void switchChannel(String channelTag) {
        MainScreenPageView page = (MainScreenPageView) findViewWithTag(channelTag);
        if (page == null) {
            int index = Arrays.asList(getResources().getStringArray(R.array.channel_tags)).indexOf(channelTag);
            // Assumes the container's context is a SuperAbstractActivity.
            page = new ChannelPageView(getContext(), (SuperAbstractActivity) getContext(), channelTag,
                getResources().getStringArray(R.array.channel_urls)[index]);
            page.setTag(channelTag);
            addView(page);
        }
        // Every page other than the target is hidden and marked not resumed, so only one page is
        // active at a time.
        for (int i = 0; i < getChildCount(); i++) {
            MainScreenPageView child = (MainScreenPageView) getChildAt(i);
            child.setVisibility(child == page ? View.VISIBLE : View.GONE);
            child.setResumed(child == page);
        }
        shownPage = page;
    }
}
