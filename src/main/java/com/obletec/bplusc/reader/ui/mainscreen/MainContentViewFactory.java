package com.obletec.bplusc.reader.ui.mainscreen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.listencp.client.xhzs.R;

final class MainContentViewFactory extends ViewFactory {
    final MainScreen screen;

    MainContentViewFactory(MainScreen mainScreen, Context context) {
        super(context);
        screen = mainScreen;
    }

    @Override
    public final View createView() {
        // Inflating with a null root means the layout's root layout_* attributes are not applied here.
        return ((LayoutInflater) screen.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
            R.layout.main_content_view, null);
    }
}
