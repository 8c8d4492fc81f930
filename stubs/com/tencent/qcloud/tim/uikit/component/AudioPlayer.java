// Stand-in for Tencent's chat UI library, TUIKit (not served): a message list, an input bar and a chat manager
// that keeps each conversation's messages in the app.
package com.tencent.qcloud.tim.uikit.component;

import android.media.MediaPlayer;

/** Plays one voice message at a time from its path or address. */
public class AudioPlayer {
    private static final AudioPlayer INSTANCE = new AudioPlayer();
    private MediaPlayer player;
    private Callback callback;

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    /** Stops what is playing when the chat closes. */
    public void destroyCall() {
        stopPlay();
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void startPlay(String path, Callback callback) {
        stopPlay();
        this.callback = callback;
        try {
            player = new MediaPlayer();
            player.setDataSource(path);
            player.setOnCompletionListener(mp -> finish(true));
            player.prepare();
            player.start();
        } catch (Exception e) {
            finish(false);
        }
    }

    public void stopPlay() {
        if (player != null) {
            player.release();
            player = null;
            finish(false);
        }
    }

    private void finish(boolean success) {
        Callback done = callback;
        callback = null;
        if (done != null) done.onCompletion(success);
    }

    public interface Callback {
        void onCompletion(Boolean success);
    }
}
