/*
 * Lets a page save its variables, take new ones and learn whether it is the resumed page.
 */
package com.obletec.bplusc.reader.ui.mainscreen;

import java.util.HashMap;

public interface PageVariableHolder {
    void savePageVariables();

    void setResumed(boolean resumed);

    void updatePageVariables(HashMap variables);
}
