/*
 * Plays one video, given as the "video_path" intent extra, in a VideoView with standard media
 * controls, and restarts it from the beginning each time it completes. onCreate does all the work:
 * it styles the window, reads the path, wires the back image to onBackPressed, sets the URI,
 * attaches the controller and starts playback.
 */
package com.garneria.videodekhepaisekamaye.Last_ui;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.garneria.videodekhepaisekamaye.R;

import androidx.appcompat.app.AppCompatActivity;

public class Last_DownloadPlayActivity extends AppCompatActivity {


    public ImageView backButton;

    public String videoPath;

    public VideoView videoView;

    public Activity activity;


    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.lastactivity_download_play);

        this.activity = this;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.activity.getWindow();
            Drawable drawable = this.activity.getResources().getDrawable(R.drawable.app_bg1);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.activity.getResources().getColor(android.R.color.transparent));
            window.setNavigationBarColor(this.activity.getResources().getColor(android.R.color.transparent));
            window.setBackgroundDrawable(drawable);
        }

        // Spaces become %20 before parsing, so "my clip.mp4" turns into "my%20clip.mp4". videoPath
        // keeps this encoded form, and the replay listener reuses it.
        this.videoPath = getIntent().getStringExtra("video_path").replaceAll(" ", "%20");
        this.backButton = (ImageView) findViewById(R.id.lst_ivBack);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Last_DownloadPlayActivity.this.onBackPressed();
            }
        });
        this.videoView = (VideoView) findViewById(R.id.lst_videoView);
        this.videoView.setVideoURI(Uri.parse(this.videoPath));
        // The controller is anchored to the video view and also drives it as its media player. Its
        // play, pause and seek controls therefore act on this video.
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(this.videoView);
        mediaController.setMediaPlayer(this.videoView);
        this.videoView.setMediaController(mediaController);
        this.videoView.start();
        // On completion the same URI is set again and playback restarts, looping the video until
        // the activity goes away.
        this.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                Last_DownloadPlayActivity.this.videoView.setVideoURI(Uri.parse(Last_DownloadPlayActivity.this.videoPath));
                Last_DownloadPlayActivity.this.videoView.start();
            }
        });
    }
}
