/*
 * Lists Dictionary entries in the platform's one-line row, each showing its toString, the app
 * name; setItemList replaces the whole contents with a new list.
 */
package com.lorvirel.englishvocabularytests.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.lorvirel.englishvocabularytests.dto.Dictionary;

import java.util.ArrayList;

/**
 * Shows each app's name in a row.
 */
public class OtherDictionariesAdapter extends ArrayAdapter<Dictionary> {
    public OtherDictionariesAdapter(ArrayList<Dictionary> dictionaries, Context context) {
        super(context, android.R.layout.simple_list_item_1, dictionaries);
    }

    public void setItemList(ArrayList<Dictionary> dictionaries) {
        clear();
        addAll(dictionaries);
    }
}
