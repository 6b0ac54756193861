package com.obletec.bplusc.reader.ui.mainscreen;

import android.content.Context;
import android.view.View;

public abstract class ViewFactory {
    protected final Context context;

    public ViewFactory(Context context) {
        this.context = context;
    }

    public abstract View createView();
}
