/*
 * Describes one topic, filled from JSON through _id, topicName and topicImage. TopicDao_Impl also
 * stores it in the local Topic table with a numeric id and a selected flag.
 */
package com.garmevex.jiya.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Topic implements Serializable {

    /**
     * Stays 0 until setId; TopicDao_Impl treats 0 as no id when inserting.
     */
    private int id = 0;
    @SerializedName("_id")
    private String topicId;
    @SerializedName("topicName")
    private String topicName;
    @SerializedName("topicImage")
    private String topicImage;
    /**
     * Starts false; TopicDao_Impl stores it as 1 or 0, and getSelectedTopicNames matches 1.
     */
    private boolean selected = false;

    public int getId() {
        return id;
    }

    public boolean getSelected() {
        return selected;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getTopicImage() {
        return topicImage;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The flag changes only when a caller sets it.
     */
    public void setSelected(boolean checked) {
        selected = checked;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setTopicImage(String topicImage) {
        this.topicImage = topicImage;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

}
