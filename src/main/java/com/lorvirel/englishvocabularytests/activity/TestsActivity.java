/*
 * Lists the tests of one category and opens the one tapped. The category comes from
 * LiveObjects.currObj, whose link URL names an asset file under LiveObjects.lang. populateTestData
 * reads that file's "menu" array into the LinkObj entries behind the list. A tap replaces
 * LiveObjects.currObj with the chosen test and gives it a number, and ParticularTestActivity then
 * reads it to find its questions.
 */
package com.lorvirel.englishvocabularytests.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorvirel.englishvocabularytests.R;
import com.lorvirel.englishvocabularytests.adapter.TestAdapter;
import com.lorvirel.englishvocabularytests.dto.LinkObj;
import com.lorvirel.englishvocabularytests.dto.LiveObjects;
import com.lorvirel.englishvocabularytests.utils.AppUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

public class TestsActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    private TestAdapter testAdapter;
    private ListView testLstView;
    private ArrayList<LinkObj> linkObjs;
    private ProgressDialog progress;
    private Tracker mTracker;
    // The category shown, kept for a recreated screen because a tapped test replaces LiveObjects.currObj.
    private static LinkObj category;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tests);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Only a fresh start takes the category from LiveObjects.currObj; a recreated screen keeps
        // the one already stored.
        if (savedInstanceState == null) {
            category = LiveObjects.currObj;
        }
        toolbar.setTitle(category.getLinkName());
        // Stored so that taps on tests can be labelled with the category name in analytics.
        LiveObjects.topCategory = category.getLinkName();
        setSupportActionBar(toolbar);
        // Look up the AdView as a resource and load a request.
        AdView adView = this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        mTracker = ((AnalyticsApplication) getApplication()).getDefaultTracker();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Must run before the adapter is built, since it creates the linkObjs list the adapter is
        // given.
        populateTestData();
        testAdapter = new TestAdapter(linkObjs, this);
        testLstView = findViewById(R.id.testsList);
        testLstView.setAdapter(testAdapter);
        testLstView.setOnItemClickListener(this);
    }


    private void populateTestData() {
        linkObjs = new ArrayList<>();
        String testJsObj = AppUtils.readFileData(getAssets() , LiveObjects.lang + "/" + category.getLinkUrl());
        JsonParser parser = new JsonParser();
        JsonObject json = (JsonObject) parser.parse(testJsObj);
        // The asset is a JSON object whose "menu" array holds {"str": name, "url": file} entries;
        // for example {"str":"Test 1","url":"noun_set_1.js"} becomes a LinkObj named "Test 1".
        // Entries keep the file's order, which sets their numbers in onItemClick.
        JsonArray testArray = json.get("menu").getAsJsonArray();
        for (int i = 0; i < testArray.size(); i++) {
            JsonObject currTestObj = (JsonObject) testArray.get(i);
            String testName = currTestObj.get("str").getAsString();
            String testFileName = currTestObj.get("url").getAsString();
            linkObjs.add(new LinkObj(testName, testFileName));
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent i = new Intent(this, ParticularTestActivity.class);
        // Set before the next screen starts, because ParticularTestActivity reads
        // LiveObjects.currObj in its onCreate.
        LiveObjects.currObj = linkObjs.get(position);
        // Numbers start at 1: the third row gets 3, and with a category named "Nouns" the event
        // label becomes "Nouns-3".
        LiveObjects.currObj.setLinkNo(position + 1);
        AppUtils.track_GA_EVENT(mTracker, "testNo", LiveObjects.topCategory + "-" + LiveObjects.currObj.getLinkNo());
        startActivity(i);
        // Override the enter animation for the new screen

        this.overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, the up arrow included, finishes this screen with the slide animation.
        finish();
        overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTracker.setScreenName("EngVocabTest-TestActivity");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

}
