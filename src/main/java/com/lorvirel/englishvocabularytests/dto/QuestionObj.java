package com.lorvirel.englishvocabularytests.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One item of a test's "qa" array: {"q": question, "o": [options], "a": answer}.
 */
public class QuestionObj implements Serializable {
    @SerializedName("q")
    private String question;
    @SerializedName("o")
    private ArrayList<String> options;
    @SerializedName("a")
    private String answer;

    public String getQuestion() {
        return question;
    }

    public ArrayList<String> getOptions() {
        return options;
    }

    public String getAnswer() {
        return answer;
    }
}
