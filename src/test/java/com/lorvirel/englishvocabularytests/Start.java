/*
 * Runs the app once under Robolectric and prints what its main screen holds. The splash is built
 * first; each of fifteen rounds sleeps 100 ms of real time and then advances the main looper's
 * clock by 100 ms, covering the splash's 1.5 s. The main screen is then built from the intent that
 * the splash started, and its title, categories, house ad text and the hits that the tracker kept
 * are written to standard output.
 */
package com.lorvirel.englishvocabularytests;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvirel.englishvocabularytests.activity.AnalyticsApplication;
import com.lorvirel.englishvocabularytests.activity.MainScreenActivity;
import com.lorvirel.englishvocabularytests.activity.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import publisher.PublisherServer;

/**
 * The start, not a test: Robolectric hosts the app, the publisher's server is the stand-in in stubs/publisher, the
 * launcher's SplashScreenActivity runs its 1.5 s and the main screen that it opens is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        PublisherServer.install();
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        for (int i = 0; i < 15; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        MainScreenActivity main = Robolectric.buildActivity(MainScreenActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        System.out.println("Title: " + main.getSupportActionBar().getTitle());
        ListView categories = (ListView) main.findViewById(R.id.categoryList);
        for (int i = 0; i < categories.getCount(); i++) {
            System.out.println("Category: " + categories.getItemAtPosition(i));
        }
        System.out.println("House ad: " + ((TextView) main.findViewById(R.id.houseAd)).getText());
        // sent is the list of hits that the Tracker class used here keeps, each with the screen
        // name of its moment.
        System.out.println("Analytics: " + ((AnalyticsApplication) RuntimeEnvironment.getApplication()).getDefaultTracker().sent);
    }
}
