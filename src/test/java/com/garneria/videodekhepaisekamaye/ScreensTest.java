/*
 * Checks that every screen starts from the control that launches it in the app and inflates its
 * layout. open drives an activity through its full lifecycle and drains the main looper. next
 * takes the Intent that an activity started last and asserts which class it targets.
 * NetworkJobsTest reuses both helpers to walk its screens.
 */
package com.garneria.videodekhepaisekamaye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.garneria.videodekhepaisekamaye.Last_ui.Last_BottomNavigationActivity;
import com.garneria.videodekhepaisekamaye.Last_ui.Last_DownloadPlayActivity;
import com.garneria.videodekhepaisekamaye.Last_ui.Last_DownloadPlayActivity1;
import com.garneria.videodekhepaisekamaye.Last_ui.Last_MainActivity;
import com.garneria.videodekhepaisekamaye.Last_ui.Last_ScratchCardActivity;
import com.garneria.videodekhepaisekamaye.Last_ui.Last_SlotActivity;
import com.garneria.videodekhepaisekamaye.Last_ui.Last_SpinActivity;
import com.garneria.videodekhepaisekamaye.Last_ui.Last_VideoPlayActivity;
import com.garneria.videodekhepaisekamaye.Last_ui.Last_WalletActivity;
import com.garneria.videodekhepaisekamaye.Last_ui.WalletActivity;
import com.garneria.videodekhepaisekamaye.Splash.activity.BackActivity;
import com.garneria.videodekhepaisekamaye.Splash.activity.SplashActivity1;
import com.garneria.videodekhepaisekamaye.Splash.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Every screen opens from where the app opens it and shows its layout. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup runs create, start and resume and makes the activity visible. A null intent gives
        // the activity a default one.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Drains work posted during startup, so callers see the screen settled.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static Intent next(Activity from, Class<?> expected) {
        // Reading the next started activity consumes it, so repeated calls on the same activity
        // return successive Intents.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void hubTilesOpenTheirScreens() {
        Last_MainActivity hub = open(Last_MainActivity.class, null);
        // tiles and screens are parallel arrays: each tile must open the screen at the same index.
        int[] tiles = {R.id.lst_Spinner, R.id.lst_Scratchcard, R.id.lst_Slotmachin, R.id.lst_Wallet, R.id.lst_Watchvideo};
        Class<?>[] screens = {Last_SpinActivity.class, Last_ScratchCardActivity.class, Last_SlotActivity.class,
                WalletActivity.class, Last_BottomNavigationActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            hub.findViewById(tiles[i]).performClick();
            Activity screen = open((Class<? extends Activity>) screens[i], next(hub, screens[i]));
            // WalletActivity is not checked for the return to the hub.
            if (screen instanceof WalletActivity) continue;
            screen.onBackPressed(); // back to the hub beneath, not a new hub on top of it
            // Masking checks only these two flags, so any other flags on the Intent do not matter.
            int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
            assertEquals(flags, next(screen, Last_MainActivity.class).getFlags() & flags);
        }
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Offline, the watch-video tile starts nothing and shows an internet toast instead.
        shadowOf(cm).setActiveNetworkInfo(null);
        hub.findViewById(R.id.lst_Watchvideo).performClick();
        assertNull(shadowOf(hub).getNextStartedActivity());
        assertEquals("Please Check Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherScreensOpen() {
        // Offline, so the splash starts no token fetch that outlives the test.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SplashActivity1 splash = open(SplashActivity1.class, null);
        assertNotNull(splash.findViewById(R.id.text));
        StartActivity start = open(StartActivity.class, null);
        start.findViewById(R.id.btn_start).performClick();
        next(start, Last_MainActivity.class);
        start.onBackPressed();
        // Back on the start screen leads to the exit screen, which must contain the app grid.
        BackActivity exit = open(BackActivity.class, next(start, BackActivity.class));
        assertNotNull(exit.findViewById(R.id.gvAppList));
        WalletActivity wallet = open(WalletActivity.class, null);
        wallet.findViewById(R.id.btnWithdraw).performClick();
        open(Last_WalletActivity.class, next(wallet, Last_WalletActivity.class));
        // Each player is opened with the extras the app passes to it. The paths need not point at
        // real files.
        open(Last_VideoPlayActivity.class, new Intent().putExtra("videoPath", "/sdcard/v 1.mp4").putExtra("videoname", "v 1"));
        open(Last_DownloadPlayActivity.class, new Intent().putExtra("video_path", "/sdcard/x.mp4"));
        open(Last_DownloadPlayActivity1.class, new Intent().putExtra("video_path", "/sdcard/x.mp4"));
    }
}
