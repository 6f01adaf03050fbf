/*
 * Builds the first list screen from the current language's main.js asset. populateCategories
 * parses its "menu" array into LinkObj rows, and a tap puts the chosen link in LiveObjects.currObj
 * before TestsActivity starts. The options menu opens OtherDictionariesActivity, or opens a
 * language picker that saves the choice, sets LiveObjects.lang and rebuilds the list in place.
 * Between onResume and onPause the screen is Utils.houseAdsListener, so house ads parsed while it
 * is open appear at once, and ads parsed earlier appear on resume.
 */
package com.lorvirel.englishvocabularytests.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvirel.englishvocabularytests.R;
import com.lorvirel.englishvocabularytests.adapter.TestAdapter;
import com.lorvirel.englishvocabularytests.dto.Dictionary;
import com.lorvirel.englishvocabularytests.dto.LinkObj;
import com.lorvirel.englishvocabularytests.dto.LiveObjects;
import com.lorvirel.englishvocabularytests.utils.AppUtils;
import com.lorvirel.englishvocabularytests.utils.Utils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Lists the categories of the language's main.js and shows the first house ad. Its menu opens the other
 * dictionaries and switches the language.
 */
public class MainScreenActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    // ParticularTestActivity shows it once it has loaded.
    public static InterstitialAd mInterstitialAd;
    private ListView categoryLstView;
    /**
     * The list behind the adapter, so a clicked position maps straight back to its link; replaced
     * on each populateCategories.
     */
    private ArrayList<LinkObj> linkObjs;
    private TextView houseAdView;
    private Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_screen);
        setSupportActionBar(findViewById(R.id.toolbar));
        // The running Application must be AnalyticsApplication, else this cast throws
        // ClassCastException.
        mTracker = ((AnalyticsApplication) getApplication()).getDefaultTracker();
        // Static, so each new main screen replaces the ad that other screens read through this
        // field.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        houseAdView = findViewById(R.id.houseAd);
        categoryLstView = findViewById(R.id.categoryList);
        categoryLstView.setOnItemClickListener(this);
        // Must come after categoryLstView is found, since it sets the adapter on that view.
        populateCategories();
    }

    // The "menu" of lang + "/main.js" has the same shape as a category's tests.
    private void populateCategories() {
        // The asset must hold a JSON object: with lang "en" this reads "en/main.js", and if it
        // can't be read, the empty string that readFileData returns does not parse to an object,
        // so the cast throws.
        JsonObject json = (JsonObject) new JsonParser().parse(AppUtils.readFileData(getAssets(), LiveObjects.lang + "/main.js"));
        linkObjs = new Gson().fromJson(json.get("menu"), new TypeToken<ArrayList<LinkObj>>() {
        }.getType());
        categoryLstView.setAdapter(new TestAdapter(linkObjs, this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes linkObjs directly because the adapter was built from that same
        // list.
        LiveObjects.currObj = linkObjs.get(position);
        startActivity(new Intent(this, TestsActivity.class));
        // Called right after startActivity so that the new screen enters with these animations
        // instead of the default ones.
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.otherDictionaries) {
            startActivity(new Intent(this, OtherDictionariesActivity.class));
            return true;
        }
        if (item.getItemId() == R.id.language) {
            final String[] languages = getResources().getStringArray(R.array.languages);
            new AlertDialog.Builder(this).setTitle("Language").setItems(languages, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Saved where the splash reads it, so that a restart keeps the choice.
                    getSharedPreferences("langpref", Context.MODE_PRIVATE).edit().putString("lang", languages[which]).apply();
                    LiveObjects.lang = languages[which];
                    // The list is rebuilt at once from the new folder by replacing the adapter.
                    populateCategories();
                }
            }).show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTracker.setScreenName("EngVocabTest-MainScreenActivity");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        // The house ads may arrive while this screen is open.
        Utils.houseAdsListener = new Runnable() {
            public void run() {
                showHouseAd();
            }
        };
        // Also run now for ads that were parsed before this resume.
        showHouseAd();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared so that ads parsed while the screen is away don't touch its views, and so that
        // the static field stops holding this activity.
        Utils.houseAdsListener = null;
    }

    /**
     * Shows only the first ad. With an empty list it returns early, so whatever the view showed
     * before stays.
     */
    private void showHouseAd() {
        if (Utils.houseAds.isEmpty()) {
            return;
        }
        final Dictionary houseAd = Utils.houseAds.get(0);
        houseAdView.setText(houseAd.getAppName());
        houseAdView.setVisibility(View.VISIBLE);
        houseAdView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(houseAd.getAppUrl())));
            }
        });
    }
}
