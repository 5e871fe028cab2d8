/*
 * Carries one post between JSON and the app, with Gson mapping each annotated field by the key in
 * its @SerializedName. It extends the data-binding BaseObservable, but its setters only assign
 * fields and raise no change notices. Getters and setters pass lists by reference, so edits
 * through them change the post. postId starts empty and bookmarks starts as an empty list; every
 * other object field starts null.
 */
package com.garmevex.jiya.model;

import androidx.databinding.BaseObservable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Post extends BaseObservable {

    @SerializedName("_id")
    private String postId = "";
    @SerializedName("postTitle")
    private String postTitle;
    @SerializedName("userName")
    private String userName;
    @SerializedName("userId")
    private String userId;
    @SerializedName("userPhoto")
    private String userPhoto;
    @SerializedName("userEmail")
    private String userEmail;
    @SerializedName("postContent")
    private String postContent;
    @SerializedName("postTopics")
    private List<String> postTopics;
    @SerializedName("postTopicIds")
    private List<String> postTopicIds;
    @SerializedName("postType")
    private String postType;
    /**
     * The JSON key spells BackGround with a capital G, unlike the field; a rename must keep the
     * key as it is.
     */
    @SerializedName("postBackGroundColor")
    private String postBackgroundColor;
    @SerializedName("textAlignment")
    private String textAlignment;
    @SerializedName("fontType")
    private String fontType;
    @SerializedName("postLanguage")
    private String postLanguage;
    @SerializedName("postImage")
    private String postImage;
    /**
     * Unlike the fields around them, commentCount, totalRate and draftStatus carry no @SerializedName key.
     */
    private int commentCount;
    @SerializedName("bookmarks")
    private List<String> bookmarks = new ArrayList<>();
    @SerializedName("createdAt")
    private String createdAtTime;
    @SerializedName("lastModified")
    private String lastModifiedTime;
    @SerializedName("avgRating")
    private Float avgRating;
    /**
     * The JSON key is all lowercase myrating, unlike the field name.
     */
    @SerializedName("myrating")
    private Float myRating;
    private int totalRate = 0;
    private boolean draftStatus = false;
    /**
     * Mapped from draft_id; the class does not tie it to draftStatus.
     */
    @SerializedName("draft_id")
    private String draftId;

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getPostImage() {
        return postImage;
    }

    public String getPostLanguage() {
        return postLanguage;
    }

    public void setCreatedAtTime(String createdAtTime) {
        this.createdAtTime = createdAtTime;
    }

    public String getCreatedAtTime() {
        return createdAtTime;
    }

    public void setAvgRating(Float avgRating) {
        this.avgRating = avgRating;
    }

    /**
     * Returns null when no avgRating arrived; callers unboxing it must check first.
     */
    public Float getAvgRating() {
        return avgRating;
    }

    public void setLastModifiedTime(String lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }

    public String getLastModifiedTime() {
        return lastModifiedTime;
    }

    public void setPostImage(String postImage) {
        this.postImage = postImage;
    }

    public void setPostLanguage(String postLanguage) {
        this.postLanguage = postLanguage;
    }

    /**
     * Keeps the caller's list itself, so later edits to that list show through getBookmarks.
     */
    public void setBookmarks(List<String> bookmarks) {
        this.bookmarks = bookmarks;
    }

    public List<String> getBookmarks() {
        return bookmarks;
    }

    public String getFontType() {
        return fontType;
    }

    public String getPostTitle() {
        return postTitle;
    }

    public String getPostBackgroundColor() {
        return postBackgroundColor;
    }

    public String getPostId() {
        return postId;
    }

    public String getPostContent() {
        return postContent;
    }

    public String getPostType() {
        return postType;
    }

    public String getTextAlignment() {
        return textAlignment;
    }

    /**
     * May be null, as with getAvgRating.
     */
    public Float getMyRating() {
        return myRating;
    }

    public int getTotalRate() {
        return totalRate;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }


    public String getUserPhoto() {
        return userPhoto;
    }

    public List<String> getPostTopics() {
        return postTopics;
    }

    /**
     * Nothing here keeps this list the same length or order as postTopics.
     */
    public List<String> getPostTopicIds() {
        return postTopicIds;
    }


    /**
     * Accepts null, which replaces the empty-string default.
     */
    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setDraftId(String draftId) {
        this.draftId = draftId;
    }

    public String getDraftId() {
        return draftId;
    }

    public void setFontType(String fontType) {
        this.fontType = fontType;
    }

    public void setPostTopicIds(List<String> postTopicIds) {
        this.postTopicIds = postTopicIds;
    }

    public void setDraftStatus(boolean draftStatus) {
        this.draftStatus = draftStatus;
    }

    public boolean getDraftStatus() {
        return draftStatus;
    }

    /**
     * Takes a primitive float that is autoboxed, so this setter cannot clear myRating back to
     * null.
     */
    public void setMyRating(float myRating) {
        this.myRating = myRating;
    }

    public void setPostBackgroundColor(String postBackgroundColor) {
        this.postBackgroundColor = postBackgroundColor;
    }

    public void setPostContent(String postContent) {
        this.postContent = postContent;
    }

    public void setPostTitle(String postTitle) {
        this.postTitle = postTitle;
    }

    /**
     * Stores the given list by reference.
     */
    public void setPostTopics(List<String> postTopics) {
        this.postTopics = postTopics;
    }

    public void setPostType(String postType) {
        this.postType = postType;
    }

    public void setTextAlignment(String textAlignment) {
        this.textAlignment = textAlignment;
    }

    public void setTotalRate(int totalRate) {
        this.totalRate = totalRate;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

}
