/*
 * Holds one post as a mutable bean that Gson reads from and writes to JSON, with each
 * SerializedName giving the exact JSON key. Implementing Serializable lets a whole Post go through
 * Java object serialization, which also needs the stored lists to be serializable.
 */
package com.garmevex.jiya.data.expression;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Post implements Serializable {
    /**
     * The JSON key has a capital G, so the field can be renamed freely but the annotation string
     * must match the key exactly or Gson leaves this null.
     */
    @SerializedName("postBackGroundColor")
    private String backgroundColor;
    @SerializedName("textAlignment")
    private String textAlignment;
    /**
     * Timestamps stay raw strings; nothing here parses or compares them.
     */
    @SerializedName("createdAt")
    private String createdAt;
    @SerializedName("lastModified")
    private String lastModified;
    @SerializedName("userName")
    private String userName;
    /**
     * topicIds and topics are separate lists; nothing here keeps their lengths or order in step.
     */
    @SerializedName("postTopicIds")
    private List<String> topicIds;
    @SerializedName("postTopics")
    private List<String> topics;
    @SerializedName("userEmail")
    private String userEmail;
    @SerializedName("postTitle")
    private String postTitle;
    @SerializedName("postContent")
    private String postContent;
    @SerializedName("fontType")
    private String fontType;
    /**
     * Without an annotation, Gson uses the key published; a missing key leaves it false.
     */
    private boolean published;
    @SerializedName("postImage")
    private String postImage;
    @SerializedName("postType")
    private String postType;

    /**
     * Also keyed by its field name; Post has a no-argument constructor, so Gson runs this
     * initializer and JSON without count gives 0.
     */
    private int count = 0;
    @SerializedName("postLanguage")
    private String postLanguage;

    /**
     * Stores the caller's list itself, not a copy, so later edits to that list change the post.
     */
    public void setTopicIds(List<String> topicIds) {
        this.topicIds = topicIds;
    }

    public void setTopics(List<String> topics) {
        this.topics = topics;
    }

    public void setPostType(String postType) { this.postType = postType; }

    public void setTextAlignment(String textAlignment) {
        this.textAlignment = textAlignment;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public void setUserName(String userName) { this.userName = userName; }

    public String getCreatedAt() {
        return createdAt;
    }

    /**
     * Gson works on fields, so this getter's name has no effect on the JSON.
     */
    public boolean getPublished() {
        return published;
    }

    public String getFontType() { return fontType; }

    public int getCount() { return count; }

    public String getLastModified() { return lastModified; }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getPostContent() {
        return postContent;
    }

    public String getPostImage() {
        return postImage;
    }

    public String getPostLanguage() {
        return postLanguage;
    }

    public String getPostTitle() {
        return postTitle;
    }

    public List<String> getTopicIds() {
        return topicIds;
    }

    public List<String> getTopics() {
        return topics;
    }

    public String getPostType() {
        return postType;
    }

    public String getTextAlignment() {
        return textAlignment;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getUserName() { return userName; }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setPublished(boolean published) {
        this.published = published;
    }

    public void setFontType(String fontType) { this.fontType = fontType; }

    public void setCount(int count) { this.count = count; }

    public void setLastModified(String lastModified) { this.lastModified = lastModified; }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setPostContent(String postContent) {
        this.postContent = postContent;
    }

    public void setPostImage(String postImage) {
        this.postImage = postImage;
    }

    public void setPostLanguage(String postLanguage) {
        this.postLanguage = postLanguage;
    }

    public void setPostTitle(String postTitle) {
        this.postTitle = postTitle;
    }
}
