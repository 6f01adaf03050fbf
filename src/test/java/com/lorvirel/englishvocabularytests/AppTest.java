/*
 * Drives the app through Robolectric from the splash onward and checks what a user would see:
 * lists, titles, question pages, the house ad, toasts, started intents and analytics hits.
 * AsyncTask work goes to a paused executor, so no download finishes until finishTasks runs it and
 * idles the main looper; launch and follow call finishTasks after each screen opens. setUp points
 * https at the stubs/publisher folder and empties Utils.houseAds, a static list that would
 * otherwise carry ads from one test into the next.
 */
package com.lorvirel.englishvocabularytests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvirel.englishvocabularytests.activity.AnalyticsApplication;
import com.lorvirel.englishvocabularytests.activity.MainScreenActivity;
import com.lorvirel.englishvocabularytests.activity.OtherDictionariesActivity;
import com.lorvirel.englishvocabularytests.activity.ParticularTestActivity;
import com.lorvirel.englishvocabularytests.activity.SplashScreenActivity;
import com.lorvirel.englishvocabularytests.activity.TestsActivity;
import com.lorvirel.englishvocabularytests.adapter.ParticularTestAdapter;
import com.lorvirel.englishvocabularytests.dto.LinkObj;
import com.lorvirel.englishvocabularytests.dto.LiveObjects;
import com.lorvirel.englishvocabularytests.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import publisher.PublisherServer;

/**
 * Each job run from the launcher, as a user would, with the publisher's server served from stubs/publisher.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Holds every submitted task until runAll, so a test decides when downloads finish.
     */
    private final PausedExecutorService tasks = new PausedExecutorService();

    @Before
    public void setUp() {
        PublisherServer.install();
        // Reset on each test because some tests point it at other folders.
        PublisherServer.folder = new File("stubs/publisher");
        ShadowPausedAsyncTask.overrideExecutor(tasks);
        Utils.houseAds = new ArrayList<>();
    }

    /** Ends the downloads started so far and runs what comes after them. */
    private void finishTasks() {
        // Background work runs first; idling the main looper then delivers its results and
        // anything they posted.
        tasks.runAll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the activity that `from` started last, checking its class. */
    private <T extends Activity> T follow(Activity from, Class<T> type) {
        // Taking the next started intent removes it, so each started activity is followed once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Built from the same intent so that its extras reach the new activity; setup runs it
        // through create, start and resume.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        finishTasks();
        return activity;
    }

    /** The splash and its 1.5 s, then the main screen, which the house ads reach after it opened. */
    private MainScreenActivity launch() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Moves the main looper's clock past the splash's delay so its delayed step runs and the
        // splash finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(splash.isFinishing());
        MainScreenActivity main = Robolectric.buildActivity(MainScreenActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        finishTasks();
        return main;
    }

    private static List<String> rows(Activity activity, int listId) {
        ListView list = (ListView) activity.findViewById(listId);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // A null convertView makes a fresh row; the cast holds only for adapters whose rows
            // are TextViews.
            rows.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        }
        return rows;
    }

    /**
     * The row's view is passed as null.
     */
    private static void clickRow(Activity activity, int listId, int position) {
        ((ListView) activity.findViewById(listId)).performItemClick(null, position, position);
    }

    private static void clickButton(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Matching is by contained text, ignoring case, and the first match is clicked.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    private static Map<String, String> lastEvent() {
        List<Map<String, String>> hits = ((AnalyticsApplication) RuntimeEnvironment.getApplication()).getDefaultTracker().sent;
        // Walks back from the newest hit; if no event was sent, the index falls below zero and get
        // throws, failing the test.
        for (int i = hits.size() - 1; ; i--) {
            if ("event".equals(hits.get(i).get("type"))) {
                return hits.get(i);
            }
        }
    }

    private static String shownPage(ParticularTestActivity test) {
        ViewPager pager = (ViewPager) test.findViewById(R.id.pager);
        // getItem returns the same fragment the pager shows, so its view holds the current text.
        return ((TextView) ((ParticularTestAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView()).getText().toString();
    }

    /**
     * Both positions count from zero.
     */
    private ParticularTestActivity openTest(int category, int test) {
        MainScreenActivity main = launch();
        clickRow(main, R.id.categoryList, category);
        TestsActivity tests = follow(main, TestsActivity.class);
        clickRow(tests, R.id.testsList, test);
        return follow(tests, ParticularTestActivity.class);
    }

    @Test
    public void categoryOpensItsTests() {
        MainScreenActivity main = launch();
        assertEquals(Arrays.asList("Synonyms", "Antonyms"), rows(main, R.id.categoryList));
        clickRow(main, R.id.categoryList, 1);
        TestsActivity tests = follow(main, TestsActivity.class);
        assertEquals("Antonyms", tests.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("Test 1", "Test 2"), rows(tests, R.id.testsList));
        // A test opened and left, the list made again as on rotation still shows the category
        clickRow(tests, R.id.testsList, 0);
        // Built with no intent and with a saved-state bundle, so the title and rows can only come
        // from state held outside the intent.
        tests = Robolectric.buildActivity(TestsActivity.class).setup(new Bundle()).get();
        assertEquals("Antonyms", tests.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("Test 1", "Test 2"), rows(tests, R.id.testsList));
    }

    @Test
    public void languageSwitchReloadsTheCategoriesAndTheSplashRestoresIt() {
        MainScreenActivity main = launch();
        shadowOf(main).clickMenuItem(R.id.language);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        assertEquals(Arrays.asList("Sinónimos"), rows(main, R.id.categoryList));
        // The splash, started again, restores the saved choice
        LiveObjects.lang = "en";
        assertEquals(Arrays.asList("Sinónimos"), rows(launch(), R.id.categoryList));
    }

    @Test
    public void houseAdShowsAndABadFileKeepsIt() throws Exception {
        TextView houseAd = (TextView) launch().findViewById(R.id.houseAd);
        assertEquals(View.VISIBLE, houseAd.getVisibility());
        assertEquals("Phrasal Verbs Dictionary", houseAd.getText().toString());
        houseAd.performClick();
        assertEquals("https://vocab-publisher.example/apps/phrasal-verbs",
                shadowOf((Activity) houseAd.getContext()).getNextStartedActivity().getDataString());

        PublisherServer.folder = Files.createTempDirectory("publisher").toFile();
        // A truncated JSON array: parsing throws before Utils.houseAds is assigned, and setUp
        // doesn't run between the two launches, so the first ad stays.
        Files.write(new File(PublisherServer.folder, "house_ads.txt").toPath(), "[{\"appName\": ".getBytes());
        houseAd = (TextView) launch().findViewById(R.id.houseAd);
        assertEquals("Phrasal Verbs Dictionary", houseAd.getText().toString());
    }

    @Test
    public void testOpenedFromTheListIsNumberedAndTracked() {
        // Category 0 is Synonyms and test 1 its second test, hence the number 2 and the label
        // "Synonyms-2".
        ParticularTestActivity test = openTest(0, 1);
        assertEquals(2, LiveObjects.currObj.getLinkNo());
        assertEquals("Synonyms - Test 2", test.getSupportActionBar().getTitle());
        assertTrue(shownPage(test).startsWith("1. Synonym of BRAVE"));
        assertEquals("testNo", lastEvent().get("action"));
        assertEquals("Synonyms-2", lastEvent().get("label"));
    }

    @Test
    public void nextPrevAndAnswer() {
        ParticularTestActivity test = openTest(0, 0);
        clickButton(test, "Next");
        assertEquals("2. Synonym of BIG\n\nLarge\nSmall\nThin\nShort", shownPage(test));
        clickButton(test, "Answer");
        assertTrue(shownPage(test).endsWith("Short\n\nAnswer: Large"));
        clickButton(test, "Prev");
        assertTrue(shownPage(test).startsWith("1. Synonym of HAPPY"));
    }

    @Test
    public void reportErrorMailsTheShownQuestion() {
        // Category 1, test 0 is the first Antonyms test, whose file name appears in the mail
        // subject.
        ParticularTestActivity test = openTest(1, 0);
        clickButton(test, "Next");
        clickButton(test, "Report Error");
        String mail = shadowOf(test).getNextStartedActivity().getDataString();
        assertTrue(mail, mail.startsWith("mailto:support@vocab-publisher.example?subject=Error in Question Vocab App-ant_test_1.js-en-Native&body="));
        assertTrue(mail, mail.contains("Antonym of EARLY"));
    }

    @Test
    public void onlyThreePartLinksLoadATest() {
        // Launched first so that the splash sets the language before the test screen is built by
        // hand.
        launch();
        // A url that isn't in three parts, so the pager must be left with no adapter.
        LiveObjects.currObj = new LinkObj("Synonyms", "syn_test.js");
        ParticularTestActivity test = Robolectric.buildActivity(ParticularTestActivity.class).setup().get();
        assertNull(((ViewPager) test.findViewById(R.id.pager)).getAdapter());
    }

    private OtherDictionariesActivity openOtherDictionaries() {
        MainScreenActivity main = launch();
        shadowOf(main).clickMenuItem(R.id.otherDictionaries);
        return follow(main, OtherDictionariesActivity.class);
    }

    @Test
    public void otherDictionariesListsTheAppsAndOpensOne() {
        OtherDictionariesActivity dictionaries = openOtherDictionaries();
        assertEquals(Arrays.asList("English Idioms Dictionary", "Phrasal Verbs Dictionary", "English Grammar Tests"),
                rows(dictionaries, R.id.carList));
        // Row 2 must both open its url and send a "dictclick" event labelled with that url.
        clickRow(dictionaries, R.id.carList, 2);
        assertEquals("https://vocab-publisher.example/apps/grammar", shadowOf(dictionaries).getNextStartedActivity().getDataString());
        assertEquals("dictclick", lastEvent().get("action"));
        assertEquals("https://vocab-publisher.example/apps/grammar", lastEvent().get("label"));
    }

    @Test
    public void failedDownloadShowsTheToast() throws Exception {
        // With no such folder, the download fails, which leaves an empty list and a toast.
        PublisherServer.folder = new File("missing");
        assertTrue(rows(openOtherDictionaries(), R.id.carList).isEmpty());
        assertEquals("No Apps found . Please try again later ", ShadowToast.getTextOfLatestToast());
        PublisherServer.folder = Files.createTempDirectory("publisher").toFile();
        // A file that isn't JSON also leaves the list empty; the count is 2 because toasts add up
        // over the whole test.
        Files.write(new File(PublisherServer.folder, "other_dict.txt").toPath(), "<html>Error</html>".getBytes());
        assertTrue(rows(openOtherDictionaries(), R.id.carList).isEmpty());
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void cancellingTheProgressClosesTheScreen() {
        // No finishTasks here, so the download is still pending and its progress dialog is the
        // latest dialog.
        OtherDictionariesActivity dictionaries = Robolectric.buildActivity(OtherDictionariesActivity.class).setup().get();
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dictionaries.isFinishing());
    }
}
