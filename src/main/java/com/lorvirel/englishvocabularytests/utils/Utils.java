package com.lorvirel.englishvocabularytests.utils;

import android.content.Context;
import android.widget.Toast;

import com.lorvirel.englishvocabularytests.dto.Dictionary;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class Utils {
    /**
     * The house ads, in the order of house_ads.txt; empty until a download has parsed.
     */
    public static ArrayList<Dictionary> houseAds = new ArrayList<>();
    /**
     * Run whenever new house ads are set, so that an open screen can show them.
     */
    public static Runnable houseAdsListener;

    public static void showShortToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Parses a JSON array of apps into the house ads. A text that doesn't parse throws before anything is set.
     */
    public static void initializeAdsObjects(String json) {
        houseAds = new Gson().fromJson(json, new TypeToken<ArrayList<Dictionary>>() {
        }.getType());
        if (houseAdsListener != null) {
            houseAdsListener.run();
        }
    }
}
