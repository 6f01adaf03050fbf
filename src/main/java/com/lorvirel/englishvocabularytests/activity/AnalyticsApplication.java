/*
 * Creates one analytics tracker on first request and hands the same one to every screen that casts
 * its application to this class.
 */
package com.lorvirel.englishvocabularytests.activity;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class AnalyticsApplication extends Application {
    private Tracker mTracker;

    /**
     * Synchronized so two first calls at once cannot each build a tracker.
     */
    synchronized public Tracker getDefaultTracker() {
        if (mTracker == null) {
            mTracker = GoogleAnalytics.getInstance(this).newTracker("UA-XXXXXXXX-X");
        }

        return mTracker;
    }
}
