/*
 * Static helpers shared by the screens: reading a whole asset as text, turning a test's JSON
 * question array into QuestionObj objects with Gson, and sending an analytics event whose category
 * is always "Action".
 */
package com.lorvirel.englishvocabularytests.utils;

import android.content.res.AssetManager;

import com.lorvirel.englishvocabularytests.dto.QuestionObj;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Scanner;

public class AppUtils {
    /**
     * Returns the whole text of an asset such as "en/main.js", or an empty string when it can't be read.
     */
    public static String readFileData(AssetManager assetManager, String fileName) {
        try (Scanner scanner = new Scanner(assetManager.open(fileName), "UTF-8")) {
            // "\\A" matches only at the start of the input, so next() returns the whole file as
            // one token.
            return scanner.useDelimiter("\\A").next();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static ArrayList<QuestionObj> getQuesObjForParticularTest(JsonArray quesArr) {
        return new Gson().fromJson(quesArr, new TypeToken<ArrayList<QuestionObj>>() {
        }.getType());
    }

    public static void track_GA_EVENT(Tracker tracker, String action, String label) {
        tracker.send(new HitBuilders.EventBuilder().setCategory("Action").setAction(action).setLabel(label).build());
    }
}
