/*
 * Runs one vocabulary test as a pager of question pages. onCreate derives an asset file and a test
 * key from the link URL of LiveObjects.currObj and reads the test's JSON from the asset folder
 * named by LiveObjects.lang. It turns the test's "qa" array into the question list that feeds both
 * the pager adapter and reportError. The buttons call next, prev, answer and reportError, and each
 * acts on the page the pager shows at that moment.
 */
package com.lorvirel.englishvocabularytests.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.lorvirel.englishvocabularytests.R;
import com.lorvirel.englishvocabularytests.adapter.ParticularTestAdapter;
import com.lorvirel.englishvocabularytests.dto.LiveObjects;
import com.lorvirel.englishvocabularytests.dto.QuestionObj;
import com.lorvirel.englishvocabularytests.fragment.ScreenSlidePageFragment;
import com.lorvirel.englishvocabularytests.utils.AppUtils;
import com.lorvirel.englishvocabularytests.utils.NonSwipeableViewPager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

public class ParticularTestActivity extends AppCompatActivity {
    private NonSwipeableViewPager mPager;
    private PagerAdapter mPagerAdapter;
    ArrayList<QuestionObj> quesLst = new ArrayList<>();
    private Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_particular_test);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Shows the interstitial prepared on the main screen only if it has finished loading;
        // otherwise the test opens without it.
        if(MainScreenActivity.mInterstitialAd.isLoaded())
            MainScreenActivity.mInterstitialAd.show();
        // Look up the AdView as a resource and load a request.
        AdView adView = this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        mTracker = ((AnalyticsApplication) getApplication()).getDefaultTracker();
        // Instantiate a ViewPager and a PagerAdapter.

        String[] splittedArr = getFileNameFromUnderScores(LiveObjects.currObj.getLinkUrl());
        // For a name like "noun_set_12.js" the parts are "noun_set" and "12": the file read is
        // lang/noun_set.js and the object taken from it has key "noun_set_12". Any other name
        // shape gives an empty array, and then neither the pager nor the toolbar is set up.
        if (splittedArr.length == 2) {
            String jsonstring = AppUtils.readFileData(getAssets(),LiveObjects.lang + "/" + splittedArr[0] + ".js");
            JsonParser parser = new JsonParser();
            JsonObject json = (JsonObject) parser.parse(jsonstring);
            JsonObject currJsonObj = json.get(splittedArr[0] + "_" + splittedArr[1]).getAsJsonObject();
            JsonArray quesArr = currJsonObj.get("qa").getAsJsonArray();
            // The title comes from the test's "head" field, and the toolbar becomes the action bar
            // only in this branch.
            toolbar.setTitle(currJsonObj.get("head").getAsString());
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            quesLst = AppUtils.getQuesObjForParticularTest(quesArr);
            mPager = findViewById(R.id.pager);
            // Keeps up to 15 pages on each side of the current one alive, so nearby question
            // fragments are not torn down while paging.
            mPager.setOffscreenPageLimit(15);
            mPagerAdapter = new ParticularTestAdapter(getSupportFragmentManager(), quesLst);
            mPager.setAdapter(mPagerAdapter);

        }


    }

    /**
     * Splits on underscores and expects exactly three parts, the last one stripped of its
     * extension: "noun_set_12.js" gives {"noun_set", "12"}, while "a_b.js" or "a_b_c_1.js" give an
     * empty array.
     */
    public String[] getFileNameFromUnderScores(String fileName) {
        String[] arr = fileName.split("_");
        if (arr.length == 3) {

            String testNo = arr[2].split("[.]")[0];
            return new String[]{arr[0] + "_" + arr[1], testNo};
        }
        return new String[]{};
    }

    public void next(View view) {

        mPager.setCurrentItem(mPager.getCurrentItem() + 1, true);
    }

    public void prev(View view) {
        mPager.setCurrentItem(mPager.getCurrentItem() - 1, true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, the up arrow included, closes the test with the slide animation.
        finish();
        overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
        return true;
    }

    public void answer(View view) {
        // The pager position indexes the adapter's fragments, so the solution shown belongs to the
        // question on screen.
        ScreenSlidePageFragment frag = ((ParticularTestAdapter) mPagerAdapter).getItem(mPager.getCurrentItem());
        frag.showSolution();
    }

    @Override
    protected void onResume() {
        super.onResume();

        mTracker.setScreenName("EngVocabTest-ParticularTestActivity");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public void reportError(View view) {
        // quesLst is the list the adapter was built from, so the pager position picks out the
        // question on screen.
        QuestionObj currQuesObj = quesLst.get(mPager.getCurrentItem());
        // The subject names the test's link URL and language, and the body begins with the text of
        // the question being reported.
        String mailAdd = "mailto:support@vocab-publisher.example?subject=" + "Error in Question Vocab App-" + LiveObjects.currObj.getLinkUrl() + "-" + LiveObjects.lang+"-Native&body=" + "The error is \n" + currQuesObj.getQuestion() + "\n" + "---------\n";
        Intent email = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(mailAdd));
        startActivity(email);
    }
}
