package com.lorvirel.englishvocabularytests.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lorvirel.englishvocabularytests.dto.QuestionObj;
import com.lorvirel.englishvocabularytests.fragment.ScreenSlidePageFragment;

import java.util.ArrayList;

/**
 * One page a question. The pages are made once, so getItem gives the fragment that is shown at that position.
 */
public class ParticularTestAdapter extends FragmentPagerAdapter {
    private ArrayList<ScreenSlidePageFragment> pages = new ArrayList<>();

    public ParticularTestAdapter(FragmentManager fm, ArrayList<QuestionObj> quesLst) {
        super(fm);
        for (int i = 0; i < quesLst.size(); i++) {
            pages.add(ScreenSlidePageFragment.create(i + 1, quesLst.get(i)));
        }
    }

    @Override
    public ScreenSlidePageFragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }
}
