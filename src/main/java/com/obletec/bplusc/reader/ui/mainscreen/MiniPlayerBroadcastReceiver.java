/*
 * Keeps the mini player in step with playback broadcasts. A play-info update reads the current
 * track's chapter length and size, derives the duration, reports the track change and registers
 * the player's listener with the application. A playback-complete broadcast resets the progress
 * display and releases both underlying players and the play state. It then starts the next chapter
 * or local file when auto-play is on and one exists; otherwise it shows the completion hint. Other
 * actions are ignored.
 */
package com.obletec.bplusc.reader.ui.mainscreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obletec.bplusc.config.UserPreferences;
import com.obletec.bplusc.reader.listeningbook.ListeningBookApplication;
import com.obletec.bplusc.reader.listeningbook.PlaybackConfig;
import com.obletec.bplusc.reader.listeningbook.TimeFormatUtil;
import com.obletec.bplusc.reader.ui.SkinResource;
import com.obletec.bplusc.util.LogUtil;
import com.listencp.client.xhzs.R;

final class MiniPlayerBroadcastReceiver extends BroadcastReceiver {
    final MiniPlayerView player;

    MiniPlayerBroadcastReceiver(MiniPlayerView miniPlayerView) {
        this.player = miniPlayerView;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        LogUtil.e("MINI_PLAYER_VIEW", "into BroadcastReceiver, action = " + intent.getAction());
        String action = intent.getAction();

        if ("action_update_playinfo_com.listencp.client.xhzs".equals(action)) {
            this.player.chapterLength = MiniPlayerView.getPlayer().getCurrentTrack().getChapterLength();
            this.player.fileSize = MiniPlayerView.getPlayer().getCurrentTrack().getFileSize();
            // Duration is the file size divided by the byte rate; for example, 960000 bytes at 16
            // per millisecond gives 60000.
            this.player.duration = this.player.fileSize / PlaybackConfig.bytesPerMillisecond;
            this.player.trackListener.onTrackChanged(MiniPlayerView.getPlayer().getCurrentTrack());
            // Hands the application the same listener that was just notified.
            ListeningBookApplication.getInstance().setTrackListener(this.player.trackListener);
        } else if (action.equals("com.listencp.client.xhzs.listeningbook.palyedcomplete")) {
            this.player.progressBar.setProgress(0);
            this.player.setPlayTime(TimeFormatUtil.formatTime(0L));
            this.player.playButton.setBackgroundDrawable(SkinResource.getDrawable(R.drawable.listenbook_mini_play));
            boolean autoPlay = UserPreferences.isAutoPlayEnabled();
            if (MiniPlayerView.getPlayer().getMainPlayer() != null) {
                MiniPlayerView.getPlayer().getMainPlayer().release();
            }

            if (MiniPlayerView.getPlayer().getPreloadPlayer() != null) {
                MiniPlayerView.getPlayer().getPreloadPlayer().release();
            }
            this.player.resetPlayState();
            if (autoPlay) {
                String nextPath = null;
                // A local file takes its next path from the local playlist. A streamed book uses
                // nextChapterId only when hasNext is set, and onTrackReady is what sets it.
                if (this.player.isLocal) {
                    nextPath = this.player.localPlaylist.getNextPath();
                } else if (this.player.hasNext) {
                    nextPath = this.player.nextChapterId;
                }

                // With nothing to play next, the completion hint appears only if
                // canShowCompleteHint allows it.
                if (nextPath == null) {
                    if(this.player.canShowCompleteHint())
                    this.player.getCompleteHint().show();
                } else {
                    this.player.playNext();
                }
            } else {
                if(this.player.canShowCompleteHint())
                this.player.getCompleteHint().show();
            }
        } else if (action.equals("WEB_VIEW_REFRESH_ACTION_com.listencp.client.xhzs")) {
        }
    }
}
