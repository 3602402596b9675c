/*
 * Plays the video named by the "video_path" intent extra in the ExoMedia VideoView. On API 21 and
 * up it first gives the window transparent system bars over a drawable background. The back image
 * delegates to onBackPressed. Unlike the MediaController-based player, the path is parsed as given
 * and no media controller is attached.
 */
package com.garneria.videodekhepaisekamaye.Last_ui;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.garneria.videodekhepaisekamaye.R;

import androidx.appcompat.app.AppCompatActivity;

public class Last_DownloadPlayActivity1 extends AppCompatActivity {

    public Activity activity;

    public ImageView backButton;

    public String videoPath;

    public VideoView videoView;



    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);



        setContentView(R.layout.lastactivity_download_play1);
        this.activity = this;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.activity.getWindow();
            Drawable drawable = this.activity.getResources().getDrawable(R.drawable.app_bg1);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.activity.getResources().getColor(android.R.color.transparent));
            window.setNavigationBarColor(this.activity.getResources().getColor(android.R.color.transparent));
            window.setBackgroundDrawable(drawable);
        }


        // The extra goes to Uri.parse unchanged, so spaces in the path are not encoded here.
        this.videoPath = getIntent().getStringExtra("video_path");
        this.backButton = (ImageView) findViewById(R.id.lst_ivBack);
        // The back image runs the same path as the system back key, and that path only defers to
        // the superclass.
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Last_DownloadPlayActivity1.this.onBackPressed();
            }
        });
        this.videoView = (VideoView) findViewById(R.id.lst_videoView);
        this.videoView.setVideoURI(Uri.parse(this.videoPath));
        this.videoView.start();
        this.videoView.setOnCompletionListener(new OnCompletionListener() {
        });
    }
}
