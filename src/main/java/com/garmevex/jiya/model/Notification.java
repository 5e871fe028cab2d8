/*
 * Holds one notification as plain fields: the user it concerns, a picture, body text, time, type,
 * a viewed flag and the post or user id to go to. Every field is a string except viewed. Nothing
 * is parsed or checked, so time and type are kept exactly as set.
 */
package com.garmevex.jiya.model;

public class Notification {
    /**
     * Read and written by getNotificationId and setNotificationId, not by a get_id pair.
     */
    private String _id;
    private String userId;
    private String pic;
    private String goToPostId;
    private String goToUserId;
    private String notificationBody;
    private String notificationTime;
    private String notificationType;
    /**
     * False until setViewed is called; it is read by getViewed, not isViewed.
     */
    private boolean viewed;

    /**
     * Leaves every string null and viewed false. It must be declared here, since the one-argument
     * constructor removes Java's implicit no-argument one.
     */
    public Notification() {
    }

    /**
     * Sets only the id; every other field starts null or false.
     */
    public Notification(String notificationId) {
        this._id = notificationId;
    }

    public String getGoToPostId() {
        return goToPostId;
    }

    public String getGoToUserId() {
        return goToUserId;
    }

    public String getNotificationBody() {
        return notificationBody;
    }

    public String getNotificationTime() {
        return notificationTime;
    }

    public String getNotificationType() {
        return notificationType;
    }

    public String getPic() {
        return pic;
    }

    public String getUserId() {
        return userId;
    }
    public String getNotificationId(){
        return this._id;
    }

    public boolean getViewed() {
        return viewed;
    }

    public void setGoToPostId(String goToPostId) {
        this.goToPostId = goToPostId;
    }

    public void setGoToUserId(String goToUserId) {
        this.goToUserId = goToUserId;
    }

    public void setNotificationBody(String notificationBody) {
        this.notificationBody = notificationBody;
    }

    public void setNotificationId(String _id) {
        this._id = _id;
    }

    public void setNotificationTime(String notificationTime) {
        this.notificationTime = notificationTime;
    }
    public void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }
    public void setPic(String pic) {
        this.pic = pic;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }
    public void setViewed(boolean viewed) {
        this.viewed = viewed;
    }


}
