package com.lorvirel.englishvocabularytests.dto;

/**
 * One app of the publisher's lists (other_dict.txt, house_ads.txt) as Gson reads it.
 */
public class Dictionary {
    private String appName;
    private String appUrl;

    public String getAppName() {
        return appName;
    }

    public String getAppUrl() {
        return appUrl;
    }

    /** The text of the app's row in a list. */
    @Override
    public String toString() {
        return appName;
    }
}
