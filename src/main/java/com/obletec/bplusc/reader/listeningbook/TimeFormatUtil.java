/*
 * Formats seconds as minutes:seconds, so 125 becomes 02:05 and 6000 becomes 100:00.
 */
package com.obletec.bplusc.reader.listeningbook;

import java.util.Locale;

public final class TimeFormatUtil {
    public static String formatTime(long seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
