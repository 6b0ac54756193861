/*
 * Loads a drawable by resource id from the application's resources, with no theme; the application
 * instance must already exist.
 */
package com.obletec.bplusc.reader.ui;

import android.graphics.drawable.Drawable;

import com.obletec.bplusc.reader.listeningbook.ListeningBookApplication;

public final class SkinResource {
    public static Drawable getDrawable(int id) {
        return ListeningBookApplication.getInstance().getResources().getDrawable(id, null);
    }
}
