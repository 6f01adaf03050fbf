/*
 * Shows a list of other dictionary apps fetched from a remote JSON file and opens the link of a
 * tapped app. onCreate puts an empty adapter on the list, shows a cancelable progress dialog and
 * starts MyDictionariesTask. The task downloads on a background thread, then on the UI thread
 * dismisses the dialog, parses the text into Dictionary objects and gives that list to the
 * adapter. The dictionaries field holds that same list, so onItemClick can use a row's position to
 * index it, log an analytics event and open the app's URL.
 */
package com.lorvirel.englishvocabularytests.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorvirel.englishvocabularytests.R;
import com.lorvirel.englishvocabularytests.adapter.OtherDictionariesAdapter;
import com.lorvirel.englishvocabularytests.dto.Dictionary;
import com.lorvirel.englishvocabularytests.utils.AppUtils;
import com.lorvirel.englishvocabularytests.utils.Utils;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class OtherDictionariesActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    private OtherDictionariesAdapter otherDictionariesAdapter;
    private ListView dictionaryLstView;
    private ProgressDialog progress;
    private ArrayList<Dictionary> dictionaries;
    /**
     * Suffix of the screen name sent on each resume, giving "EngVocabTest-OtherDictionaries".
     */
    private String SCREEN_NAME = "OtherDictionaries";
    private Tracker mTracker;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_dictionaries);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_action_cancel);
        getSupportActionBar().setTitle("Other Dictionaries");
        mTracker = ((AnalyticsApplication) getApplication()).getDefaultTracker();
        otherDictionariesAdapter = new OtherDictionariesAdapter(new ArrayList<>(), this);
        dictionaryLstView = findViewById(R.id.carList);
        dictionaryLstView.setAdapter(otherDictionariesAdapter);
        dictionaryLstView.setOnItemClickListener(this);
        progress = new ProgressDialog(this);
        progress.setTitle("Fetching Apps");
        progress.setMessage("Please Wait...");
        progress.setCancelable(true);
        progress.show();
        // Cancelling the dialog, with back for instance, closes the whole screen rather than
        // leaving an empty list on view.
        progress.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                OtherDictionariesActivity.this.finish();
            }
        });
        MyDictionariesTask myDictionariesTask = new MyDictionariesTask();
        myDictionariesTask.execute("https://vocab-publisher.example/other_dict.txt");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Sent from onPostResume, so each return to this screen counts as a new screen view.
        mTracker.setScreenName("EngVocabTest-" + SCREEN_NAME);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // dictionaries is set only once the download has been parsed, and the adapter holds that
        // same list, so position p here is row p on screen.
        openUrl(view, dictionaries.get(position).getAppUrl());
    }

    private class MyDictionariesTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            // Stays "" on failure, so onPostExecute can tell a failed download from a real one by
            // emptiness alone.
            String result = "";

            boolean fetched = false;

            // Counts failed attempts; the loop ends at the first success or after the tenth
            // failure, and then returns "".
            int failureCount = 0;
            // Retry the download up to 10 times before giving up
            while (!fetched && failureCount < 10) {

                try {
                    URL url = new URL(params[0]);
                    URLConnection conn = url.openConnection();
                    try (BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()))) {
                        String line;
                        while ((line = br.readLine()) != null) {
                            // Lines are joined without separators, which does not matter for JSON,
                            // since newlines between its tokens carry no meaning.
                            result += line;
                        }
                    }
                    fetched = true;
                } catch (MalformedURLException e) {
                    failureCount++;
                    e.printStackTrace();
                    // Cleared so that text read before a failure partway through the stream is not
                    // put in front of the next attempt's text.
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
            // Dismissed before any check so the dialog goes away on success and on failure alike.
            progress.dismiss();
            if (result != null && !result.isEmpty()) {
                // The anonymous TypeToken subclass keeps the generic element type, which lets Gson
                // build Dictionary objects instead of plain maps.
                Type type = new TypeToken<ArrayList<Dictionary>>() {
                }.getType();
                Gson gson = new Gson();
                try {
                    dictionaries = gson.fromJson(result, type);
                } catch (JsonParseException e) {
                    // A body that is not such an array, an error page say, is a failed download too.
                    Utils.showShortToast(OtherDictionariesActivity.this, "No Apps found . Please try again later ");
                    return;
                }
                // The adapter is given the list itself, which keeps the indexes in onItemClick in
                // step with the rows.
                otherDictionariesAdapter.setItemList(dictionaries);
                otherDictionariesAdapter.notifyDataSetChanged();
            } else {
                Utils.showShortToast(OtherDictionariesActivity.this, "No Apps found . Please try again later ");

            }
        }

    }


    public void openUrl(View view, String url) {
        // Logs the tapped URL as a "dictclick" event, then hands it to whichever app handles
        // ACTION_VIEW.
        AppUtils.track_GA_EVENT(mTracker, "dictclick", url);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent);
    }
}
