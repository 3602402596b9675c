/*
 * Plays one streamed video passed in by intent, lets the user save it to an app-named folder on
 * external storage, and shares that saved copy; it credits points once when addPoints, its
 * VideoCompletionListener callback, runs. onCreate reads the intent extras, fills the toolbar and
 * the random view, like and download counters, starts the player, and wires the download and share
 * buttons. Those buttons all look up the same <folder>/<videoName>.mp4 path. The rewarded flag
 * links addPoints to onBackPressed: until it is set, back shows a resume dialog instead of
 * leaving. A connectivity receiver is registered in onResume and removed in onPause, and
 * startPlayback either restarts the stream or shows a no-internet dialog.
 */
package com.garneria.videodekhepaisekamaye.Last_ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;

import com.garneria.videodekhepaisekamaye.R;
import com.garneria.videodekhepaisekamaye.Splash.activity.BackActivity;
import com.garneria.videodekhepaisekamaye.fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.Random;

import l3.DownloadProgress;
import l3.DownloadResult;
import l3.OnCompleteListener;
import l3.OnPauseListener;
import l3.OnProgressListener;
import l3.OnStartListener;

import p8.VideoCompletionListener;

import q8.PrefsHelper;

import s1.ImageLoader;
import s1.RequestBuilder;

import s3.DownloadInfo;
import s3.Downloader;

import app.util.AppUtils;
import app.util.NetworkChangeReceiver;

import z8.StyledToast;

public class Last_VideoPlayActivity extends AppCompatActivity implements VideoCompletionListener {

    /**
     * Static and reassigned to this on every onCreate, so it refers to the most recently created
     * instance; the handlers and dialogs below use it as their Context.
     */
    public static Activity activity;
    public String videoName,fileExtension;
    public String videoPath;
    public JCVideoPlayerStandard videoPlayer;
    public NetworkChangeReceiver connectivityReceiver;
    public GridLayoutManager layoutManager;
    /**
     * Static like activity, so both views are replaced by the newest instance's views each time
     * onCreate runs.
     */
    public static RelativeLayout timeCountLayout;
    public static TextView pointsText;
    public ImageView  downloadButton,whatsappButton, facebookButton,instagramButton,moreButton;
    public LinearLayout downloadProgressLayout;
    public ProgressBar downloadProgressBar;
    public TextView percentageText;
    public String shareSubject = "Watch Video Daily Earn";
    public String shareText = "Earn Money Online  (1 Video - RS.30) :- India's Number #01 Pay App  which gives you the highest amount of money, just watching video And get Rupee (1 Video - Rs.30). Download the app now from below link...\nhttps://play.google.com/store/apps/details?id=com.example.app";
    /**
     * Set only by addPoints, so points are credited at most once per activity instance;
     * onBackPressed reads it to decide between leaving directly and showing the resume dialog.
     */
    public boolean rewarded=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.lastactivity_video_play);
        StrictMode.VmPolicy.Builder builder=new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        activity = this;

        // Statusbar color change code
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            Drawable background1 = activity.getResources().getDrawable(R.drawable.app_bg1);

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activity.getResources().getColor(android.R.color.transparent));
            window.setNavigationBarColor(activity.getResources().getColor(android.R.color.transparent));
            window.setBackgroundDrawable(background1);
        }

        // The intent must carry videoPath, because replaceAll is called on the result directly;
        // spaces become %20 so the same string works as a URL for the player, the image loader and
        // the download request.
        videoPath = getIntent().getStringExtra("videoPath").replaceAll(" ", "%20");
        videoName = getIntent().getStringExtra("videoname");
        fileExtension=".mp4";

        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.lst_toolbar);
        TextView appname = (TextView) findViewById(R.id.lst_tvTitle);
        TextView videoname = (TextView) findViewById(R.id.lsttxt_videotitle);
        pointsText = (TextView) toolbar.findViewById(R.id.lst_txtpointvidplay);
        appname.setText(videoName);
        videoname.setText(videoName);
        pointsText.setText(PrefsHelper.getPointsText());

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        TextView viewTextView = findViewById(R.id.tvView);
        // nextInt's bound is exclusive, so nextInt(351) yields 0..350 and adding 150 gives
        // 150..500; for example, a draw of 0 shows "150K Views".
        int randomViewNumber = new Random().nextInt(350 + 1) + (150); // Generates a random number between 150 and 500
        String viewText = String.valueOf(randomViewNumber) + "K Views"; // Appending "K Views"
        viewTextView.setText(viewText);

        TextView likeTextView = findViewById(R.id.tvLike);
        int randomLikeNumber = new Random().nextInt(70 + 1) + (20); // Generates a random number between 20 and 90
        String likeText = String.valueOf(randomLikeNumber);
        likeTextView.setText(likeText);

        TextView downloadTextView = findViewById(R.id.lst_tvDownload);
        int randomDownloadNumber = new Random().nextInt(100 + 1) + (20); // Generates a random number between 20 and 120
        String downloadText = String.valueOf(randomDownloadNumber) + "k"; // Appending "k"
        downloadTextView.setText(downloadText);

        final CardView videoPlayerContainer = (CardView) findViewById(R.id.lst_linvideoplayer);
        videoPlayer = (JCVideoPlayerStandard) findViewById(R.id.lst_videoView);
        timeCountLayout = (RelativeLayout) findViewById(R.id.lst_rlTimeCount);
        final ProgressBar meterProgressBar = (ProgressBar) findViewById(R.id.lst_progresscount);
        final TextView countTextView = (TextView) findViewById(R.id.lst_tvtimecount);
        downloadButton = (ImageView) findViewById(R.id.lst_Download);
        whatsappButton = (ImageView) findViewById(R.id.lst_whatsapp);
        facebookButton = (ImageView) findViewById(R.id.lst_facebook);
        instagramButton = (ImageView) findViewById(R.id.lst_Instagram);
        moreButton = (ImageView) findViewById(R.id.lst_More);
        downloadProgressLayout= (LinearLayout) findViewById(R.id.lst_lindownloadprogress);
        downloadProgressBar = findViewById(R.id.lst_pbDownload);
        percentageText = findViewById(R.id.tvPercentage);
        // Loads a thumbnail from the video URL into the player's thumbnail view, so something is
        // shown before the first frame arrives.
        ImageLoader.getRetriever(this).get(this).load(videoPath).into(videoPlayer.thumbImageView);
        videoPlayer.setUp(videoPath, 1, "");
        // Simulates a tap on the start button, so playback begins as soon as the screen opens
        // without user input.
        videoPlayer.startButton.performClick();

        // The saved-video folder is <external storage root>/<app name>, and every existence check
        // and download below uses this same location.
        final String folderPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        final String name = getResources().getString(R.string.app_name);
        final File destinationFile = new File(folderPath + "/" + name);
        // mkdirs creates any missing parent folders, and its boolean result is ignored.
        if(!destinationFile.exists()){
            destinationFile.mkdirs();
        }
        // This check runs only once, during onCreate, so a download that finishes later leaves the
        // button visible until the activity is created again.
        if (new File(destinationFile+"/"+ videoName+fileExtension).exists()) {
            downloadButton.setVisibility(View.GONE);
        } else {
            downloadButton.setVisibility(View.VISIBLE);
        }
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(Last_VideoPlayActivity.this, "Downloading started", Toast.LENGTH_SHORT).show();
                downloadVideo(videoPath,videoName+fileExtension);
            }
        });
        // Built once and shared by the Facebook, Instagram and More handlers; each click calls
        // exists() again, so a file that appears after onCreate is still found.
        File filePathBuilder = new File(destinationFile + "/" + videoName+fileExtension);

        whatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This handler rebuilds the same path as a string on each click instead of using
                // the shared File above, but both name the same file.
                String filePathBuilder = destinationFile + "/" + videoName+fileExtension;
                File exist = new File(filePathBuilder);
                if (!exist.exists()) {
                    Toast.makeText(Last_VideoPlayActivity.this, "First Download Video", Toast.LENGTH_SHORT).show();
                } else {
                    if (isAppInstalled("com.whatsapp")) {
                        // The player is released before the share target opens, so playback stops
                        // when the user leaves to share.
                        videoPlayer.release();
                        // Share the downloaded video through WhatsApp
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setPackage("com.whatsapp");
                        shareIntent.setType("video/*");
                        // Appending an empty string leaves the path unchanged.
                        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filePathBuilder + "")));
                        startActivity(Intent.createChooser(shareIntent, "Share Video!"));
                    } else {
                        StyledToast.makeText(activity, "Please install Whatsapp.", Toast.LENGTH_SHORT, true).show();
                    }
                }
            }
        });

        facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!filePathBuilder.exists()) {
                    Toast.makeText(Last_VideoPlayActivity.this, "First Download Video", Toast.LENGTH_SHORT).show();
                } else {
                    if (isAppInstalled("com.facebook.katana")) {
                        File imageFileToShare = new File(filePathBuilder.getAbsolutePath());
                        Uri uri = Uri.fromFile(imageFileToShare);
                        videoPlayer.release();
                        // Create intent for sharing the video
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("video/*");
                        shareIntent.setPackage("com.facebook.katana");
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
                        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                        // Grants the receiving app read access to the Uri it is handed in
                        // EXTRA_STREAM.
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        // The intent is pinned to one package and sent without a chooser, so it
                        // goes straight to that app.
                        activity.startActivity(shareIntent);
                    } else {
                        StyledToast.makeText(activity, "Please install Facebook.", Toast.LENGTH_SHORT, true).show();
                    }
                }
            }
        });

        instagramButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!filePathBuilder.exists()) {
                    Toast.makeText(Last_VideoPlayActivity.this, "First Download Video", Toast.LENGTH_SHORT).show();
                } else {
                    if (isAppInstalled("com.instagram.android")) {
                        File imageFileToShare = new File(filePathBuilder.getAbsolutePath());
                        Uri uri = Uri.fromFile(imageFileToShare);
                        videoPlayer.release();
                        // Create intent for sharing the video
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("video/*");
                        shareIntent.setPackage("com.instagram.android");
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
                        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        activity.startActivity(shareIntent);
                    } else {
                        StyledToast.makeText(activity, "Please install Instagram.", Toast.LENGTH_SHORT, true).show();
                    }
                }
            }
        });

        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!filePathBuilder.exists()) {
                    Toast.makeText(Last_VideoPlayActivity.this, "First Download Video", Toast.LENGTH_SHORT).show();
                } else {
                    File imageFileToShare = new File(filePathBuilder.getAbsolutePath());
                    Uri uri = Uri.fromFile(imageFileToShare);
                    videoPlayer.release();
                    // Create intent for sharing the video
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("video/*");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    activity.startActivity(Intent.createChooser(shareIntent, "Share Video"));
                }
            }
        });

        // Create GridLayoutManager with 8 spans
        layoutManager = new GridLayoutManager(activity, 8);
        // Every seventh item spans the full width, the others take half
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With 8 spans, 4 is half a row and 8 a full row; positions 0 to 5 fill three rows
                // of two, position 6 takes a row alone, then 7 to 12 pair up again and 13 is full
                // width.
                return (position%7 == 6) ? 8 : 4;
            }
        });


    }
    // Function to show a dialog
    public void showResumeDialog() {
        // Any exception while building or showing the dialog is printed and swallowed, and in that
        // case no dialog appears.
        try {
            // Instantiate the lastdial_resumevideo layout
            final View view = LayoutInflater.from(this).inflate(R.layout.lastdial_resumevideo, findViewById(android.R.id.content), false);
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setView(view);
            final AlertDialog dialog = builder.create();
            // Non-cancelable, so back presses and outside touches cannot close it, and the user
            // must choose one of the two buttons.
            dialog.setCancelable(false);
            // A transparent window, so only the dialog layout's own background shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();

            // Initialize views on the dialog
            TextView continueButton = (TextView) view.findViewById(R.id.lst_btnContinue);
            TextView closeButton = (TextView) view.findViewById(R.id.lst_btnclosevideo);

            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Continue only closes the dialog; it does not set up or restart the player.
                    PrefsHelper.playBounceAnimation(continueButton);
                    dialog.dismiss();
                }
            });
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PrefsHelper.playBounceAnimation(closeButton);
                    dialog.dismiss();
                    // Close releases the player, finishes the activity and plays a right-slide
                    // exit animation, the same exit onBackPressed uses once the user has been
                    // rewarded.
                    videoPlayer.release();
                    finish();
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startPlayback(){
        // When offline, playback stops, the timer layout is hidden and a no-internet dialog with a
        // retry callback is shown.
        if(!AppUtils.isNetworkAvailable(this)){
            videoPlayer.release();
            timeCountLayout.setVisibility(View.GONE);
            AppUtils.showNoInternetDialog(this, new AppUtils.RetryCallback() {
                @Override
                public void onRetry() {
                    AppUtils.dismissNoInternetDialog();
                    // Retry dismisses the dialog and starts BackActivity without finishing this
                    // activity.
                    startActivity(new Intent(Last_VideoPlayActivity.this, BackActivity.class));
                }
            });
        }else{
            // When online, any no-internet dialog still showing is dismissed first, then the
            // player is set up again with the same path.
            AppUtils.dismissNoInternetDialog();
            videoPlayer.setUp(videoPath, 1, "");
            // The request's model fields are set directly instead of through load(), and
            // isModelSet marks the model as present before into() runs.
            RequestBuilder requestBuilder = ImageLoader.getRetriever(this).get(this).newRequest();
            requestBuilder.model = String.valueOf(Uri.parse(videoPath));
            requestBuilder.isModelSet = true;
            requestBuilder.into(videoPlayer.thumbImageView);
        }
    }

    public void downloadVideo(final String videoUrl, final String videoName) {
        try {
            // A request is enqueued with the system DownloadManager, with a notification on
            // completion and a listing in the downloads UI; no destination is set on it.
            final DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request=new DownloadManager.Request(Uri.parse(videoUrl));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setVisibleInDownloadsUi(true);
            downloadManager.enqueue(request);

            String folderPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            String name = getResources().getString(R.string.app_name);
            final File destinationFile = new File(folderPath + "/" + name);

            // A second transfer of the same URL goes to DownloadInfo and Downloader with the
            // app-named folder and the file name, the same folder and name the share buttons
            // check.
            DownloadInfo downloadInfo = new DownloadInfo(videoUrl,destinationFile.getAbsolutePath(), videoName);

            Downloader downloader = new Downloader(downloadInfo);

            // add listeners to receive the download progress
            downloader.onStartListener = new OnStartListener() {
            };
            downloader.onPauseListener = new OnPauseListener() {
                @Override
                public void onPause() {

                }
            };
            downloader.onProgressListener = new OnProgressListener() {
                @Override
                public void onProgress(DownloadProgress downloadProgress) {
                    // currentBytes is multiplied by 100 as a long before dividing, so the percent
                    // is not truncated to zero first; for example, 250 of 1000 bytes gives 25000 /
                    // 1000 = 25, shown as "25%".
                    int progress = (int) (downloadProgress.currentBytes*100L / downloadProgress.totalBytes);
                    downloadProgressBar.setProgress(progress);
                    percentageText.setText(progress+"%");
                }
            };
            // The completion listener is empty, so nothing here hides the download button or
            // updates the UI when the transfer ends.
            downloader.start(new OnCompleteListener() {
                @Override
                public void onComplete(DownloadResult downloadResult) {
                }
            });
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    public boolean isAppInstalled(String packageName) {
        boolean isInstalled;
        try {
            PackageManager pm = activity.getPackageManager();
            // getPackageInfo throws NameNotFoundException when the package is not installed, and
            // the catch turns that into false.
            pm.getPackageInfo(packageName, PackageManager.GET_META_DATA);
            isInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            isInstalled = false;
        }

        return isInstalled;
    }

    // Listener for adding points to the user's account
    @Override
    public void addPoints() {
        // Guards against crediting twice if the completion callback fires more than once for this
        // activity.
        if (!rewarded) {
            // Add points to the user's account
            PrefsHelper.addPoints(AppUtils.readTimeoutSeconds);
            pointsText.setText(PrefsHelper.getPointsText());
            // videoCount is kept as a string preference and defaults to "0" when absent; for
            // example, "4" is parsed, incremented and stored back as "5".
            PrefsHelper.putString("videoCount",String.valueOf(Integer.parseInt(PrefsHelper.getPrefs().getString("videoCount","0"))+1));
            rewarded=true;
            Toast.makeText(Last_VideoPlayActivity.this, AppUtils.readTimeoutSeconds+"Points Added Successfully", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Once rewarded, back leaves directly with the slide animation; otherwise the resume
        // dialog appears and the activity stays open.
        if (rewarded) {
            videoPlayer.release();
            finish();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        }else{
            showResumeDialog();
            // The player is released right after the dialog is shown, so playback has stopped even
            // if the user picks Continue.
            videoPlayer.release();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes the receiver registered in the matching onResume; the activity lifecycle runs
        // onResume before any onPause, so connectivityReceiver is set by then.
        unregisterReceiver(connectivityReceiver);
    }

    @Override
    public void onResume() {
        super.onResume(); // Always call the superclass method first


        // A new receiver is created on every resume and registered for connectivity changes, and
        // it receives this activity as its constructor argument.
        connectivityReceiver = new NetworkChangeReceiver(this);
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

}
