/*
 * A user row with read-only fields, except the follow state, which setIsFollowing replaces in
 * place. Its getter is named getIsFollowingStatus.
 */
package com.garmevex.jiya.model;

/**
 * A row of the follower and following lists. isFollowing holds StatusCodes' follow states.
 */
public class Profile {
    private String _id;
    private String username;
    private String profilePic;
    private float rating;
    private int isFollowing;

    public String get_id() {
        return _id;
    }

    public String getUsername() {
        return username;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public float getRating() {
        return rating;
    }

    public int getIsFollowingStatus() {
        return isFollowing;
    }

    /**
     * Changes only this object; nothing here sends the new state anywhere.
     */
    public void setIsFollowing(int isFollowing) {
        this.isFollowing = isFollowing;
    }
}
