/*
 * A plain holder for one user's profile: fields with getters and setters, no checks, and no logic
 * beyond setFullName. Three fields carry SerializedName so Gson reads them from snake_case keys.
 * The rest are read from keys named exactly like the fields.
 */
package com.garmevex.jiya.data.expression;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user's row of the Profile table (ProfileDaoImpl maps its columns), also read by
 * Gson from /getProfile's "data".
 */
public class UserProfile {
    /**
     * The row id. It stays 0 until the row is read back; ProfileDaoImpl inserts 0 as NULL, so the
     * table assigns one.
     */
    private int version = 0;
    private String username;
    private String firstName;
    private String lastName;
    private String email;
    private String profilePic;
    /**
     * The table column is penname, while the JSON key, with no SerializedName, is penName.
     */
    private String penName;
    /**
     * Held as text, like every Profile column except id.
     */
    @SerializedName("user_post_count")
    private String userPostCount;
    /**
     * Gson fills createdAt from created_at and updatedAt from updated_at.
     */
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("updated_at")
    private String updatedAt;

    public int getVersion() {
        return version;
    }

    public String getUsername() {
        return username;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public String getPenName() {
        return penName;
    }

    public String getUserPostCount() {
        return userPostCount;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * The full name is the username.
     */
    public void setFullName(String fullName) {
        // Writes the same field as setUsername, so whichever of the two runs last wins; no
        // separate full name is kept.
        this.username = fullName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public void setPenName(String penName) {
        this.penName = penName;
    }

    public void setUserPostCount(String userPostCount) {
        this.userPostCount = userPostCount;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
