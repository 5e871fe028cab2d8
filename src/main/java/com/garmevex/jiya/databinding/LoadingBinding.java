/*
 * Binds a loading-indicator layout with a ConstraintLayout root and exposes its progress bar, its
 * label text and the root itself as loaderContainer. The home and profile bindings build one
 * through bind.
 */
package com.garmevex.jiya.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garmevex.resources.R;

 public final class LoadingBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final ProgressBar progressBar;

   @NonNull
   public final ConstraintLayout loaderContainer;

   @NonNull
   public final TextView loaderText;

   /**
    * bind passes the same object as rootView and loaderContainer, so both fields refer to one
    * view.
    */
   private LoadingBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressBar,
       @NonNull ConstraintLayout loaderContainer, @NonNull TextView loaderText) {
     this.rootView = rootView;
     this.progressBar = progressBar;
     this.loaderContainer = loaderContainer;
     this.loaderText = loaderText;
   }

   @NonNull
   public static LoadingBinding bind(@NonNull View rootView) {
     int id;
     missingId: {
       // The root cast below runs after this check but before the text check. A
       // non-ConstraintLayout root therefore fails with ClassCastException even when loaderText is
       // missing.
       id = R.id.loader;
       ProgressBar progressBar = rootView.findViewById(id);
       if (progressBar == null) {
         break missingId;
       }

       // The root layout doubles as the loader container.
       ConstraintLayout loaderContainer = (ConstraintLayout) rootView;

       id = R.id.loaderText;
       TextView loaderText = rootView.findViewById(id);
       if (loaderText == null) {
         break missingId;
       }

       return new LoadingBinding(loaderContainer, progressBar, loaderContainer, loaderText);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
