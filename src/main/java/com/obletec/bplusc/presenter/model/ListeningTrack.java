/*
 * Holds one chapter's metadata and converts it to and from JSON for the recent-track list. A track
 * is built from explicit values, from a local file path (which reads its name, size and next
 * sibling from disk), or from JSON. duration is the only mutable field, and toJson leaves it out.
 */
package com.obletec.bplusc.presenter.model;

import org.json.JSONException;
import org.json.JSONObject;

import com.obletec.bplusc.reader.listeningbook.LocalPlaylist;

import java.io.File;

/**
 * A chapter at a local path or an http URL; chapterLength in s, fileSize in bytes, duration in ms.
 */
public class ListeningTrack {
    public final String chapterId;
    public final String chapterName;
    public final String path;
    public final String coverImage;
    public final String nextChapterId;
    public final long chapterLength;
    public final long fileSize;
    /**
     * Set in milliseconds by the player when a local track is prepared; stays 0 for streams and
     * for tracks rebuilt from JSON.
     */
    public long duration;

    public ListeningTrack(String chapterId, String chapterName, String path, String coverImage, String nextChapterId,
        long chapterLength, long fileSize) {
        this.chapterId = chapterId;
        this.chapterName = chapterName;
        this.path = path;
        this.coverImage = coverImage;
        this.nextChapterId = nextChapterId;
        this.chapterLength = chapterLength;
        this.fileSize = fileSize;
    }

    /** A local file, named by its path, followed by the next file of its folder. */
    public ListeningTrack(String path) {
        // The path serves as both id and location. chapterLength is 0 because a file carries no
        // chapter length, and nextChapterId holds the next file's path, or null when this file is
        // the last in its folder.
        this(path, new File(path).getName(), path, null, new LocalPlaylist(path).getNextPath(), 0,
            new File(path).length());
    }

    public long getChapterLength() {
        return chapterLength;
    }

    public long getFileSize() {
        return fileSize;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * Any path that starts with "http", https included, is treated as streaming; everything else
     * is treated as a file.
     */
    public boolean isStreaming() {
        return path.startsWith("http");
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("chapterId", chapterId).put("chapterName", chapterName).put("path", path)
            .put("coverImage", coverImage).put("nextChapterId", nextChapterId).put("chapterLength", chapterLength)
            .put("fileSize", fileSize);
    }

    /**
     * Missing ids, names and paths become empty strings, while a missing cover or next id stays
     * null so that null checks on those two fields keep working. Missing numbers become 0.
     */
    public static ListeningTrack fromJson(JSONObject json) {
        return new ListeningTrack(json.optString("chapterId"), json.optString("chapterName"), json.optString("path"),
            json.optString("coverImage", null), json.optString("nextChapterId", null), json.optLong("chapterLength"),
            json.optLong("fileSize"));
    }
}
