/*
 * Stand-in for the VLC player library: plays a stream URL (e.g. RTSP) into a SurfaceView through
 * the platform MediaPlayer; the VLC options are kept but not used. An end of playback reaches
 * onComplete, a stream that cannot be opened or played reaches onError. stop ends playback and
 * releases the player.
 */
package com.pedro.vlc;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.SurfaceView;

import java.util.List;

public class VlcVideoLibrary {
    private final VlcListener listener;
    private final SurfaceView surfaceView;
    private List<String> options;
    private MediaPlayer player;
    private boolean playing;
    private boolean prepared;

    public VlcVideoLibrary(Context context, VlcListener listener, SurfaceView surfaceView) {
        this.listener = listener;
        this.surfaceView = surfaceView;
    }

    public void setOptions(List<String> options) {
        this.options = options;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void play(String url) {
        playing = true;
        if (player != null) {
            if (prepared) {
                player.start();
            }
            return;
        }
        player = new MediaPlayer();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                if (playing) {
                    mp.start();
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                playing = false;
                listener.onComplete();
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            public boolean onError(MediaPlayer mp, int what, int extra) {
                fail();
                return true;
            }
        });
        try {
            player.setDataSource(url);
            player.setDisplay(surfaceView.getHolder());
            player.prepareAsync();
        } catch (Exception e) {
            fail();
        }
    }

    public void pause() {
        playing = false;
        if (prepared && player.isPlaying()) {
            player.pause();
        }
    }

    public void stop() {
        playing = false;
        if (player != null) {
            player.release();
            player = null;
            prepared = false;
        }
    }

    private void fail() {
        stop();
        listener.onError();
    }
}
