/*
 * Shows one question of a test as a single TextView. create packs the number and the Serializable
 * QuestionObj into the arguments, onCreateView builds the text from them, and showSolution adds
 * the answer to that text. showSolution uses the view, so it works only after onCreateView.
 */
package com.lorvirel.englishvocabularytests.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvirel.englishvocabularytests.R;
import com.lorvirel.englishvocabularytests.dto.QuestionObj;

/**
 * One question of a test: its number, the question and its options, and the answer once it is asked for.
 */
public class ScreenSlidePageFragment extends Fragment {
    private QuestionObj ques;
    private String quesText;
    private TextView quesView;

    public static ScreenSlidePageFragment create(int quesNo, QuestionObj ques) {
        ScreenSlidePageFragment fragment = new ScreenSlidePageFragment();
        Bundle args = new Bundle();
        args.putInt("quesNo", quesNo);
        args.putSerializable("ques", ques);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ques = (QuestionObj) getArguments().getSerializable("ques");
        // For number 2, question "Synonym of BIG" and options Large, Small, Thin, Short, this
        // gives "2. Synonym of BIG\n\nLarge\nSmall\nThin\nShort".
        quesText = getArguments().getInt("quesNo") + ". " + ques.getQuestion() + "\n\n" + TextUtils.join("\n", ques.getOptions());
        quesView = (TextView) inflater.inflate(R.layout.fragment_screen_slide_page, container, false);
        quesView.setText(quesText);
        return quesView;
    }

    public void showSolution() {
        // Built from quesText rather than the shown text, so repeated calls show the answer once.
        quesView.setText(quesText + "\n\nAnswer: " + ques.getAnswer());
    }
}
