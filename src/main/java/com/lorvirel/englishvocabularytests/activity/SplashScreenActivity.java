/*
 * Shows the splash layout for a fixed delay, then opens MainScreenActivity and closes itself.
 * Before that it loads the saved language into LiveObjects.lang, which the other screens use as
 * their asset folder. It also starts a background download of house ad data, which
 * Utils.initializeAdsObjects parses when it arrives. The timer does not wait for the download, so
 * the main screen may start before any ad data exists, and failures in the download are dropped
 * without notice.
 */
package com.lorvirel.englishvocabularytests.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lorvirel.englishvocabularytests.R;
import com.lorvirel.englishvocabularytests.dto.LiveObjects;
import com.lorvirel.englishvocabularytests.utils.Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class SplashScreenActivity extends Activity {

    /**
     * Splash delay in milliseconds.
     */
    private int TIME_OUT = 1500;
    private LinearLayout buttonLayout;
    private EditText ip;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        SharedPreferences preferences = getSharedPreferences("langpref", Context.MODE_PRIVATE);
        // Read here before any other screen opens; with no saved choice the language is "en".
        LiveObjects.lang = preferences.getString("lang", "en");
        try{
        MyHouseAdsTask myHouseAdsTask = new MyHouseAdsTask();
        myHouseAdsTask.execute("https://vocab-publisher.example/house_ads.txt");
    } catch (Exception e) {
    }
        // The delay runs apart from the download, whose result may arrive after this activity has
        // finished.
        new Handler().postDelayed(new Runnable() {

            /*
             * Showing splash screen with a timer.
             */

            @Override
            public void run() {
                // This method will be executed once the timer is over
                // Start your app main activity
                Intent i = new Intent(SplashScreenActivity.this, MainScreenActivity.class);
                startActivity(i);

                // close this activity
                finish();
            }
        }, TIME_OUT);
    }


    private class MyHouseAdsTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            String result = "";

            boolean fetched = false;

            // Same retry scheme as the dictionaries download: at most ten attempts, each failure
            // clears the partial text, and ten failures end with "".
            int failureCount = 0;
            // Retry the download up to 10 times before giving up
            while (!fetched && failureCount < 10) {

                try {
                    URL url = new URL(params[0]);
                    URLConnection conn = url.openConnection();
                    try (BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()))) {
                        String line;
                        while ((line = br.readLine()) != null) {
                            result += line;
                        }
                    }
                    fetched = true;
                } catch (MalformedURLException e) {
                    failureCount++;
                    e.printStackTrace();
                    result = "";
                    fetched = false;
                } catch (IOException e) {
                    failureCount++;
                    e.printStackTrace();
                    result = "";
                    fetched = false;
                } catch (Exception e) {
                    failureCount++;
                    e.printStackTrace();
                    result = "";
                    fetched = false;
                }

            }

            return result;
        }


        @Override
        protected void onPostExecute(String result) {
            // Only non-empty text is passed on; an empty result, meaning every attempt failed,
            // skips ad setup.
            if (result != null && !result.isEmpty()) {
                try {

                    // Exceptions thrown while setting up the ad objects are ignored, so bad ad
                    // data does not stop the app.
                    Utils.initializeAdsObjects(result);
                } catch (Exception e) {

                }

            }
        }

    }

}
