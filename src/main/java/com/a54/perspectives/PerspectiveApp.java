/*
 * Start-up hook that initializes DBFlow's FlowManager, then Firebase, and turns on Crashlytics
 * crash collection before any activity is created.
 */
package com.a54.perspectives;

import android.app.Application;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.raizlabs.android.dbflow.config.FlowManager;

public class PerspectiveApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        FlowManager.init(this);

        FirebaseApp.initializeApp(this);
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
    }
}
