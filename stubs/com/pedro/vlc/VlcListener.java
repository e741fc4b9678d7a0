/* Stand-in for the VLC player library: told when playback ends or fails. */
package com.pedro.vlc;

public interface VlcListener {
    void onComplete();

    void onError();
}
