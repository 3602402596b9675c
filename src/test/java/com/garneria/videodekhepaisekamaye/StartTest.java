/*
 * Drives the app's start path under Robolectric against a local BackendStandIn server. The
 * server's URL is written into the static base URLs the app reads, and the launcher activity is
 * built from the package manager's launch intent. The test then waits for a token to appear in
 * preferences before advancing the main looper's clock. Each screen reached is printed as its
 * visible texts, walked depth first. The backend is stopped in a finally block, so it stops even
 * when an assertion fails.
 */
package com.garneria.videodekhepaisekamaye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garneria.videodekhepaisekamaye.Splash.activity.BackActivity;
import com.garneria.videodekhepaisekamaye.Splash.activity.StartActivity;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.util.AppUtils;
import app.util.PrefsManager;
import backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command: the backend stand-in on -Dbackend.port (default a free port), the app launched
 * from the manifest's launcher activity, each screen reached printed with its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Starts the backend stand-in and points the app's settings at it. */
    static BackendStandIn startBackend(int port) throws IOException {
        BackendStandIn backend = new BackendStandIn(new File("."), port).start();
        // These static fields are set before launch(), so screens built afterwards see the
        // backend's address; backend.url() is joined directly with relative paths, so it must end
        // with a slash.
        AppUtils.apiBaseUrl = backend.url() + "api/";
        AppUtils.uploadBaseUrl = backend.url() + "uploads/";
        BackActivity.baseUrl = backend.url() + "webix/service/";
        BackActivity.iconBaseUrl = backend.url() + "webix/images/";
        return backend;
    }

    /** Lets background threads post back to the main looper until the condition holds (10 s at most). */
    static void until(BooleanSupplier condition) {
        // The deadline is fixed once, before the first idle, so the whole wait, looper work
        // included, is bounded by ten seconds; a failed assertTrue ends the wait with "timed out".
        long end = System.currentTimeMillis() + 10000;
        // Idling first runs work that is already posted, so a condition that already holds costs
        // no sleep.
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // Sleeping gives background threads time to post their results, which the idle
                // below then runs on the main looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static String pref(String key) {
        return PrefsManager.getInstance(RuntimeEnvironment.getApplication()).getPreference(key);
    }

    static Activity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The launch intent names the manifest's launcher activity, so the test starts where the
        // app would.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return launch(intent);
    }

    static Activity launch(Intent intent) throws Exception {
        // The class is loaded from the intent's component name, so the intent must be explicit;
        // setup() takes the activity through create, start, resume and visible.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        printTexts(screen.getWindow().getDecorView());
    }

    static void printTexts(View view) {
        // A view that is not shown hides its whole subtree, so the walk stops here instead of
        // printing texts the user can't see.
        if (!view.isShown()) {
            return;
        }
        // Buttons and edit fields are TextViews too, so their labels and contents are printed;
        // empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Test
    public void start() throws Exception {
        // Without a backend.port property the port is 0, which is passed to BackendStandIn as is.
        BackendStandIn backend = startBackend(Integer.getInteger("backend.port", 0));
        try {
            System.out.println("backend stand-in at " + backend.url());
            Activity splash = launch();
            print(splash);
            // until() polls until the token_str preference is non-empty, and the backend must have
            // issued that exact token.
            until(() -> !pref("token_str").isEmpty());
            assertTrue(backend.issuedTokens.contains(pref("token_str")));
            // Five seconds of main-looper time are run so that a delayed transition posted by the
            // splash screen fires; the next started activity must then be StartActivity, and the
            // splash must be finishing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            Intent next = shadowOf(splash).getNextStartedActivity();
            assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(splash.isFinishing());
            // Robolectric only records the started intent, so it is launched by hand.
            print(launch(next));
        } finally {
            backend.stop();
        }
    }
}
