/*
 * Callbacks that report a track's stop, buffering, progress, change, pause, failure and readiness,
 * together with seek bar events.
 */
package com.obletec.bplusc.reader.listeningbook;

import android.widget.SeekBar;

import com.obletec.bplusc.presenter.model.ListeningTrack;

public interface TrackStateListener extends SeekBar.OnSeekBarChangeListener {
    void onTrackStop();

    void onBufferingUpdate(int percent);

    void onTrackProgress(int progress, ListeningTrack track);

    void onTrackChanged(ListeningTrack track);

    void onTrackPause();

    void onTrackUnavailable();

    void onTrackReady();
}
