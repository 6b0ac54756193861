/*
 * Handles mini-player messages by first checking arg1 as a status code. A status of -1 shows a
 * network-error toast. Any status other than 0 and 3114 that has a message in ErrorCodeMessages
 * shows that message. A status of 3114, or any code without a message, is only logged. Otherwise,
 * a what value of 1 carries a downloaded cover image.
 */
package com.obletec.bplusc.reader.ui.mainscreen;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obletec.bplusc.util.ErrorCodeMessages;
import com.obletec.bplusc.util.LogUtil;
import com.listencp.client.xhzs.R;

final class MiniPlayerHandler extends Handler {
    final MiniPlayerView player;

    MiniPlayerHandler(MiniPlayerView miniPlayerView) {
        this.player = miniPlayerView;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);

        // arg1 is turned into text so it can be compared with the string codes used by
        // ErrorCodeMessages.
        String status = String.valueOf(message.arg1);
        if (status != null && status.equalsIgnoreCase("-1")) {
            Toast.makeText(this.player.context,
                this.player.context.getString(R.string.network_error_hint), Toast.LENGTH_SHORT).show();
            LogUtil.e("MINI_PLAYER_VIEW", "status.equals(-1)");
        } else if (status != null && !status.equals("0") && !status.equals("3114")
            && ErrorCodeMessages.getMessage(status) != null) {
            Toast.makeText(this.player.context, ErrorCodeMessages.getMessage(status), Toast.LENGTH_SHORT).show();
            LogUtil.e("MINI_PLAYER_VIEW", "status.equals(0)");
        } else if (status != null
            && (status.equals("3114") || ErrorCodeMessages.getMessage(status) == null)) {
            LogUtil.e("MINI_PLAYER_VIEW", "status.equals(3114)");
        } else {
            switch (message.what) {
                case 1:
                    try {
                        Bundle data = message.getData();
                        // The image path is applied only when image_uri matches the cover the
                        // player currently holds, so a result for an earlier cover is dropped. Any
                        // exception, such as one from a null coverImage, is printed and ignored.
                        if (this.player.coverImage.equals(data.getString("image_uri"))) {
                            this.player.coverImage = data.getString("image_path");
                            this.player.updateView();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
            }
        }
    }
}
