package com.garneria.videodekhepaisekamaye.fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;

import p8.VideoCompletionListener;

/**
 * A video player over android.media.MediaPlayer: the video shows on a SurfaceView, thumbImageView
 * is the thumbnail shown until playback starts and startButton the start button. Tapping
 * startButton plays the URL given to setUp (or resumes it), tapping the playing video pauses it,
 * and release() stops it. When a video has played to its end, the hosting screen's addPoints() is
 * called when it is a p8.VideoCompletionListener.
 */
public class JCVideoPlayerStandard extends FrameLayout implements SurfaceHolder.Callback,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    public SurfaceView surfaceView;
    public ImageView thumbImageView;
    public ImageView startButton;
    public TextView titleText;
    public SurfaceHolder surfaceHolder;
    public MediaPlayer mediaPlayer;
    public boolean prepared;
    public String url;

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context) {
        setBackgroundColor(Color.BLACK);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleText = new TextView(context);
        titleText.setTextColor(Color.WHITE);
        addView(titleText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startVideo();
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    startButton.setVisibility(VISIBLE);
                }
            }
        });
    }

    /**
     * Sets the video to play; the same URL again leaves the player as it is.
     */
    public void setUp(String url, int screen, String title) {
        if (url != null && url.equals(this.url)) {
            return;
        }
        release();
        this.url = url;
        titleText.setText(title);
    }

    /**
     * Resumes a paused video, or opens the URL and plays it once it is prepared.
     */
    public void startVideo() {
        if (mediaPlayer != null) {
            if (prepared) {
                mediaPlayer.start();
                startButton.setVisibility(GONE);
            }
            return;
        }
        if (url == null) {
            return;
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        try {
            mediaPlayer.setDataSource(url);
            if (surfaceHolder != null) {
                mediaPlayer.setDisplay(surfaceHolder);
            }
            mediaPlayer.prepareAsync();
            startButton.setVisibility(GONE);
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            release();
        }
    }

    /**
     * Stops the video and shows the thumbnail and the start button again.
     */
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        thumbImageView.setVisibility(VISIBLE);
        startButton.setVisibility(VISIBLE);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        mp.start();
        thumbImageView.setVisibility(GONE);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        release();
        Context context = getContext();
        while (!(context instanceof VideoCompletionListener) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof VideoCompletionListener) {
            ((VideoCompletionListener) context).addPoints();
        }
    }

    /**
     * A failed video stops; returning true keeps it from counting as completed.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        release();
        return true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }
}
