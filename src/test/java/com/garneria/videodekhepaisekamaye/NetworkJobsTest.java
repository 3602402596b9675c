/*
 * Runs the app's network-backed flows under Robolectric against a local HTTP backend that each
 * test starts in setUp and stops in tearDown. Screens are reached the way a user reaches them, by
 * chaining ScreensTest.open and ScreensTest.next, so every started Intent is checked before it is
 * launched. AppUtils.noInternetDialog and BaseFragment.pendingRequests are static and outlive a
 * test, so setUp resets both. Background work is awaited with until or idleAWhile: worker threads
 * get time to finish, then the main looper is drained so their callbacks run before the
 * assertions.
 */
package com.garneria.videodekhepaisekamaye;

import static com.garneria.videodekhepaisekamaye.StartTest.pref;
import static com.garneria.videodekhepaisekamaye.StartTest.until;
import static com.garneria.videodekhepaisekamaye.ScreensTest.next;
import static com.garneria.videodekhepaisekamaye.ScreensTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.garneria.videodekhepaisekamaye.Last_ui.Last_BottomNavigationActivity;
import com.garneria.videodekhepaisekamaye.Last_ui.Last_DownloadPlayActivity;
import com.garneria.videodekhepaisekamaye.Last_ui.Last_DownloadPlayActivity1;
import com.garneria.videodekhepaisekamaye.Last_ui.Last_MainActivity;
import com.garneria.videodekhepaisekamaye.Last_ui.Last_VideoPlayActivity;
import com.garneria.videodekhepaisekamaye.Splash.activity.BackActivity;
import com.garneria.videodekhepaisekamaye.Splash.activity.StartActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.adapter.ScanCompletedListener;
import app.util.AppUtils;
import app.util.PrefsManager;
import backend.BackendStandIn;
import fragment.HomeFragment;
import fragment.NotificationsFragment;
import ui.fragments.BaseFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

/** The network jobs (token, online videos, downloads, exit screen's app list) against the backend stand-in, each from the screen a user starts from. */
@RunWith(RobolectricTestRunner.class)
public class NetworkJobsTest {

    Application app = RuntimeEnvironment.getApplication();
    ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    /**
     * Captures the shadow's default active network before any test changes it, so tests can go
     * offline by setting null and later restore this value to go back online.
     */
    NetworkInfo online = connectivity.getActiveNetworkInfo();
    /**
     * Downloaded videos are expected in a folder named after the app under external storage;
     * downloadsTab puts files here and downloadAndShare checks the saved file here.
     */
    File folder = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name));
    BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = StartTest.startBackend(0);
        // Cleared so that the assertSame in onlineVideosAndNetworkChanges compares against a
        // dialog created in that test, not one left by an earlier test.
        AppUtils.noInternetDialog = null;
        // A leftover entry here would make a later reconnect skip its reload, as the last part of
        // onlineVideosAndNetworkChanges shows.
        BaseFragment.pendingRequests.clear();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Flattens a two-level layout: the list's first child must be a ViewGroup of row ViewGroups,
     * and their children are returned in row order. Only laid-out views are counted, and a
     * non-ViewGroup child fails the cast.
     */
    static List<View> cells(RecyclerView list) {
        List<View> cells = new ArrayList<>();
        ViewGroup rows = (ViewGroup) list.getChildAt(0);
        for (int r = 0; r < rows.getChildCount(); r++) {
            for (int c = 0; c < ((ViewGroup) rows.getChildAt(r)).getChildCount(); c++) {
                cells.add(((ViewGroup) rows.getChildAt(r)).getChildAt(c));
            }
        }
        return cells;
    }

    /**
     * Passing null means offline. The broadcast reaches the app's connectivity receivers, and
     * idling the main looper runs them before this returns.
     */
    void broadcastNetwork(NetworkInfo network) {
        shadowOf(connectivity).setActiveNetworkInfo(network);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Used where a test asserts that something did not happen, which until cannot wait for. The
     * 300 ms sleep gives background threads time to act, and the idle then delivers any callback
     * they posted.
     */
    static void idleAWhile() throws InterruptedException {
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Start screen, start, the hub's watch-video tile: the bottom-navigation screen once its home tab has loaded. */
    Last_BottomNavigationActivity videoList() {
        // The same token is registered with the backend and stored in preferences, so the start
        // flow uses a token the backend accepts.
        backend.issuedTokens.add("token-1");
        PrefsManager.getInstance(app).putPreference("token_str", "token-1");
        StartActivity start = open(StartActivity.class, null);
        start.findViewById(R.id.btn_start).performClick();
        Last_MainActivity hub = open(Last_MainActivity.class, next(start, Last_MainActivity.class));
        hub.findViewById(R.id.lst_Watchvideo).performClick();
        Last_BottomNavigationActivity screen = open(Last_BottomNavigationActivity.class, next(hub, Last_BottomNavigationActivity.class));
        // Three is the number of videos the backend serves, so this waits until the home tab has
        // finished loading.
        until(() -> home(screen).videos.size() == 3);
        return screen;
    }

    static HomeFragment home(Activity screen) {
        // Looks the fragment up in the framework FragmentManager. The cast fails if another tab is
        // in the container.
        return (HomeFragment) screen.getFragmentManager().findFragmentById(R.id.lst_frame_container);
    }

    @Test
    public void launchWithoutNetworkOrAnswer() throws Exception {
        // With no active network, launching shows only the check_internet toast.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        StartTest.launch();
        assertEquals(app.getString(R.string.check_internet), ShadowToast.getTextOfLatestToast());
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // The server answers every path with 200 and no body, because a length of -1 tells
        // HttpServer to send none.
        HttpServer empty = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        empty.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        empty.start();
        // The app's API calls are pointed at the empty server on its loopback address and random
        // port.
        AppUtils.apiBaseUrl = "http://" + empty.getAddress().getAddress().getHostAddress() + ":" + empty.getAddress().getPort() + "/";
        try {
            StartTest.launch();
            // An empty answer produces the data_fetch toast and leaves the stored token as an
            // empty string.
            until(() -> app.getString(R.string.data_fetch).equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("", pref("token_str"));
        } finally {
            empty.stop(0);
        }
    }

    @Test
    public void onlineVideosAndNetworkChanges() throws Exception {
        Last_BottomNavigationActivity screen = videoList();
        HomeFragment home = home(screen);
        List<View> cells = cells(home.recyclerView);
        assertEquals(3, cells.size());
        ImageView thumb = cells.get(0).findViewById(R.id.video_thumb);
        // Waits for the thumbnail to load before tapping play on the first cell.
        until(() -> thumb.getDrawable() != null);
        cells.get(0).findViewById(R.id.playImg).performClick();
        Intent play = next(screen, Last_VideoPlayActivity.class);
        // The play Intent carries the video URL built from the backend's base URL and its uploads
        // path.
        assertEquals(backend.url() + "uploads/video1.mp4", play.getStringExtra("videoPath"));
        assertEquals("Morning Walk", play.getStringExtra("videoname"));

        // The list is cleared before each network change, so a reload shows up as the list
        // refilling to three.
        home.videos.clear();
        broadcastNetwork(null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertSame(AppUtils.noInternetDialog, dialog);
        assertTrue(dialog.isShowing());
        // Pressing back on the offline dialog leads to a reload that refills the list.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        until(() -> home.videos.size() == 3);

        home.videos.clear();
        // Coming back online hides the dialog and also reloads the list.
        broadcastNetwork(online);
        assertFalse(dialog.isShowing());
        until(() -> home.videos.size() == 3);

        home.videos.clear();
        broadcastNetwork(null);
        // With a request recorded as pending, reconnecting still hides the dialog but starts no
        // reload, so the list stays empty after waiting.
        BaseFragment.pendingRequests.add("running");
        broadcastNetwork(online);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        idleAWhile();
        assertTrue(home.videos.isEmpty());
    }

    @Test
    public void downloadAndShare() throws Exception {
        Last_BottomNavigationActivity screen = videoList();
        cells(home(screen).recyclerView).get(0).findViewById(R.id.playImg).performClick();
        Intent play = next(screen, Last_VideoPlayActivity.class);
        Last_VideoPlayActivity video = open(Last_VideoPlayActivity.class, play);
        // Before any download, each of the four share buttons only toasts that the video must be
        // downloaded first.
        int[] shares = {R.id.lst_whatsapp, R.id.lst_facebook, R.id.lst_Instagram, R.id.lst_More};
        for (int share : shares) {
            video.findViewById(share).performClick();
            assertEquals("First Download Video", ShadowToast.getTextOfLatestToast());
        }
        List<String> percentages = new ArrayList<>();
        // Records every text the percentage label takes, so the test can check that progress was
        // reported in steps and not only at the end.
        video.percentageText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable text) {
                percentages.add(text.toString());
            }
        });
        assertEquals(View.VISIBLE, video.downloadButton.getVisibility());
        video.downloadButton.performClick();
        File file = new File(folder, "Morning Walk.mp4");
        until(() -> percentages.contains("100%"));
        assertTrue(percentages.size() > 1);
        assertEquals(100, video.downloadProgressBar.getProgress());
        // The saved file is named after the video title and must hold all 10240 bytes served.
        assertEquals(10240, file.length());

        String[] packages = {"com.whatsapp", "com.facebook.katana", "com.instagram.android"};
        String[] names = {"Whatsapp", "Facebook", "Instagram"};
        // While none of the three apps is installed, each app-specific share toasts an install
        // prompt. The package is then installed so the next loop can share through it.
        for (int i = 0; i < 3; i++) {
            video.findViewById(shares[i]).performClick();
            assertEquals("Please install " + names[i] + ".", ShadowToast.getTextOfLatestToast());
            PackageInfo info = new PackageInfo();
            info.packageName = packages[i];
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = packages[i];
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        for (int i = 0; i < 4; i++) {
            video.findViewById(shares[i]).performClick();
            Intent sent = shadowOf(video).getNextStartedActivity();
            // Shares may arrive wrapped in a chooser, so the inner Intent is unwrapped before
            // checking it.
            if (Intent.ACTION_CHOOSER.equals(sent.getAction())) {
                sent = sent.getParcelableExtra(Intent.EXTRA_INTENT);
            }
            // The first three shares target their app's package, while More leaves the package
            // unset. All four carry the downloaded file's URI.
            assertEquals(i < 3 ? packages[i] : null, sent.getPackage());
            assertEquals(Uri.fromFile(file), sent.getParcelableExtra(Intent.EXTRA_STREAM));
        }
        // Reopening the player for the same video once the file exists shows no download button.
        assertEquals(View.GONE, open(Last_VideoPlayActivity.class, play).downloadButton.getVisibility());
    }

    @Test
    public void downloadsTab() throws Exception {
        folder.mkdirs();
        File first = new File(folder, "A.mp4");
        File second = new File(folder, "B.mp4");
        new FileOutputStream(first).close();
        new FileOutputStream(second).close();
        // Only the two .mp4 files are expected to be listed; the .txt file is ignored, which gives
        // two cells.
        new FileOutputStream(new File(folder, "notes.txt")).close();
        Last_BottomNavigationActivity screen = videoList();
        screen.findViewById(R.id.navigation_notifications).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationsFragment tab = (NotificationsFragment) screen.getFragmentManager().findFragmentById(R.id.lst_frame_container);
        List<View> cells = cells(tab.recyclerView);
        assertEquals(2, cells.size());

        cells.get(0).findViewById(R.id.lst_Play).performClick();
        assertEquals(first.getAbsolutePath(), next(screen, Last_DownloadPlayActivity1.class).getStringExtra("video_path"));
        // Sharing hands the path to the media scanner. The test then completes the scan by calling
        // the listener itself, and the chooser must carry the content URI it is given, not the
        // file path.
        cells.get(0).findViewById(R.id.ivShare).performClick();
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(first.getAbsolutePath()));
        Uri scanned = Uri.parse("content://media/external/video/media/7");
        new ScanCompletedListener(tab.adapter).onScanCompleted(first.getAbsolutePath(), scanned);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(scanned, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));

        cells.get(0).findViewById(R.id.ivDelete).performClick();
        // The negative button leaves both the file and the list unchanged, so the old cell views
        // still refer to the first file.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.exists());
        assertEquals(2, cells(tab.recyclerView).size());
        cells.get(0).findViewById(R.id.ivDelete).performClick();
        // The positive button deletes the file and drops its row, which leaves only the second
        // file.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(first.exists());
        assertEquals(1, cells(tab.recyclerView).size());
        assertEquals(second.getAbsolutePath(), tab.videos.get(0).getStrVideoDownloadPath());
    }

    @Test
    public void downloadPlayers() {
        // The file need not exist; only the path handed to the VideoView is checked.
        String path = new File(folder, "A.mp4").getAbsolutePath();
        Intent intent = new Intent().putExtra("video_path", path);
        Last_DownloadPlayActivity1 player1 = open(Last_DownloadPlayActivity1.class, intent);
        // In this player, videoView is a ViewGroup whose first child is the actual VideoView.
        ShadowVideoView view1 = shadowOf((VideoView) ((ViewGroup) player1.videoView).getChildAt(0));
        assertEquals(path, Uri.parse(view1.getVideoURIString()).getPath());
        assertEquals(ShadowVideoView.START, view1.getCurrentVideoState());
        player1.backButton.performClick();
        assertTrue(player1.isFinishing());

        Last_DownloadPlayActivity player = open(Last_DownloadPlayActivity.class, intent);
        ShadowVideoView view = shadowOf(player.videoView);
        assertEquals(path, Uri.parse(view.getVideoURIString()).getPath());
        assertEquals(ShadowVideoView.START, view.getCurrentVideoState());
        // After playback stops, the completion callback starts the video again, so its state
        // returns to START.
        player.videoView.stopPlayback();
        view.getOnCompletionListener().onCompletion(null);
        assertEquals(ShadowVideoView.START, view.getCurrentVideoState());
        player.backButton.performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void exitScreen() throws Exception {
        StartActivity start = open(StartActivity.class, null);
        // Back on the start screen opens the exit screen instead of closing the app.
        start.onBackPressed();
        BackActivity exit = open(BackActivity.class, next(start, BackActivity.class));
        assertTrue(ShadowDialog.getLatestDialog() instanceof u2.i_2 && ShadowDialog.getLatestDialog().isShowing());
        GridView grid = exit.findViewById(R.id.gvAppList);
        // The backend's app list holds two entries. The response is stored as exit_json together
        // with the time it was fetched.
        until(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        assertTrue(pref("exit_json").contains("Photo Frames"));
        assertFalse(pref("time_of_get_app_EXIT").isEmpty());
        View cell = grid.getAdapter().getView(0, null, grid);
        assertEquals("Photo Frames", ((TextView) cell.findViewById(R.id.app_title)).getText().toString());
        grid.performItemClick(cell, 0, 0);
        assertEquals(Uri.parse("market://details?id=com.example.frames"), shadowOf(exit).getNextStartedActivity().getData());
        // With activity checking on, starting the market Intent fails because nothing resolves it,
        // and the screen falls back to a toast.
        shadowOf(app).checkActivities(true);
        grid.performItemClick(cell, 1, 1);
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
        shadowOf(app).checkActivities(false);

        String kept = "{\"data\":[{\"application_name\":\"Kept\",\"application_link\":\"market://x\",\"icon\":\"icon1.png\"}]}";
        // Cached JSON together with the recent fetch time is used as it stands: no refetch
        // happens, the cache is unchanged and the grid shows its one entry.
        PrefsManager.getInstance(app).putPreference("exit_json", kept);
        BackActivity again = open(BackActivity.class, null);
        idleAWhile();
        assertEquals(kept, pref("exit_json"));
        assertEquals(1, ((GridView) again.findViewById(R.id.gvAppList)).getAdapter().getCount());
        // Stamping the fetch time 7 hours in the past, in the date format the app stores, makes
        // the next open fetch again and show two entries.
        PrefsManager.getInstance(app).putPreference("time_of_get_app_EXIT",
                new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date(System.currentTimeMillis() - 7 * 3600000L)));
        BackActivity later = open(BackActivity.class, null);
        GridView laterGrid = later.findViewById(R.id.gvAppList);
        until(() -> laterGrid.getAdapter() != null && laterGrid.getAdapter().getCount() == 2);

        // Confirming exit and then pressing ok in the dialog finishes the screen, and the no
        // button finishes it too.
        later.yesButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertTrue(later.isFinishing());
        again.noButton.performClick();
        assertTrue(again.isFinishing());
        // The first back press only toasts. After waiting 2100 ms, the next press counts as a
        // first press again, and only a second press inside the window finishes the screen.
        exit.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        exit.onBackPressed();
        assertFalse(exit.isFinishing());
        exit.onBackPressed();
        assertTrue(exit.isFinishing());

        AtomicInteger requests = new AtomicInteger();
        // Replaces the app-list endpoint with one that counts requests and returns an empty list.
        backend.server.createContext("/webix/service/app_link/", exchange -> {
            requests.incrementAndGet();
            byte[] body = "{\"data\":[]}".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        // An empty cache forces a fetch. Exactly one request is made, the empty answer is cached,
        // and no adapter is set on the grid.
        PrefsManager.getInstance(app).putPreference("exit_json", "");
        BackActivity empty = open(BackActivity.class, null);
        until(() -> pref("exit_json").equals("{\"data\":[]}"));
        idleAWhile();
        assertEquals(1, requests.get());
        assertNull(((GridView) empty.findViewById(R.id.gvAppList)).getAdapter());
    }
}
