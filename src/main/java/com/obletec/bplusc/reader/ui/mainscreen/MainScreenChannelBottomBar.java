/*
 * A horizontally scrolling row of channel buttons built from channel_tags and channel_names,
 * paired by index. Tapping a button makes MainScreen jump to that channel; tapping the already
 * selected one asks refreshCallback to refresh it instead. selectChannel marks which button is
 * selected. While attached, the bar registers InterceptStateReceiver for two broadcast actions,
 * and interceptEnabled decides whether the bar claims touches for scrolling.
 */
package com.obletec.bplusc.reader.ui.mainscreen;

import android.content.Context;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.listencp.client.xhzs.R;

/**
 * Its channels scroll sideways only while it intercepts touches.
 */
public class MainScreenChannelBottomBar extends HorizontalScrollView implements View.OnClickListener {
    /**
     * When false, the bar never intercepts touches, so they reach the buttons and the row does not
     * scroll.
     */
    boolean interceptEnabled = true;
    /**
     * Set by MainScreen right after layout; it must be non-null before a selected button is tapped
     * again.
     */
    ChannelRefreshCallback refreshCallback;
    private final LinearLayout buttons;
    private final InterceptStateReceiver interceptReceiver = new InterceptStateReceiver(this);
    /**
     * Null until selectChannel runs, so until then every tap jumps to a channel.
     */
    private String selectedTag;

    public MainScreenChannelBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        buttons = new LinearLayout(context);
        String[] tags = getResources().getStringArray(R.array.channel_tags);
        String[] names = getResources().getStringArray(R.array.channel_names);
        // channel_names needs at least as many entries as channel_tags.
        for (int i = 0; i < tags.length; i++) {
            Button button = new Button(context);
            button.setText(names[i]);
            button.setTag(tags[i]);
            button.setOnClickListener(this);
            buttons.addView(button);
        }
        addView(buttons);
    }

    @Override
    public void onClick(View v) {
        // Comparing the tap against selectedTag is what separates a refresh from a jump.
        if (v.getTag().equals(selectedTag)) {
            refreshCallback.onChannelRefresh(selectedTag);
        } else {
            ((MainScreen) getContext()).jumpToChannel((String) v.getTag(), null);
        }
    }

    void selectChannel(String channelTag) {
        selectedTag = channelTag;
        for (int i = 0; i < buttons.getChildCount(); i++) {
            View button = buttons.getChildAt(i);
            // channelTag must be non-null; exactly the buttons whose tag matches are marked
            // selected.
            button.setSelected(channelTag.equals(button.getTag()));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return interceptEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on attach and unregistered on detach, so the receiver is live only while the
        // bar is on screen.
        IntentFilter filter = new IntentFilter("MAIN_SCREEN_ABANDON_INTERCEPT_ACTION_com.listencp.client.xhzs");
        filter.addAction("MAIN_SCREEN_RECOVER_INTERCEPT_ACTION_com.listencp.client.xhzs");
        getContext().registerReceiver(interceptReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDetachedFromWindow() {
        getContext().unregisterReceiver(interceptReceiver);
        super.onDetachedFromWindow();
    }
}
