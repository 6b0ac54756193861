/*
 * Keeps the current channel tag, the auto-play flag and the recent-track list in one private
 * SharedPreferences file. Getters read the file directly, while setters and addRecentTrack only
 * stage values in a single shared editor that readers cannot see until commit is called. init must
 * run before any other method, because every method uses the static fields it sets.
 */
package com.obletec.bplusc.config;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import com.obletec.bplusc.presenter.model.ListeningTrack;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's settings. The setters write to one editor; commit saves what they wrote.
 */
public final class UserPreferences {
    /**
     * Null until init runs; shared by every caller in the process.
     */
    private static SharedPreferences preferences;
    /**
     * One editor for all setters, so one commit saves everything staged since the previous commit.
     */
    private static SharedPreferences.Editor editor;

    /**
     * Called from the application's onCreate, so the fields are set before any activity reads
     * them.
     */
    public static void init(Context context) {
        preferences = context.getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public static String getCurrentChannelTag() {
        // Null when no channel has been saved, which callers treat as a signal to use the first
        // channel.
        return preferences.getString("current_channel_tag", null);
    }

    public static void setCurrentChannelTag(String channelTag) {
        editor.putString("current_channel_tag", channelTag);
    }

    public static boolean isAutoPlayEnabled() {
        return preferences.getBoolean("auto_play", false);
    }

    public static void setAutoPlayEnabled(boolean enabled) {
        editor.putBoolean("auto_play", enabled);
    }

    /**
     * The list is stored as one JSON array string, newest first, and a missing key parses as an
     * empty list. If parsing fails partway, the tracks parsed before the failure are returned.
     */
    public static List<ListeningTrack> getRecentTracks() {
        List<ListeningTrack> tracks = new ArrayList<ListeningTrack>();
        try {
            JSONArray array = new JSONArray(preferences.getString("recent_tracks", "[]"));
            for (int i = 0; i < array.length(); i++) {
                tracks.add(ListeningTrack.fromJson(array.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tracks;
    }

    /** Puts the track first, in place of an earlier play of its path. */
    public static void addRecentTrack(ListeningTrack track) {
        // Builds a new array with the given track first, followed by each stored track whose path
        // differs, so a replay moves to the front rather than appearing twice. For example, stored
        // [B, A] plus A gives [A, B]. The stored list comes from committed data, so call commit
        // between two adds.
        JSONArray array = new JSONArray();
        try {
            array.put(track.toJson());
            for (ListeningTrack recent : getRecentTracks()) {
                if (!recent.path.equals(track.path)) {
                    array.put(recent.toJson());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only staged; a following getRecentTracks sees the old list until commit runs.
        editor.putString("recent_tracks", array.toString());
    }

    /**
     * Writes the staged edits synchronously.
     */
    public static void commit() {
        editor.commit();
    }
}
