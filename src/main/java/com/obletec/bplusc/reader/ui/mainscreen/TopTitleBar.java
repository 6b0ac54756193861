/*
 * A row holding a bookshelf button, a title that stretches to fill the space between, and a
 * channel switch button. Each button carries its action string as its tag, and a click on either
 * one broadcasts that action with a fixed suffix. selectTab updates the title to the name of the
 * selected channel and records the selected tab.
 */
package com.obletec.bplusc.reader.ui.mainscreen;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.listencp.client.xhzs.R;

import java.util.Arrays;

public class TopTitleBar extends LinearLayout implements View.OnClickListener {
    final Button bookshelfButton;
    final TextView title;
    final Button channelSwitchButton;
    String selectedTab;

    public TopTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The bookshelf button is added before the title and the channel switch button after it,
        // so the title lands between them. Note that the bookshelf button uses ACTIONS index 1 and
        // the channel switch button uses index 0.
        bookshelfButton = addButton(R.string.bookshelf, R.drawable.top_title_bookshelf_background, MainScreen.ACTIONS[1]);
        title = new TextView(context);
        // Zero width with weight 1 gives the title all the space the two buttons leave.
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        channelSwitchButton = addButton(R.string.channel_switch, R.drawable.top_title_channel_switch_background,
            MainScreen.ACTIONS[0]);
    }

    private Button addButton(int text, int background, String action) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setBackgroundResource(background);
        button.setTag(action);
        button.setOnClickListener(this);
        addView(button);
        return button;
    }

    @Override
    public void onClick(View v) {
        // For example, a tag of "X" broadcasts the action "X_com.listencp.client.xhzs".
        getContext().sendBroadcast(new Intent(v.getTag() + "_com.listencp.client.xhzs"));
    }

    void selectTab(String channelTag, String tabTag) {
        // The position of channelTag in channel_tags selects the same position in channel_names.
        // Both arrays must stay in the same order, and channelTag must be present, because a miss
        // gives -1 and the array read then fails.
        int index = Arrays.asList(getResources().getStringArray(R.array.channel_tags)).indexOf(channelTag);
        title.setText(getResources().getStringArray(R.array.channel_names)[index]);
        selectedTab = tabTag;
    }

    void setBookshelfBackground(Drawable drawable) {
        bookshelfButton.setBackground(drawable);
    }

    void setChannelSwitchBackground(Drawable drawable) {
        channelSwitchButton.setBackground(drawable);
    }
}
