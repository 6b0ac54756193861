/*
 * Activity callbacks a page receives from its host: pause, resume, context menu creation and
 * selection, and activity results.
 */
package com.obletec.bplusc.reader.ui.mainscreen;

import android.content.Intent;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;

public interface PageLifecycle {
    void onPause();

    void onResume();

    boolean onContextItemSelected(MenuItem item);

    void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
