/*
 * Carries one saved bookmark: a title, two string payloads, and the chapter and topic positions
 * that FavouriteFragment uses to reopen the bookmarked article.
 */
package com.pelsalia.phpdocs.beans;

import java.io.Serializable;

public class BookmarkBean implements Serializable {

    String title;
    String partsValue;
    String partsData;
    /**
     * FavouriteFragment uses this as an index into the list parsed from the jsondata string, so it
     * must be below that list's size when the bookmark is opened.
     */
    int chapterPosition;
    int topicPosition;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The accessors are named getParts_value and setParts_value while the field is partsValue;
     * renaming one side does not rename the other.
     */
    public String getParts_value() {
        return partsValue;
    }

    public void setParts_value(String parts_value) {
        this.partsValue = parts_value;
    }

    public String getParts_data() {
        return partsData;
    }

    public void setParts_data(String parts_data) {
        this.partsData = parts_data;
    }

    public int getChapterPosition() {
        return chapterPosition;
    }

    public void setChapterPosition(int chapterPosition) {
        this.chapterPosition = chapterPosition;
    }

    public int getTopicPosition() {
        return topicPosition;
    }

    public void setTopicPosition(int topicPosition) {
        this.topicPosition = topicPosition;
    }
}
