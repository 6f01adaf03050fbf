/*
 * Lists LinkObj entries in the platform's one-line row, in the order given, each row showing
 * toString, the link name.
 */
package com.lorvirel.englishvocabularytests.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.lorvirel.englishvocabularytests.dto.LinkObj;

import java.util.ArrayList;

/**
 * Shows each link's name in a row.
 */
public class TestAdapter extends ArrayAdapter<LinkObj> {
    public TestAdapter(ArrayList<LinkObj> linkObjs, Context context) {
        super(context, android.R.layout.simple_list_item_1, linkObjs);
    }
}
