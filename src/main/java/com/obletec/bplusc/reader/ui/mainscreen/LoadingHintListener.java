/*
 * Called when the back key dismisses a shown loading hint.
 */
package com.obletec.bplusc.reader.ui.mainscreen;

public interface LoadingHintListener {
    void onCancel();
}
