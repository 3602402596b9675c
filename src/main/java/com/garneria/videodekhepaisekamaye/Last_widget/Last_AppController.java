package com.garneria.videodekhepaisekamaye.Last_widget;

import android.app.Application;
import android.content.Context;

import q8.PrefsHelper;

/**
 * The application: keeps its context for the helpers and timers, and writes the default counts
 * (5 spins, scratches and slots) on a new install.
 */
public class Last_AppController extends Application {

    public static Context appContext;
    // Set while the scratch timer runs, cleared when it finishes.
    public static boolean scratchTimerRunning;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first: initDefaults reads the preferences through appContext.
        appContext = this;
        PrefsHelper.initDefaults();
    }
}
