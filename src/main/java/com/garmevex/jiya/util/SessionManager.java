/*
 * Wraps one private SharedPreferences file. Sign-in writes the identity fields, later profile
 * edits overwrite them, and the getters read them back as "" when absent. Lists go through one
 * Gson instance and are read back with a TypeToken for their element type. Every write uses
 * apply(), so memory changes at once and an immediate getter sees it, while the disk write
 * finishes later. All instances built on the same name share one file.
 */
package com.garmevex.jiya.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.garmevex.jiya.data.expression.UserProfile;
import com.garmevex.jiya.model.DailyQuote;
import com.garmevex.jiya.model.Topic;
import com.garmevex.jiya.model.WritingQuotes;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user and the cached server lists, kept in SharedPreferences. Lists are stored as
 * Gson text; a list that was never stored reads back empty, except the daily quote, which reads
 * back null until set.
 */
public class SessionManager {
    /**
     * Changing this name opens a new, empty file, and every stored value is lost.
     */
    private static final String PREF_NAME = "jiya_session";
    /**
     * These strings are the stored keys; renaming one leaves its old value unread.
     */
    private static final String KEY_LOGGED_IN = "isLoggedIn", KEY_USER_ID = "userId", KEY_EMAIL = "email",
            KEY_FIRST_NAME = "firstName", KEY_LAST_NAME = "lastName", KEY_DISPLAY_NAME = "displayName",
            KEY_PROFILE_PIC = "profilePic", KEY_MOBILE = "mobile", KEY_AUTH_TOKEN = "authToken",
            KEY_USER_PROFILE = "userProfile", KEY_PROFILE_UPDATED = "profileUpdated",
            KEY_PROFILE_TOOLTIP = "profileTooltipShown", KEY_TOPICS = "topics", KEY_DATA_LIST = "dataList",
            KEY_WRITING_QUOTES = "writingQuotes", KEY_DAILY_QUOTE = "dailyQuote", KEY_LANGUAGE = "language",
            KEY_CATEGORY = "category";

    private final SharedPreferences preferences;
    /**
     * Gson maps JSON to model fields by name, so renaming a model field drops that value from
     * lists already stored.
     */
    private final Gson gson = new Gson();

    public SessionManager(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Signs the user in. The sign-in gives no other id, so the email is the user id.
     */
    public void setProfile(UserProfile profile) {
        // A null profile field removes its key, because putString with null acts as remove, and
        // that getter then gives "".
        preferences.edit()
                .putBoolean(KEY_LOGGED_IN, true)
                .putString(KEY_USER_ID, profile.getEmail())
                .putString(KEY_EMAIL, profile.getEmail())
                .putString(KEY_FIRST_NAME, profile.getFirstName())
                .putString(KEY_LAST_NAME, profile.getLastName())
                .putString(KEY_DISPLAY_NAME, profile.getUsername())
                .putString(KEY_PROFILE_PIC, profile.getProfilePic())
                .apply();
    }

    public boolean isLoggedIn() {
        return preferences.getBoolean(KEY_LOGGED_IN, false);
    }

    public String getUserId() {
        return preferences.getString(KEY_USER_ID, "");
    }

    public String getEmail() {
        return preferences.getString(KEY_EMAIL, "");
    }

    public String getFirstName() {
        return preferences.getString(KEY_FIRST_NAME, "");
    }

    public String getLastName() {
        return preferences.getString(KEY_LAST_NAME, "");
    }

    public String getDisplayName() {
        return preferences.getString(KEY_DISPLAY_NAME, "");
    }

    public String getProfilePic() {
        return preferences.getString(KEY_PROFILE_PIC, "");
    }

    public String getMobile() {
        return preferences.getString(KEY_MOBILE, "");
    }

    /**
     * The display name follows the names, joined by one space as at sign-in.
     */
    public void saveUserDetails(String firstName, String lastName, String userId, String profilePic, String mobile) {
        // "Ann" and "Lee" give "Ann Lee"; a null name is written as "null" inside the display
        // name.
        preferences.edit()
                .putString(KEY_FIRST_NAME, firstName)
                .putString(KEY_LAST_NAME, lastName)
                .putString(KEY_DISPLAY_NAME, String.format("%s %s", firstName, lastName))
                .putString(KEY_USER_ID, userId)
                .putString(KEY_PROFILE_PIC, profilePic)
                .putString(KEY_MOBILE, mobile)
                .apply();
    }

    public void saveUserProfile(String userJson) {
        // The JSON is stored as given, without parsing.
        preferences.edit().putString(KEY_USER_PROFILE, userJson).apply();
    }

    public void setProfileUpdated(boolean updated) {
        preferences.edit().putBoolean(KEY_PROFILE_UPDATED, updated).apply();
    }

    public boolean isProfileTooltipShown() {
        return preferences.getBoolean(KEY_PROFILE_TOOLTIP, false);
    }

    public void setProfileTooltipShown(boolean shown) {
        preferences.edit().putBoolean(KEY_PROFILE_TOOLTIP, shown).apply();
    }

    /**
     * The network headers' token and DetailedPostActivity's session token are this one value.
     */
    public String getAuthToken() {
        return preferences.getString(KEY_AUTH_TOKEN, "");
    }

    public String getSessionToken() {
        // Same key and same "" default as getAuthToken.
        return getAuthToken();
    }

    public void setTopics(List<Topic> topics) {
        preferences.edit().putString(KEY_TOPICS, gson.toJson(topics)).apply();
    }

    public List<Topic> getTopics() {
        // The TypeToken keeps the element type past erasure. Without it, Gson would build maps
        // instead of Topic objects.
        return readList(KEY_TOPICS, new TypeToken<List<Topic>>() {
        }.getType());
    }

    /**
     * The templates' "data" list: the editor's background image URLs.
     */
    public void setDataList(List<String> dataList) {
        preferences.edit().putString(KEY_DATA_LIST, gson.toJson(dataList)).apply();
    }

    public List<String> getDataList() {
        return readList(KEY_DATA_LIST, new TypeToken<List<String>>() {
        }.getType());
    }

    public void setWritingQuotes(List<WritingQuotes> quotes) {
        preferences.edit().putString(KEY_WRITING_QUOTES, gson.toJson(quotes)).apply();
    }

    public List<WritingQuotes> getQuotes() {
        return readList(KEY_WRITING_QUOTES, new TypeToken<List<WritingQuotes>>() {
        }.getType());
    }

    public void setDailyQuote(List<DailyQuote> quotes) {
        preferences.edit().putString(KEY_DAILY_QUOTE, gson.toJson(quotes)).apply();
    }

    public List<DailyQuote> getDailyQuote() {
        // There is no empty-list fallback here: Gson returns null for null input, so this gives
        // null before the first setDailyQuote.
        return gson.fromJson(preferences.getString(KEY_DAILY_QUOTE, null), new TypeToken<List<DailyQuote>>() {
        }.getType());
    }

    public void setLanguage(String language) {
        preferences.edit().putString(KEY_LANGUAGE, language).apply();
    }

    /**
     * Gives "" when no language has been chosen.
     */
    public String getLanguage() {
        return preferences.getString(KEY_LANGUAGE, "");
    }

    public void setCategory(String category) {
        preferences.edit().putString(KEY_CATEGORY, category).apply();
    }

    private <T> List<T> readList(String key, Type type) {
        // Gson returns null for a null string, which covers a key that was never written.
        List<T> list = gson.fromJson(preferences.getString(key, null), type);
        // Each call builds a new list, so a caller that adds to it leaves the stored text
        // unchanged.
        return list != null ? list : new ArrayList<>();
    }
}
