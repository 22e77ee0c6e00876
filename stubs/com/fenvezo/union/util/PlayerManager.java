// Stand-in for the FENVEZO ad network's ad side (fetching and rendering its ads): the registry of playing native videos, so
// that one can ask the others to pause.
package com.fenvezo.union.util;

import android.media.MediaPlayer;

import java.util.LinkedHashMap;
import java.util.Map;

public class PlayerManager {
    private static final PlayerManager INSTANCE = new PlayerManager();
    private final Map<MediaPlayer, PlayerStateListener> players = new LinkedHashMap<>();

    public interface PlayerStateListener {
        void onPauseRequest(MediaPlayer mediaPlayer);
    }

    public static PlayerManager getInstance() {
        return INSTANCE;
    }

    public synchronized void register(MediaPlayer player, PlayerStateListener listener) {
        players.put(player, listener);
    }

    public synchronized void unregister(MediaPlayer player) {
        players.remove(player);
    }
}
