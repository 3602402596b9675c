/*
 * Checks the video reward through the real screens. A loopback HTTP server serves one video entry,
 * the hub's watch-video tile leads to the video list, and its play button opens the player.
 * ShadowMediaPlayer is told each video's length, so advancing the main looper's clock plays it to
 * its end. The reward is read back from the "point" and "videoCount" preferences. A second test
 * backs out before the end and checks the resume dialog and that no points are added.
 */
package com.garneria.videodekhepaisekamaye;

import static com.garneria.videodekhepaisekamaye.ScreensTest.next;
import static com.garneria.videodekhepaisekamaye.ScreensTest.open;
import static com.garneria.videodekhepaisekamaye.WalletTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.garneria.videodekhepaisekamaye.Last_ui.Last_BottomNavigationActivity;
import com.garneria.videodekhepaisekamaye.Last_ui.Last_MainActivity;
import com.garneria.videodekhepaisekamaye.Last_ui.Last_VideoPlayActivity;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import app.util.AppUtils;
import q8.PrefsHelper;

/** The video reward: a video played to its end adds AppUtils.readTimeoutSeconds points once per opening. */
@RunWith(RobolectricTestRunner.class)
public class VideoRewardTest {

    static Last_VideoPlayActivity play(Intent intent) {
        // The player opens the path with its spaces percent-encoded, so the media info is
        // registered under that form; MediaInfo(5000, 300) gives a 5000 ms video that takes 300 ms
        // to prepare.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(intent.getStringExtra("videoPath").replace(" ", "%20")),
                new ShadowMediaPlayer.MediaInfo(5000, 300));
        Last_VideoPlayActivity screen = open(Last_VideoPlayActivity.class, intent);
        toEnd();
        return screen;
    }

    static void toEnd() {
        // The first 300 ms finish preparation and the next 5000 ms play the whole video, so its
        // completion runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
    }

    static String points() {
        // Points are kept as a string; an empty result means no value was stored.
        return PrefsHelper.getPrefs().getString("point", "");
    }

    @Test
    public void videoPlayedToItsEndAddsPointsOncePerOpening() throws Exception {
        // Port 0 picks a free loopback port; the handler answers every path with the same one-item
        // list, so whichever endpoint the list screen calls gets it.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The space in the file name checks that the URL reaches the player's intent unchanged and
        // is only encoded for the media source.
        String video = "http://localhost:" + server.getAddress().getPort() + "/v 1.mp4";
        byte[] list = ("{\"data\":[{\"id\":\"1\",\"name\":\"v 1\",\"url\":\"" + video + "\",\"thumb\":\"t.png\"}]}").getBytes();
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, list.length);
            exchange.getResponseBody().write(list);
            exchange.close();
        });
        server.start();
        // The static base URL is saved here and restored in finally, so later tests see the
        // original value.
        String api = AppUtils.apiBaseUrl;
        AppUtils.apiBaseUrl = "http://localhost:" + server.getAddress().getPort() + "/";
        try {
            Last_MainActivity hub = open(Last_MainActivity.class, null);
            hub.findViewById(R.id.lst_Watchvideo).performClick();
            Last_BottomNavigationActivity videos = open(Last_BottomNavigationActivity.class, next(hub, Last_BottomNavigationActivity.class));
            View playButton = null;
            // The list loads in the background, so the loop sleeps and idles up to 100 times,
            // about five seconds, until a play button exists.
            for (int i = 0; i < 100 && (playButton = videos.findViewById(R.id.playImg)) == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            playButton.performClick();
            Intent intent = next(videos, Last_VideoPlayActivity.class);
            assertEquals(video, intent.getStringExtra("videoPath"));
            Last_VideoPlayActivity screen = play(intent);
            // After one full play, the 20 points, a video count of 1, the point label and the
            // toast all agree.
            assertEquals("20", points());
            assertEquals("1", PrefsHelper.getPrefs().getString("videoCount", ""));
            assertEquals("20", text(screen, R.id.lst_txtpointvidplay));
            assertEquals("20Points Added Successfully", ShadowToast.getTextOfLatestToast());
            // Restarting and finishing the video within the same opening must not add more points.
            screen.videoPlayer.startButton.performClick();
            toEnd();
            assertEquals("20", points());
            screen.onBackPressed();
            assertTrue(screen.isFinishing());
            // Opening the player again with the same intent counts as a new opening, so the reward
            // is paid again: 20 + 20 = 40, and the count becomes 2.
            play(intent);
            assertEquals("40", points());
            assertEquals("2", PrefsHelper.getPrefs().getString("videoCount", ""));
        } finally {
            AppUtils.apiBaseUrl = api;
            server.stop(0);
        }
    }

    @Test
    public void backBeforeTheRewardAsksToResume() {
        // The path is registered percent-encoded, matching the form the player opens.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/v%201.mp4"), new ShadowMediaPlayer.MediaInfo(5000, 300));
        Last_VideoPlayActivity screen = open(Last_VideoPlayActivity.class, new Intent().putExtra("videoPath", "/sdcard/v 1.mp4").putExtra("videoname", "v 1"));
        // Only 1000 of the 5000 ms are played, so the video has not ended when back is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        screen.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Continue closes the dialog and keeps the player open.
        dialog.findViewById(R.id.lst_btnContinue).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Closing the video dismisses the dialog and finishes the screen.
        dialog.findViewById(R.id.lst_btnclosevideo).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(screen.isFinishing());
        // Running the clock past the video's end after closing must still add nothing; the "0"
        // default also covers a missing key.
        toEnd();
        assertEquals("0", PrefsHelper.getPrefs().getString("point", "0"));
    }
}
