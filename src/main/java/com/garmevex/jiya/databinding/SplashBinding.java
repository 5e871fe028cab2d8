/*
 * Inflates or binds the splash layout and exposes its logo image, app name text and version text
 * under a ConstraintLayout root. Both inflate overloads lead to bind, which looks up the three
 * views in order and throws naming the first missing ID.
 */
package com.garmevex.jiya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garmevex.resources.R;

 public final class SplashBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final ImageView logoImage;

   @NonNull
   public final TextView appNameText;

   @NonNull
   public final TextView versionText;

   private SplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView logoImage,
       @NonNull TextView appNameText, @NonNull TextView versionText) {
     this.rootView = rootView;
     this.logoImage = logoImage;
     this.appNameText = appNameText;
     this.versionText = versionText;
   }

   @NonNull
   public ConstraintLayout getRoot() {
     return rootView;
   }

   /**
    * Overload with no parent and no attaching. With a null parent the inflater builds no layout
    * params for the root, so its own layout_ attributes are not applied.
    */
   @NonNull
   public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
       boolean attachToParent) {
     // Attaching is done by addView below instead of by the inflater, so parent must be non-null
     // when attachToParent is true.
     View root = inflater.inflate(R.layout.activity_splash, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static SplashBinding bind(@NonNull View rootView) {
     int id;
     missingId: {
       id = R.id.logo;
       ImageView logoImage = rootView.findViewById(id);
       if (logoImage == null) {
         break missingId;
       }

       // The app name text is bound from the generic ID textView, so renaming that ID in the
       // layout needs this lookup changed too.
       id = R.id.textView;
       TextView appNameText = rootView.findViewById(id);
       if (appNameText == null) {
         break missingId;
       }

       id = R.id.tvVersion;
       TextView versionText = rootView.findViewById(id);
       if (versionText == null) {
         break missingId;
       }

       return new SplashBinding((ConstraintLayout) rootView, logoImage, appNameText, versionText);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
