/*
 * Builds the share sentence from a first and last name plus PostTypes.appName, for either profile
 * type. shareWithImage then fills a caller's Intent, setting the text first and attaching a
 * MediaStore copy of the picture once Glide delivers it. The chooser opens exactly once, from
 * whichever Glide callback fires. The intent's action is left as the caller set it.
 */
package com.garmevex.jiya.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.garmevex.jiya.constants.PostTypes;
import com.garmevex.jiya.data.expression.UserProfile;
import com.garmevex.jiya.model.User;

/**
 * Builds the text and the picture with which a profile is shared.
 */
public class ProfileShareHelper {
    /**
     * ownProfile words the invitation as the user's own; otherwise it names the profile's owner.
     */
    public static String getShareText(UserProfile profile, boolean ownProfile) {
        return getShareText(profile.getFirstName(), profile.getLastName(), ownProfile);
    }

    /**
     * The same text for a profile that the server sent as a User.
     */
    public static String getShareText(User user, boolean ownProfile) {
        return getShareText(user.getFirstName(), user.getLastName(), ownProfile);
    }

    private static String getShareText(String firstName, String lastName, boolean ownProfile) {
        // String.format prints a null name as "null", so "Ann" and null give "Ann null".
        String name = String.format("%s %s", firstName, lastName);
        // With appName X and "Ann Lee", ownProfile gives "Read my writings on X: Ann Lee";
        // otherwise it gives "Read the writings of Ann Lee on X".
        return ownProfile ? String.format("Read my writings on %s: %s", PostTypes.appName, name)
                : String.format("Read the writings of %s on %s", name, PostTypes.appName);
    }

    /**
     * Loads the profile picture, puts it into the shared intent beside the text and opens the
     * chooser. Without a picture the text is shared alone.
     */
    public static void shareWithImage(UserProfile profile, Intent shareIntent, Context context, boolean ownProfile) {
        // Text and type are set before loading, so the failure path still shares a complete text
        // intent.
        shareIntent.putExtra(Intent.EXTRA_TEXT, getShareText(profile, ownProfile));
        shareIntent.setType("text/plain");
        // Loading is asynchronous, so this method returns before the chooser opens; the callbacks
        // arrive on the main thread.
        Glide.with(context).asBitmap().load(profile.getProfilePic()).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // insertImage copies the bitmap into the shared image store and returns its
                // content Uri as text, or null if it cannot. The millisecond time keeps each title
                // distinct.
                String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), resource,
                        "profile_" + System.currentTimeMillis(), "");
                if (path != null) {
                    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
                    // The type switches to image only once a stream exists; the text extra still
                    // travels with it.
                    shareIntent.setType("image/*");
                    // Lets the chosen app read the stored image through that Uri.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                context.startActivity(Intent.createChooser(shareIntent, "Select the app"));
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                context.startActivity(Intent.createChooser(shareIntent, "Select the app"));
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }
}
