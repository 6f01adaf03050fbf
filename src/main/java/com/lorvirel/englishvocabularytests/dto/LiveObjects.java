package com.lorvirel.englishvocabularytests.dto;

/**
 * State shared by the screens: the asset folder of the chosen language, the link being opened and the category
 * that the current test belongs to.
 */
public class LiveObjects {
    public static String lang;
    public static LinkObj currObj;
    public static String topCategory;
}
