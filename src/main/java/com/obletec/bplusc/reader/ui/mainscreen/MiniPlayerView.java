/*
 * A compact player bar: cover, chapter name, elapsed time, a seek bar from 0 to 1000, total time,
 * and play and next buttons. updateTrackInfo copies a track's fields and decides whether it is
 * local or streamed, and updateView then displays them, fetching an http cover on a background
 * thread and passing the result to MiniPlayerHandler. The buttons drive the shared
 * ListeningBookApplication player, and seek bar changes go to MiniPlayerTrackListener. While
 * attached, the view receives play-info and completion broadcasts through
 * MiniPlayerBroadcastReceiver.
 */
package com.obletec.bplusc.reader.ui.mainscreen;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.obletec.bplusc.presenter.model.ListeningTrack;
import com.obletec.bplusc.reader.listeningbook.ListeningBookApplication;
import com.obletec.bplusc.reader.listeningbook.LocalPlaylist;
import com.obletec.bplusc.reader.listeningbook.TimeFormatUtil;
import com.listencp.client.xhzs.R;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;

public class MiniPlayerView extends LinearLayout implements View.OnClickListener {
    final Context context;
    /**
     * In seconds, copied from the track.
     */
    long chapterLength;
    long fileSize;
    long duration;
    boolean isLocal;
    /**
     * Built from the track's path for local tracks; null for streams.
     */
    LocalPlaylist localPlaylist;
    boolean hasNext;
    String nextChapterId;
    String coverImage;
    /**
     * The track last passed to updateTrackInfo; null until then, and the play button only starts
     * playback once it is set.
     */
    ListeningTrack track;
    final MiniPlayerTrackListener trackListener = new MiniPlayerTrackListener(this);
    final MiniPlayerHandler handler = new MiniPlayerHandler(this);
    private final MiniPlayerBroadcastReceiver receiver = new MiniPlayerBroadcastReceiver(this);
    final ImageView cover;
    final TextView chapterName;
    final TextView playTime;
    final SeekBar progressBar;
    final TextView totalTime;
    final Button playButton;
    final Button nextButton;

    public MiniPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        cover = new ImageView(context);
        // The cover is fixed at 96 by 96 pixels.
        addView(cover, new LayoutParams(96, 96));
        chapterName = addText();
        playTime = addText();
        progressBar = new SeekBar(context);
        progressBar.setMax(1000);
        progressBar.setOnSeekBarChangeListener(trackListener);
        // A zero width with weight 1 makes the seek bar take up the space the other children
        // leave.
        addView(progressBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        totalTime = addText();
        playButton = addButton(R.string.play, R.drawable.listenbook_mini_play);
        nextButton = addButton(R.string.next, R.drawable.listening_book_mini_next_not);
        // Starts disabled, and nothing here turns it on.
        nextButton.setEnabled(false);
    }

    private TextView addText() {
        TextView text = new TextView(context);
        addView(text);
        return text;
    }

    private Button addButton(int text, int background) {
        Button button = new Button(context);
        button.setText(text);
        button.setBackgroundResource(background);
        button.setOnClickListener(this);
        addView(button);
        return button;
    }

    static ListeningBookApplication getPlayer() {
        return ListeningBookApplication.getInstance();
    }

    /**
     * Must run before updateView, which reads these fields.
     */
    void updateTrackInfo(ListeningTrack track) {
        this.track = track;
        chapterLength = track.getChapterLength();
        fileSize = track.getFileSize();
        nextChapterId = track.nextChapterId;
        coverImage = track.coverImage;
        isLocal = !track.isStreaming();
        localPlaylist = isLocal ? new LocalPlaylist(track.path) : null;
    }

    void updateView() {
        chapterName.setText(track.chapterName);
        // Local tracks have a chapterLength of 0, so they show 00:00 here.
        totalTime.setText(TimeFormatUtil.formatTime(chapterLength));
        // A null cover or a non-http cover is decoded directly as a file path on this thread.
        if (coverImage == null || !coverImage.startsWith("http")) {
            cover.setImageBitmap(BitmapFactory.decodeFile(coverImage));
        } else {
            final String uri = coverImage;
            // The download runs off the UI thread, and only the handler message carries the result
            // back.
            new Thread() {
                @Override
                public void run() {
                    Message message = handler.obtainMessage(1);
                    // The cache file is named from the URI's hash, so reloading the same URI
                    // overwrites one file.
                    File file = new File(context.getCacheDir(), "cover_" + uri.hashCode());
                    try (InputStream in = new URL(uri).openStream()) {
                        Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                        Bundle data = new Bundle();
                        data.putString("image_uri", uri);
                        data.putString("image_path", file.getPath());
                        message.setData(data);
                    } catch (Exception e) {
                        // An arg1 of -1 marks failure, and such a message carries no image data.
                        message.arg1 = -1;
                    }
                    // Sent on success and on failure alike, so the handler always hears back.
                    handler.sendMessage(message);
                }
            }.start();
        }
    }

    void setPlayTime(String time) {
        playTime.setText(time);
    }

    void resetPlayState() {
        // Forgets the player references without releasing them.
        getPlayer().dropPlayers();
    }

    boolean canShowCompleteHint() {
        // True only when this view and all its ancestors are visible.
        return isShown();
    }

    Toast getCompleteHint() {
        return Toast.makeText(context, R.string.complete_hint, Toast.LENGTH_SHORT);
    }

    /**
     * A local track continues with the next file in its folder, as a new one-item list. A stream
     * continues with nextChapterId, looked up in the player's last list, and an id that is not
     * found is reported as unavailable.
     */
    void playNext() {
        if (isLocal) {
            getPlayer().play(Collections.singletonList(new ListeningTrack(localPlaylist.getNextPath())), 0);
        } else {
            getPlayer().playChapter(nextChapterId);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == nextButton) {
            playNext();
        } else if (getPlayer().isPlaying()) {
            getPlayer().pause();
        } else if (getPlayer().getMainPlayer() != null) {
            getPlayer().resume();
        } else if (track != null) {
            getPlayer().play(Collections.singletonList(track), 0);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The same play-info action that ListeningBookApplication.start broadcasts.
        IntentFilter filter = new IntentFilter("action_update_playinfo_com.listencp.client.xhzs");
        filter.addAction("com.listencp.client.xhzs.listeningbook.palyedcomplete");
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDetachedFromWindow() {
        context.unregisterReceiver(receiver);
        super.onDetachedFromWindow();
    }
}
