/*
 * Abstract base whose subclasses build a View in createView; the constructor ignores its context.
 */
package com.obletec.bplusc.reader.ui.mainscreen;

import android.content.Context;
import android.view.View;

public abstract class ViewFactory {
    public ViewFactory(Context context) {
    }

    public abstract View createView();
}
