/*
 * Listens to track state and updates the mini player's controls. Stop and pause show the play
 * icon, progress updates the bar and elapsed time, and a track change refreshes the track info and
 * view. The unavailable and ready states disable or enable the play and next buttons. onTrackReady
 * also records in hasNext whether a next chapter exists, which the completion broadcast handler
 * reads. The buffering and SeekBar callbacks do nothing.
 */
package com.obletec.bplusc.reader.ui.mainscreen;

import android.widget.SeekBar;

import com.obletec.bplusc.presenter.model.ListeningTrack;
import com.obletec.bplusc.reader.listeningbook.TimeFormatUtil;
import com.obletec.bplusc.reader.listeningbook.TrackStateListener;
import com.obletec.bplusc.reader.ui.SkinResource;
import com.obletec.bplusc.util.LogUtil;
import com.listencp.client.xhzs.R;

final class MiniPlayerTrackListener implements TrackStateListener {
    final MiniPlayerView player;

    MiniPlayerTrackListener(MiniPlayerView miniPlayerView) {
        this.player = miniPlayerView;
    }

    @Override
    public final void onTrackStop() {
        LogUtil.e("MINI_PLAYER_VIEW", "onTrackStop");
        this.player.playButton.setBackgroundDrawable(SkinResource.getDrawable(R.drawable.listenbook_mini_play));
    }

    @Override
    public final void onBufferingUpdate(int percent) {
        
    }

    @Override
    public final void onTrackProgress(int progress, ListeningTrack track) {
        // A missing track or zero progress leaves the bar and time as they are; the completion
        // handler is what resets them.
        if (track == null || 0 == progress) {
            return;
        }
        // Streaming tracks use the duration derived from file size, while local tracks use their
        // own duration. A zero divisor skips the bar update.
        if (track.isStreaming()) {
            if (this.player.duration != 0) {
                // Progress is scaled to thousandths in long arithmetic so the product cannot
                // overflow an int; for example, 30000 of 120000 gives 250.
                this.player.progressBar.setProgress((int)(progress * 1000L / this.player.duration));
            }
        } else {
            long length = track.getDuration();
            if (length != 0) {
                this.player.progressBar.setProgress((int)(progress * 1000L / length));
            }
        }
        // Progress is divided by 1000 before formatting, so 30500 becomes 30.
        this.player.setPlayTime(TimeFormatUtil.formatTime(progress / 1000));
    }

    @Override
    public final void onTrackChanged(ListeningTrack track) {
        LogUtil.d("MINI_PLAYER_VIEW", "onTrackChanged");
        this.player.updateTrackInfo(track);
        this.player.updateView();
    }

    @Override
    public final void onTrackPause() {
        LogUtil.d("MINI_PLAYER_VIEW", "onTrackPause");
        this.player.playButton.setBackgroundDrawable(SkinResource.getDrawable(R.drawable.listenbook_mini_play));
    }
    
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

    @Override
    public final void onTrackUnavailable() {
        this.player.playButton.setEnabled(false);
        this.player.nextButton.setEnabled(false);
        this.player.nextButton.setBackgroundDrawable(SkinResource.getDrawable(R.drawable.listening_book_mini_next_not));
    }

    @Override
    public final void onTrackReady() {
        this.player.playButton.setEnabled(true);
        this.player.playButton.setBackgroundDrawable(SkinResource.getDrawable(
                MiniPlayerView.getPlayer().isPlaying() ? R.drawable.listenbook_mini_pause
                        : R.drawable.listenbook_mini_play));
        // A nextChapterId that is null or the text "null" both count as having no next chapter.
        if ((this.player.nextChapterId != null) && (!this.player.nextChapterId.equals("null"))) {
            this.player.hasNext = true;
            this.player.nextButton.setEnabled(true);
            this.player.nextButton.setBackgroundDrawable(SkinResource.getDrawable(R.drawable.listenbook_mini_next));
        } else {
            this.player.hasNext = false;
            this.player.nextButton.setEnabled(false);
            this.player.nextButton.setBackgroundDrawable(SkinResource.getDrawable(R.drawable.listening_book_mini_next_not));
        }
    }
}
