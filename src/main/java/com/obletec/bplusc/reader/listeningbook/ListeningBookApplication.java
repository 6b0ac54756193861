/*
 * Owns the app-wide playback state, registers itself as the static instance and initializes
 * UserPreferences at creation. start releases any players, saves the track as most recent,
 * broadcasts a play-info update and prepares a new player asynchronously in preloadPlayer.
 * onPrepared promotes that player to mainPlayer and starts it, after which progressReporter sends
 * the position to the listener every second. Errors, including an unknown chapter id, reach the
 * listener as onTrackUnavailable, while completion is only broadcast.
 */
package com.obletec.bplusc.reader.listeningbook;

import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;

import com.obletec.bplusc.config.UserPreferences;
import com.obletec.bplusc.presenter.model.ListeningTrack;

import java.io.IOException;
import java.util.List;

/**
 * The application and its player: the preload player becomes the main one once prepared.
 */
public class ListeningBookApplication extends Application implements MediaPlayer.OnPreparedListener,
    MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    /**
     * Null until onCreate runs.
     */
    private static ListeningBookApplication instance;

    /**
     * Created while the application object is constructed on the main thread, so progress
     * callbacks run there too.
     */
    private final Handler handler = new Handler();
    private TrackStateListener trackListener;
    /**
     * The list from the most recent play call, which playChapter searches; it is null before the
     * first play.
     */
    private List<ListeningTrack> chapters;
    private ListeningTrack currentTrack;
    private MediaPlayer mainPlayer;
    /**
     * Non-null only while a new player is preparing, between start and onPrepared.
     */
    private MediaPlayer preloadPlayer;

    /** Reports the position every second until the main player stops playing. */
    private final Runnable progressReporter = new Runnable() {
        @Override
        public void run() {
            // Reschedules itself only while playing, so a pause ends the loop and resume starts it
            // again.
            if (isPlaying()) {
                if (trackListener != null) {
                    trackListener.onTrackProgress(mainPlayer.getCurrentPosition(), currentTrack);
                }
                handler.postDelayed(this, 1000);
            }
        }
    };

    public static ListeningBookApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        UserPreferences.init(this);
    }

    public void setTrackListener(TrackStateListener listener) {
        trackListener = listener;
    }

    /**
     * index must be a valid position in chapters.
     */
    public void play(List<ListeningTrack> chapters, int index) {
        this.chapters = chapters;
        start(chapters.get(index));
    }

    /**
     * Matches by chapterId within the last played list. When no chapter matches, the failure goes
     * to the same listener path as a player error, with no player.
     */
    public void playChapter(String chapterId) {
        for (ListeningTrack chapter : chapters) {
            if (chapter.chapterId.equals(chapterId)) {
                start(chapter);
                return;
            }
        }
        onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
    }

    /**
     * Releases any old players before their references are cleared; onTrackStop fires only when a
     * main player existed.
     */
    private void start(ListeningTrack track) {
        if (mainPlayer != null) {
            mainPlayer.release();
            if (trackListener != null) {
                trackListener.onTrackStop();
            }
        }
        if (preloadPlayer != null) {
            preloadPlayer.release();
        }
        dropPlayers();
        currentTrack = track;
        // Committed at once, so that the next addRecentTrack reads a list that already contains
        // this track.
        UserPreferences.addRecentTrack(track);
        UserPreferences.commit();
        sendBroadcast(new Intent("action_update_playinfo_com.listencp.client.xhzs"));

        preloadPlayer = new MediaPlayer();
        preloadPlayer.setOnPreparedListener(this);
        preloadPlayer.setOnCompletionListener(this);
        preloadPlayer.setOnErrorListener(this);
        try {
            preloadPlayer.setDataSource(track.path);
            preloadPlayer.prepareAsync();
        } catch (IOException e) {
            // A setDataSource failure is reported the same way as an asynchronous preparation
            // error.
            onError(preloadPlayer, MediaPlayer.MEDIA_ERROR_IO, 0);
        }
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        // The prepared preloader becomes the only live player.
        mainPlayer = player;
        preloadPlayer = null;
        if (!currentTrack.isStreaming()) {
            // Local tracks take the player's length in milliseconds; streams keep duration 0.
            currentTrack.duration = player.getDuration();
        }
        resume();
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        // Playback does not advance here; any next step depends on whoever receives this
        // broadcast.
        sendBroadcast(new Intent("com.listencp.client.xhzs.listeningbook.palyedcomplete"));
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        if (trackListener != null) {
            trackListener.onTrackUnavailable();
        }
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    public void pause() {
        if (isPlaying()) {
            mainPlayer.pause();
            if (trackListener != null) {
                trackListener.onTrackPause();
            }
        }
    }

    public void resume() {
        if (mainPlayer != null) {
            mainPlayer.start();
            if (trackListener != null) {
                trackListener.onTrackReady();
            }
            // Removing the pending reporter first keeps a single once-per-second chain even when
            // resume is called repeatedly.
            handler.removeCallbacks(progressReporter);
            handler.postDelayed(progressReporter, 1000);
        }
    }

    public boolean isPlaying() {
        return mainPlayer != null && mainPlayer.isPlaying();
    }

    /** Forgets the players once they are released. */
    public void dropPlayers() {
        mainPlayer = null;
        preloadPlayer = null;
    }

    public ListeningTrack getCurrentTrack() {
        return currentTrack;
    }

    public MediaPlayer getMainPlayer() {
        return mainPlayer;
    }

    public MediaPlayer getPreloadPlayer() {
        return preloadPlayer;
    }
}
