/*
 * Holds bytesPerMillisecond, a shared playback constant set to 16.
 */
package com.obletec.bplusc.reader.listeningbook;

public final class PlaybackConfig {
    public static final int bytesPerMillisecond = 16;
}
