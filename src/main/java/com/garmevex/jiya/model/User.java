/*
 * Holds a user profile as plain fields: names, contact details, counts, flags, favourite topics
 * and login lists. No value is parsed or checked. Several getters and setters use names unlike
 * their fields, so a change to a field must follow its accessor. For example, getFavTopics reads
 * topics, getProfileCreatedDate reads created_at and getFollower_count reads followers. Lists are
 * stored and returned by reference.
 */
package com.garmevex.jiya.model;

import java.util.List;

public class User {
    private String _id;
    private String email;
    private String penName;
    private String firstName;
    private String lastName;
    private String profilePic;
    private String phoneNumber;
    private String dateOfBirth;
    /**
     * Read and written only through getProfileCreatedDate/getProfileUpdatedDate and
     * setProfileCreatedDate/setProfileUpdatedDate; both fields are strings and are never parsed.
     */
    private String created_at;
    private String updated_at;
    /**
     * Read by getNewUserStatus and set by setNewUserStatus.
     */
    private boolean isNewUser;
    /**
     * Read by getPenNameToDisplaySetting and set by setPenNameToDisplay.
     */
    private boolean isPenNameToDisplay;
    private boolean active;
    /**
     * Three ints declared together. followers and following go through
     * getFollower_count/getFollowing_count. isFollowing is an int, not a boolean, and goes through
     * getIsFollowingStatus/setIsFollowing.
     */
    private int followers, following, isFollowing;
    private String shortBio;
    private String gender;
    private String location;
    private List<Topic> topics;
    /**
     * The spelling prefferedLanguage is used by both its accessors and must stay in step with
     * them.
     */
    private List<String> prefferedLanguage;
    private List<String> posts;
    private String privacyPolicy;
    private String username;
    /**
     * These post counts are strings, unlike the int follower counts, so any arithmetic needs a
     * parse first.
     */
    private String user_post_count, user_draft_post_count;
    /**
     * Held as lists, and getFacebook/getGoogle return the stored lists themselves.
     */
    private List<FacebookLogin> facebook;
    private List<GoogleLogin> google;

    public boolean getNewUserStatus() {
        return isNewUser;
    }

    public List<FacebookLogin> getFacebook() {
        return this.facebook;
    }

    public List<GoogleLogin> getGoogle() {
        return this.google;
    }

    public List<String> getPosts() {
        return this.posts;
    }

    public List<String> getPrefferedLanguage() {
        return this.prefferedLanguage;
    }

    /**
     * Returns the topics field, whose Topic objects carry their own selected flag.
     */
    public List<Topic> getFavTopics() {
        return this.topics;
    }

    public String getUserPostCount() {
        return this.user_post_count;
    }
    public String getUserDraftPostCount() {
        return this.user_draft_post_count;
    }
    public String getProfileCreatedDate() {
        return this.created_at;
    }

    public String getProfileUpdatedDate() {
        return this.updated_at;
    }

    public String getShortBio() {
        return this.shortBio;
    }

    public String getGender() {
        return this.gender;
    }

    public String getLocation() {
        return this.location;
    }

    public String getPrivacyPolicy() {
        return this.privacyPolicy;
    }

    public String getPenName() {
        return this.penName;
    }

    public String getFirstName() {
        return this.firstName;
    }

    public String getLastName() {
        return this.lastName;
    }

    public String getUsername() {
        return this.username;
    }

    public String getProfilePic() {
        return this.profilePic;
    }

    public String getDateOfBirth() {
        return this.dateOfBirth;
    }

    /**
     * Returns followers, which stays 0 until setFollower_count is called.
     */
    public int getFollower_count() {
        return this.followers;
    }

    public int getFollowing_count() {
        return this.following;
    }

    /**
     * Returns the int as stored, and 0 if never set.
     */
    public int getIsFollowingStatus() {
        return this.isFollowing;
    }

    public String getEmail() {
        return this.email;
    }

    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    public String get_id() {
        return this._id;
    }


    public boolean getActive() {
        return this.active;
    }

    public boolean getPenNameToDisplaySetting() {
        return this.isPenNameToDisplay;
    }

    public void setNewUserStatus(boolean isnewuser) {
        this.isNewUser = isnewuser;
    }

    public void setFacebook(List<FacebookLogin> fb) {
        this.facebook = fb;
    }

    public void setGoogle(List<GoogleLogin> google) {
        this.google = google;
    }

    public void setPosts(List<String> posts) {
        this.posts = posts;
    }

    public void setPrefferedLanguage(List<String> prefferedLanguage) {
        this.prefferedLanguage = prefferedLanguage;
    }

    /**
     * Stores the given list as topics, by reference.
     */
    public void setFavTopics(List<Topic> favtopics) {
        this.topics = favtopics;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Takes a string; nothing checks that it holds a number.
     */
    public void setUserPostCount(String post_count) {
        this.user_post_count = post_count;
    }

    public void setUserDraftPostCount(String draft_post_count) {
        this.user_draft_post_count = draft_post_count;
    }

    public void setProfileCreatedDate(String created_date) {
        this.created_at = created_date;
    }

    public void setProfileUpdatedDate(String updated_date) {
        this.updated_at = updated_date;
    }


    public void setShortBio(String shortBio) {
        this.shortBio = shortBio;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Sets isFollowing; there is no boolean form.
     */
    public void setIsFollowing(int isfollow) {
        this.isFollowing = isfollow;
    }

    public void setPenNameToDisplay(boolean pen) {
        this.isPenNameToDisplay = pen;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhoneNumber(String phonenumber) {
        this.phoneNumber = phonenumber;
    }

    public void set_id(String _id) {
        this._id = _id;
    }


    public void setPrivacyPolicy(String privacyPolicy) {
        this.privacyPolicy = privacyPolicy;
    }

    public void setPenName(String penName) {
        this.penName = penName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public void setDateOfBirth(String dob) {
        this.dateOfBirth = dob;
    }

    /**
     * Writes followers, read back by getFollower_count.
     */
    public void setFollower_count(int follower_count) {
        this.followers = follower_count;
    }

    public void setFollowing_count(int following_count) {
        this.following = following_count;
    }

}
