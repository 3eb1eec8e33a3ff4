/*
 * Plays one looping raw sound resource at a time through a lazily created shared instance.
 */
package app.alerts;

import android.media.MediaPlayer;

import com.torreren.mobile.MdtApplication;

public class SoundPlayer {

    public static SoundPlayer instance;
    public MediaPlayer player;

    public static SoundPlayer getInstance() {
        if (instance == null) {
            instance = new SoundPlayer();
        }
        return instance;
    }

    public void playRaw(int resource) {
        // Releases any current player first, so starting a new sound replaces the old one;
        // playback loops until stopPlayback.
        stopPlayback();

        player = MediaPlayer.create(MdtApplication.instance, resource);
        player.setLooping(true);
        player.start();
    }

    public void stopPlayback() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }
}
