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

import p8.ListAdapter;

/**
 * A video player over android.media.MediaPlayer: the video shows on a SurfaceView, U is the
 * thumbnail shown until playback starts and i the start button. Tapping i plays the URL given to
 * setUp (or resumes it), tapping the playing video pauses it, and w() stops it. When a video has
 * played to its end, the hosting screen's addPoints() is called when it is a p8.ListAdapter.
 */
public class JCVideoPlayerStandard extends FrameLayout implements SurfaceHolder.Callback,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    public SurfaceView surfaceView;
    public ImageView U;
    public ImageView i;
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
        U = new ImageView(context);
        U.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(U, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleText = new TextView(context);
        titleText.setTextColor(Color.WHITE);
        addView(titleText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        i = new ImageView(context);
        i.setImageResource(android.R.drawable.ic_media_play);
        addView(i, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        i.setOnClickListener(new OnClickListener() {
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
                    i.setVisibility(VISIBLE);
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
        w();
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
                i.setVisibility(GONE);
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
            i.setVisibility(GONE);
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            w();
        }
    }

    /**
     * Stops the video and shows the thumbnail and the start button again.
     */
    public void w() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        U.setVisibility(VISIBLE);
        i.setVisibility(VISIBLE);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        mp.start();
        U.setVisibility(GONE);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        w();
        Context context = getContext();
        while (!(context instanceof ListAdapter) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof ListAdapter) {
            ((ListAdapter) context).addPoints();
        }
    }

    /**
     * A failed video stops; returning true keeps it from counting as completed.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        w();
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
        w();
    }
}
