/*
 * Finds the file that follows a given file in its folder, by sorted name.
 */
package com.obletec.bplusc.reader.listeningbook;

import java.io.File;
import java.util.Arrays;

public final class LocalPlaylist {
    private final File file;

    public LocalPlaylist(String path) {
        file = new File(path);
    }

    /**
     * Sorts the sibling names in case-sensitive string order, binary-searches for this file's name
     * and returns the next sibling's path, or null when the file is last or absent. For example, a
     * folder holding c, a, b with file a sorts to [a, b, c] and returns b.
     */
    public String getNextPath() {
        String[] names = file.getParentFile().list();
        Arrays.sort(names);
        int index = Arrays.binarySearch(names, file.getName());
        return index >= 0 && index + 1 < names.length ? new File(file.getParentFile(), names[index + 1]).getPath() : null;
    }
}
