package com.lorvirel.englishvocabularytests.dto;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of a "menu" array, {"str": name, "url": file}, numbered from 1 once it is opened as a test.
 */
public class LinkObj {
    @SerializedName("str")
    private String linkName;
    @SerializedName("url")
    private String linkUrl;
    private int linkNo;

    public LinkObj(String linkName, String linkUrl) {
        this.linkName = linkName;
        this.linkUrl = linkUrl;
    }

    public String getLinkName() {
        return linkName;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getLinkNo() {
        return linkNo;
    }

    public void setLinkNo(int linkNo) {
        this.linkNo = linkNo;
    }

    /** The text of the link's row in a list. */
    @Override
    public String toString() {
        return linkName;
    }
}
