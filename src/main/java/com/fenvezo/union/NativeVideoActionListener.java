package com.fenvezo.union;

/**
 * Playback and interaction events of one FENVEZO native video ad.
 */
public interface NativeVideoActionListener {
    void onVideoStartPlay();

    void onVideoSourceSuccess();

    void onVideoSourceFailed(String error);

    void onVideoReadyPlay();

    void onVideoError(String error);

    void onVideoResumePlay();

    void onVideoPlayComplete();

    void onVideoPlayPause();

    void onAdShow();

    void onAdClick();
}
