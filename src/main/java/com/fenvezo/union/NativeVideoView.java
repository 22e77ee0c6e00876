/*
 * Plays an ad video inside a FrameLayout that stacks a TextureView, a cover image, a centred play
 * button, a bottom-right voice toggle and an end-of-video overlay. setVideoSource binds a
 * NativeVideoResponse: its cover bitmap sizes the video area, and its callbacks and monitors
 * receive start, pause, end, completion and error events. progressTask runs on the main-thread
 * handler after attach, on becoming visible, on a source change and after completion. Once the
 * local file exists and the TextureView has a Surface, it opens a MediaPlayer and prepares it
 * asynchronously. playVideo either starts the prepared player or sets pendingPlay so onPrepared
 * starts it, and resetPlayer releases the player and restores the idle or ended controls.
 */
package com.fenvezo.union;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.fenvezo.union.util.AdUtils;
import com.fenvezo.union.util.DeviceUtils;
import com.fenvezo.union.util.Logger;
import com.fenvezo.union.util.PlayerManager;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 视频Surface视图
 */
@RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class NativeVideoView extends FrameLayout {

    private TextureView textureView;
    private ImageView coverImage;
    private ImageView playButton;
    private ImageView voiceButton;
    private RelativeLayout endOverlay;
    private TextView actionText;
    /**
     * Path of the downloaded video; progressTask opens a player only after AdUtils reports that
     * this file exists.
     */
    public String localPath;
    public String videoUrl;
    private String imageUrl;
    private MediaPlayer mediaPlayer;
    private NativeVideoResponse response;
    private Surface surface;

    private Bitmap coverBitmap;
    private Bitmap voiceOnBitmap;
    private Bitmap voiceOffBitmap;

    /**
     * Shared by textureView and coverImage, so updateLayoutSize resizes both by changing this one
     * object.
     */
    private LayoutParams videoLayoutParams;

    /**
     * Set true in initViews and back to false when the TextureView's surface becomes available.
     * progressTask opens a player only while it is false, so no player is created before the first
     * surface exists.
     */
    private AtomicBoolean listenerAdded = new AtomicBoolean(false);
    private boolean autoPlay = false;
    /**
     * Playback state passed to the end monitors. It starts at 1 and becomes 2 after a pause; after
     * resetPlayer it takes the response's play type, where 3 marks a finished video.
     */
    private int playState = 1;
    /**
     * Whole second where the current watched segment began; each pause path reports the segment
     * from here to the player's position and then moves it forward.
     */
    private int position = 0;
    private int viewWidth, viewHeight;
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Reports the end segment with the full duration as its end, then sets the response's play
     * type to 3 before resetPlayer reads it, so resetPlayer hides the play button and shows the
     * end overlay. Reposting progressTask afterwards opens and prepares a fresh player for a
     * replay, because resetPlayer released this one.
     */
    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer painter) {
            if (response != null) {
                Logger.debug("Mediaplayer----------------onCompletion");
                response.sendVideoPlayEndMonitors(playState, autoPlay, position, response.getVideoDuration());
                response.sendPlayCompleteMonitors();
                response.getActionListener().onVideoPlayComplete();
                response.setPlayType(3);
            }
            resetPlayer();
            if (handler != null) {
                handler.removeCallbacks(progressTask);
                handler.post(progressTask);
            }
        }
    };

    /**
     * Runs when prepareAsync finishes. If the response had no duration, it stores the player's
     * duration converted from milliseconds to seconds, so 15300 ms becomes 15. The player starts
     * here only when playVideo was called before preparation and left pendingPlay set; otherwise
     * it waits for playVideo.
     */
    private MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer player) {
            Logger.info("MediaPlayer.OnPreparedListener onPreparedListener---onPrepared");
            prepared = true;
            if (response != null && response.getVideoDuration() <= 0) {//未获取到视频总时长
                if (mediaPlayer != null) {
                    response.setVideoDuration(mediaPlayer.getDuration() / 1000);
                }
            }
            if (response != null) {
                response.getActionListener().onVideoReadyPlay();
            }
            position = 0;
            if (mediaPlayer != null && pendingPlay) {
                pendingPlay = false;
                mediaPlayer.start();
                attachPauseListener();
            }
        }
    };

    /**
     * The first rendered frame is the point where the cover can be hidden without exposing an
     * empty surface. Only then is the voice button shown, the overlay hidden and the start
     * monitors sent. Returning false leaves the info unhandled.
     */
    private MediaPlayer.OnInfoListener infoListener = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mp, int i, int i1) {
            Logger.debug("MediaPlayer.OnInfoListener----onInfo: i: " + i);
            if (i == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                if (coverImage != null) {
                    coverImage.setVisibility(View.INVISIBLE);
                }
                if (voiceButton != null) {
                    voiceButton.setVisibility(View.VISIBLE);
                }
                if (endOverlay != null) {
                    endOverlay.setVisibility(View.INVISIBLE);
                }
                if (response != null) {
                    response.getActionListener().onVideoStartPlay();
                    response.sendStartPlayMonitors();
                }
            }
            return false;
        }
    };

    /**
     * Only passes both error codes to the action listener. Returning false makes MediaPlayer go on
     * to call the completion listener, which reports the end and resets the player.
     */
    private MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
            if (response != null) {
                response.getActionListener().onVideoError("MediaPlayer--onError: " + i + "-" + i1);
            }
            return false;
        }
    };
    /**
     * Set by playVideo when the player is not yet prepared; onPrepared consumes it to start
     * playback, and pauseVideo and resetPlayer clear it.
     */
    public boolean pendingPlay = false;
    public boolean voiceOn = false;
    private float volume = 1f;
    /**
     * Starts true and tracks attachment, so refreshSource schedules progressTask only while the
     * view is in a window.
     */
    public boolean detached = true;
    /**
     * True between onPrepared and the next resetPlayer; playVideo and progressTask branch on it.
     */
    public boolean prepared = false;

    /**
     * Tracks no progress and only drives player creation. While no player is prepared and the
     * local file exists, it polls every 200 ms until a Surface exists. It then opens a player if
     * none exists and the surface flag has been cleared. Calling removeCallbacks before each
     * repost keeps a single pending copy of the task.
     */
    public Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (!prepared && AdUtils.fileExists(localPath)) {//没有完成异步加载MediaPlayer(prepared属性变量初始值为false,异步完成后变为true.)，创建MediaPlayer
                if (surface == null) {
                    if (handler != null) {
                        handler.removeCallbacks(this);
                        handler.postDelayed(this, 200);
                    }

                } else if (surface != null && !listenerAdded.get() && mediaPlayer == null) {
                    openMediaPlayer();
                }
            }
        }
    };

    /**
     * 监听TextureView的Surface可用与销毁
     */
    private TextureView.SurfaceTextureListener surfaceListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
            // Wraps the new texture in a Surface for the player and clears listenerAdded so
            // progressTask may open a player on it.
            surface = new Surface(surfaceTexture);
            listenerAdded.set(false);
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {

        }

        // The surface is dropped and the player released together. If playback moved past the last
        // reported second, that segment is reported first. Returning true lets the TextureView
        // release the SurfaceTexture itself.
        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
            try {
                surface = null;
                if (mediaPlayer != null) {
                    int currentPosition = mediaPlayer.getCurrentPosition() / 1000;
                    if (currentPosition > position) {
                        response.sendVideoPlayEndMonitors(playState, autoPlay, position, currentPosition);
                    }
                }
                resetPlayer();
            } catch (Exception e) {
                Logger.error(e);
            }
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

        }
    };

    public NativeVideoView(Context context) {
        super(context);
        initViews(context);
    }

    public NativeVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public NativeVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Children are added in stacking order: the texture is drawn lowest, then the cover, play
     * button and voice button, and the end overlay, added last by buildEndOverlay, sits on top.
     */
    private void initViews(Context context){
        float density = DeviceUtils.getDisplayMetrics(context).density;
        textureView = new TextureView(context);
        coverImage = new ImageView(context);
        playButton = new ImageView(context);
        Bitmap bitmapPlay = AdUtils.loadBitmap("play_video.png");
        playButton.setImageBitmap(bitmapPlay);
        int size = (int) (density * 35);
        LayoutParams params = new LayoutParams(size, size);
        params.gravity = Gravity.CENTER;
        playButton.setLayoutParams(params);
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                playVideo(voiceOn);
            }
        });

        addView(textureView);
        addView(coverImage);
        addView(playButton);

        // The voice button is 41 dp wide and 28.5 dp tall, with double padding on the right; at
        // density 3 that is 123 by 85 pixels after truncation.
        int vw = (int) (density * (30f + 11f));
        int vh = (int) (density * (28.5d));
        LayoutParams voiceParams = new LayoutParams(vw, vh);
        voiceButton = new ImageView(context);
        voiceOnBitmap = AdUtils.loadBitmap("list_voice_on.png");
        voiceOffBitmap = AdUtils.loadBitmap("list_voice_off.png");
        voiceButton.setImageBitmap(voiceOn ? voiceOnBitmap : voiceOffBitmap);
        int padding = (int) (density * 8);
        voiceButton.setPadding(padding, padding, padding * 2, padding);
        voiceParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        voiceButton.setLayoutParams(voiceParams);
        voiceButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon is switched from the current state before setVoiceOn flips it.
                if (voiceOn) {
                    voiceButton.setImageBitmap(voiceOffBitmap);
                } else {
                    voiceButton.setImageBitmap(voiceOnBitmap);
                }
                setVoiceOn(!voiceOn);
            }
        });
        addView(voiceButton);
        voiceButton.setVisibility(INVISIBLE);
        // buildEndOverlay always ends by making the overlay visible, so it is hidden again right
        // away. No response is bound yet, so the action text is the view-details label.
        buildEndOverlay();
        endOverlay.setVisibility(View.INVISIBLE);

        videoLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        videoLayoutParams.gravity = Gravity.CENTER;
        textureView.setLayoutParams(videoLayoutParams);

        coverImage.setLayoutParams(videoLayoutParams);
        coverImage.setAdjustViewBounds(true);

        setClickable(true);

        // The flag starts false, so the listener is always attached here, and the flag stays true
        // until a surface becomes available.
        if (!listenerAdded.getAndSet(true)) {
            textureView.setSurfaceTextureListener(surfaceListener);
        }
    }

    /**
     * Builds the overlay on first use and reuses it afterwards. Every call re-adds it if it has no
     * parent and refreshes the button label from the current response: download-now for app ads,
     * view-details otherwise. Every call also makes it visible.
     */
    private void buildEndOverlay() {

        if (endOverlay == null) {
            float density = DeviceUtils.getDisplayMetrics(getContext()).density;

            endOverlay = new RelativeLayout(getContext());
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            endOverlay.setLayoutParams(layoutParams);
            endOverlay.setBackgroundColor(Color.parseColor("#70000000"));

            RelativeLayout redirectLayout = new RelativeLayout(getContext());
            // The action button is 81.5 by 27 dp, centred, with a bitmap background; setBackground
            // needs API 16, so older versions use the older setter.
            RelativeLayout.LayoutParams ppp = new RelativeLayout.LayoutParams((int) (density * 81.5d), (int) (density * 27));
            ppp.addRule(RelativeLayout.CENTER_IN_PARENT);
            redirectLayout.setLayoutParams(ppp);
            Bitmap btnredirectBitmap = AdUtils.loadBitmap("list_video_btnback.png");
            if (Build.VERSION.SDK_INT >= 16) {
                redirectLayout.setBackground(new BitmapDrawable(getContext().getResources(), btnredirectBitmap));
            } else {
                redirectLayout.setBackgroundDrawable(new BitmapDrawable(getContext().getResources(), btnredirectBitmap));
            }
            actionText = new TextView(getContext());
            actionText.setSingleLine();
            actionText.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            String text;
            if (response != null) {
                text = response.isAppAd() ? "立即下载" : "查看详情";
            } else {
                text = "查看详情";
            }

            actionText.setText(text);
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the size is scaled by density here: 15
            // becomes 45 px at density 3.
            actionText.setTextSize(0, (int) (density * 15));

            Integer white = 0xfff4f5f5;
            actionText.setTextColor(white);

            RelativeLayout.LayoutParams pp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            pp.addRule(RelativeLayout.CENTER_IN_PARENT);
            redirectLayout.addView(actionText, pp);

            endOverlay.addView(redirectLayout);

            LinearLayout replayButton = new LinearLayout(getContext());
            replayButton.setOrientation(LinearLayout.HORIZONTAL);
            RelativeLayout.LayoutParams replayButtonLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            replayButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            replayButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            replayButton.setLayoutParams(replayButtonLayoutParams);
            int padding = (int) (8 * density);
            replayButton.setPadding(padding, padding, padding, padding);
            replayButton.setGravity(Gravity.CENTER_VERTICAL);

            ImageView iconShow = new ImageView(getContext());
            iconShow.setImageBitmap(AdUtils.loadBitmap("list_replay.png"));
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams((int) (12 * density), (int) (12.5d * density));
            iconShow.setLayoutParams(iconParams);
            // Margins are set on the params object after it was assigned; it is the same object,
            // so they still apply at layout.
            iconParams.setMargins(0, 0, padding, 0);
            replayButton.addView(iconShow);

            TextView text_replay = new TextView(getContext());
            text_replay.setSingleLine();
            text_replay.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            text_replay.setText("重播");
            text_replay.setTextSize(0, (int) (14 * density));

            Integer white1 = 0xffcacaca;
            text_replay.setTextColor(white1);
            replayButton.addView(text_replay);
            endOverlay.addView(replayButton);

            // Replay reuses playVideo with the current voice state. After completion no player is
            // prepared yet, so the start is deferred through pendingPlay until the freshly opened
            // player is ready.
            replayButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    playVideo(voiceOn);
                }
            });
            // Tapping the centred button hands the click to the response, and nothing happens
            // before a response is bound.
            redirectLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (response != null) {
                        response.setAdClick(getContext(), view);
                    }
                }
            });
        }

        if (endOverlay.getParent() == null) {
            addView(endOverlay);
        }

        if (actionText != null) {
            String text = null;
            if (response != null) {
                text = response.isAppAd() ? "立即下载" : "查看详情";
            } else {
                text = "查看详情";
            }
            actionText.setText(text);
        }

        endOverlay.setVisibility(View.VISIBLE);
    }

    /**
     * Fits the cover's aspect ratio inside the measured view. A 1080x600 view (1.8) with a
     * 1280x720 cover (about 1.778) is wider than the cover, so width becomes 600 times 1.778,
     * about 1066, and height stays 600. A 600x600 view instead keeps width 600 and gets height 600
     * / 1.778, about 337. Nothing happens until both the cover and a non-zero size are known,
     * which is why both setVideoSource and onLayout call it.
     */
    private void updateLayoutSize() {
        try {
            if (coverBitmap != null && viewWidth > 0 && viewHeight > 0) {
                final float bw = coverBitmap.getWidth();
                final float bh = coverBitmap.getHeight();
                final float bd = bw / bh;
                int w = viewWidth;
                int h = viewHeight;
                float vd = (float) viewWidth / (float) viewHeight;

                if (vd >= bd) {
                    w = (int) (viewHeight * bd);
                    videoLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                } else {
                    h = (int) (viewWidth / bd);
                    videoLayoutParams.gravity = Gravity.CENTER_VERTICAL;
                }
                videoLayoutParams.width = w;
                videoLayoutParams.height = h;
                Logger.info("requestUpdate---------updateViewLayout---------w: " + w + "-----h: " + h);
                // The new params are applied in a posted message, because this can run from
                // onLayout; the change then lands after the current layout pass rather than during
                // it.
                post(new Runnable() {
                    @Override
                    public void run() {
                        updateViewLayout(textureView, videoLayoutParams);
                        updateViewLayout(coverImage, videoLayoutParams);
                    }
                });
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Configures a new player on the current surface with all four listeners and prepares it
     * asynchronously, leaving the start decision to preparedListener. Volume is 0 unless voice is
     * on. Any exception during setup is reported to the action listener as an initialisation
     * error.
     */
    private void openMediaPlayer() {
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(AdUtils.fileExists(localPath) ? localPath : videoUrl);
            mediaPlayer.setSurface(surface);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(completionListener);
            mediaPlayer.setOnPreparedListener(preparedListener);
            mediaPlayer.setOnInfoListener(infoListener);
            mediaPlayer.setOnErrorListener(errorListener);
            mediaPlayer.setScreenOnWhilePlaying(true);

            mediaPlayer.prepareAsync();
            mediaPlayer.setVolume(voiceOn ? volume : 0, voiceOn ? volume : 0);

        } catch (Exception e) {
            if (response != null) {
                response.getActionListener().onVideoError("Mediaplayer初始化错误");
            }
            Logger.error(e);
        }
    }

    /**
     * Unregisters and releases the player, clears position and both flags, reloads playState from
     * the response and shows the cover. The play button shows only when the local file exists and
     * the video has not finished. For a finished video (play type 3) the end overlay is shown
     * instead, and with no local file the play button stays hidden.
     */
    private void resetPlayer() {
        try {
            PlayerManager.getInstance().unregister(mediaPlayer);
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            position = 0;
            pendingPlay = false;
            prepared = false;
            playState = response != null ? response.getPlayType() : 1;
            if (coverImage != null) {
                coverImage.setVisibility(View.VISIBLE);
            }
            if (playButton != null) {
                if (AdUtils.fileExists(localPath)) {
                    if (playState == 3) {
                        playButton.setVisibility(View.INVISIBLE);
                        buildEndOverlay();
                    } else {
                        playButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    playButton.setVisibility(View.INVISIBLE);
                }
            }
            if (voiceButton != null) {
                voiceButton.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Does its work in a message on the main-thread handler. It reloads the local path from the
     * response and reschedules player creation if the view is attached.
     */
    public void refreshSource() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (response != null) {
                    localPath = response.getVideoPath();
                }
                // The button stays hidden while a start is pending, since playVideo already hid
                // it.
                if (playButton != null && !pendingPlay) {
                    playButton.setVisibility(View.VISIBLE);
                }
                if (!detached && handler != null) {
                    handler.removeCallbacks(progressTask);
                    handler.post(progressTask);
                }
            }
        });
    }

    /**
     * Acts only on a playing player. The segment from position to the current second is reported
     * before position moves there: with position 0 and a pause at 12.8 s, 0 to 12 is reported and
     * position becomes 12. The player is then unregistered from PlayerManager, undoing
     * attachPauseListener.
     */
    public void pauseVideo() {
        Logger.debug("NativeVideoView----------------pauseVideo");
        pendingPlay = false;
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            if (playButton != null) {
                playButton.setVisibility(View.VISIBLE);
            }
            if (response != null) {
                response.sendVideoPlayEndMonitors(playState, autoPlay, position, mediaPlayer.getCurrentPosition() / 1000);
                response.getActionListener().onVideoPlayPause();
            }
            position = mediaPlayer.getCurrentPosition() / 1000;
            this.playState = 2;
            PlayerManager.getInstance().unregister(mediaPlayer);
        }
    }

    /**
     * The argument sets voiceOn and the voice icon, not whether to play. Before preparation the
     * start is deferred through pendingPlay, and afterwards a paused player resumes. Both start
     * paths register with PlayerManager through attachPauseListener.
     */
    public void playVideo(boolean play) {
        if (playButton != null) {
            playButton.setVisibility(View.INVISIBLE);
        }
        if (endOverlay != null) {
            endOverlay.setVisibility(View.INVISIBLE);
        }
        voiceOn = play;
        if (voiceButton != null) {
            voiceButton.setImageBitmap(voiceOn ? voiceOnBitmap : voiceOffBitmap);
        }
        if (!prepared) {
            pendingPlay = true;
            Logger.info("playVideo------is not Prepared");
        } else if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            attachPauseListener();
        }
    }

    /**
     * Applies at once to an existing player; a player opened later reads voiceOn in
     * openMediaPlayer.
     */
    public void setVoiceOn(boolean voiceOn) {
        this.voiceOn = voiceOn;
        if (mediaPlayer != null) {
            if (voiceOn) {
                mediaPlayer.setVolume(volume, volume);
            } else {
                mediaPlayer.setVolume(0, 0);
            }
        }
    }

    /**
     * Registers the current player so PlayerManager can ask it to pause. The callback's parameter
     * shadows the field, which by then may hold a newer player or null, so the two are compared
     * first. It then repeats pauseVideo's reporting and state update without unregistering.
     */
    private void attachPauseListener() {
        PlayerManager.getInstance().register(mediaPlayer, new PlayerManager.PlayerStateListener() {
            @Override
            public void onPauseRequest(MediaPlayer mediaPlayer) {
                if (mediaPlayer == NativeVideoView.this.mediaPlayer) {
                    if (NativeVideoView.this.mediaPlayer != null && NativeVideoView.this.mediaPlayer.isPlaying()) {
                        NativeVideoView.this.mediaPlayer.pause();
                        if (playButton != null) {
                            playButton.setVisibility(View.VISIBLE);
                        }
                        if (response != null) {
                            Logger.debug("Mediaplayer----------------NativeVideoManager--onPause");
                            response.sendVideoPlayEndMonitors(playState, autoPlay, position, NativeVideoView.this.mediaPlayer.getCurrentPosition() / 1000);
                            response.getActionListener().onVideoPlayPause();
                        }
                        position = NativeVideoView.this.mediaPlayer.getCurrentPosition() / 1000;
                        playState = 2;
                    }
                }
            }
        });
    }

    /**
     * Prefers the response's stored duration and falls back to the player's getDuration. It
     * returns -1 when neither is positive or when no player exists.
     */
    public int getVideoDuration() {
        int videoDuration = -1;
        if (response != null) {
            videoDuration = response.getVideoDuration();
        }
        if (videoDuration <= 0) {
            if (mediaPlayer == null) {
                return -1;
            }
            videoDuration = mediaPlayer.getDuration();
            if (videoDuration <= 0) {
                return -1;
            }
        }
        return videoDuration;
    }

    public int getCurrentPosition() {
        return mediaPlayer == null ? -1 : mediaPlayer.getCurrentPosition();
    }

    public boolean isPlaying() {
        return mediaPlayer == null ? false : mediaPlayer.isPlaying();
    }

    /**
     * Each attach restarts progressTask so a player can be opened once both the surface and the
     * file are ready.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        detached = false;
        if (handler != null) {
            handler.removeCallbacks(progressTask);
            handler.post(progressTask);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling the task stops the 200 ms surface polling; releasing the player is left to
        // the surface-destroyed callback.
        detached = true;
        if (handler != null) {
            handler.removeCallbacks(progressTask);
        }
    }

    /**
     * Only a change in measured size recalculates the video area, so repeated layouts at the same
     * size do not repost updateViewLayout.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        final int w = getMeasuredWidth();
        final int h = getMeasuredHeight();
        if (viewWidth != w || viewHeight != h) {
            viewWidth = w;
            viewHeight = h;
            updateLayoutSize();
        }
    }

    /**
     * Losing focus with a player pauses it, sending the pause reports, and then releases it.
     * progressTask is reposted, so a new player is prepared but not started, since resetPlayer
     * cleared pendingPlay. Regaining focus with a player that is not playing shows the cover over
     * the surface.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if (!hasWindowFocus) {
            if (mediaPlayer != null) {
                pauseVideo();
                resetPlayer();
                if (handler != null) {
                    handler.removeCallbacks(progressTask);
                    handler.post(progressTask);
                }
            }
        } else if (hasWindowFocus && mediaPlayer != null && !mediaPlayer.isPlaying() && coverImage != null) {
            coverImage.setVisibility(View.VISIBLE);
        }
        super.onWindowFocusChanged(hasWindowFocus);
    }

    /**
     * Starts INVISIBLE so the first change to VISIBLE counts as a transition and schedules
     * progressTask.
     */
    public int windowVisibility = View.INVISIBLE;

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        if (windowVisibility != VISIBLE && visibility == VISIBLE) {
            handler.removeCallbacks(progressTask);
            handler.post(progressTask);
        }
        windowVisibility = visibility;
        super.onWindowVisibilityChanged(visibility);
    }

    /**
     * A null response, or one without a cover bitmap, is ignored entirely, because the cover both
     * fills coverImage and sets the aspect ratio in updateLayoutSize. The response is linked back
     * to this view, and voice and autoplay are read before resetPlayer, which takes playState from
     * the response's play type.
     */
    public void setVideoSource(NativeVideoResponse response) {
        if (response == null){
            return;
        }
        Bitmap bitmap = response.getImage();
        if (bitmap == null){
            return;
        }
        this.coverBitmap = bitmap;
        this.response = response;
        this.response.setVideoView(this);
        this.localPath = this.response.getVideoPath();
        this.videoUrl = this.response.getVideoUrl();
        this.imageUrl = this.response.getImg_url();

            if (this.coverImage != null) {
                this.coverImage.setImageBitmap(bitmap);
            }

        voiceOn = this.response.isVideoVoiceOn();
        autoPlay = this.response.isAutoPlay();

        resetPlayer();
        updateLayoutSize();
        if (handler != null) {
            handler.removeCallbacks(progressTask);
            handler.post(progressTask);
        }

        // Autoplay is skipped when the play type is already 3, leaving the end overlay that
        // resetPlayer showed. Otherwise playVideo marks the start as pending until the new player
        // is prepared.
        if (autoPlay && this.response.getPlayType() != 3) {
            playVideo(voiceOn);
        }
    }
}
