/*
 * Wraps an inflated empty-state layout and looks up its image and two texts once, giving callers
 * typed non-null references. The static bind method is the only way to get an instance. It either
 * returns a binding with every field set or throws.
 */
package com.garmevex.jiya.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garmevex.resources.R;

 public final class EmptyStateBinding {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final ImageView emptyStateImage;

   @NonNull
   public final TextView emptyStateMessage;

   @NonNull
   public final TextView emptyStateSubMessage;

   private EmptyStateBinding(@NonNull LinearLayout rootView, @NonNull ImageView emptyStateImage,
       @NonNull TextView emptyStateMessage, @NonNull TextView emptyStateSubMessage) {
     this.rootView = rootView;
     this.emptyStateImage = emptyStateImage;
     this.emptyStateMessage = emptyStateMessage;
     this.emptyStateSubMessage = emptyStateSubMessage;
   }

   @NonNull
   public LinearLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static EmptyStateBinding bind(@NonNull View rootView) {
     int id;
     // Each failed lookup breaks out of this labeled block while id still holds the ID just tried,
     // so the exception below names the first missing view. For example, if the image and message
     // exist but the sub-message does not, it names tvEmptyStateSubMsg.
     missingId: {
       id = R.id.ivEmptyStateImage;
       ImageView emptyStateImage = rootView.findViewById(id);
       if (emptyStateImage == null) {
         break missingId;
       }

       id = R.id.tvEmptyStateMsg;
       TextView emptyStateMessage = rootView.findViewById(id);
       if (emptyStateMessage == null) {
         break missingId;
       }

       id = R.id.tvEmptyStateSubMsg;
       TextView emptyStateSubMessage = rootView.findViewById(id);
       if (emptyStateSubMessage == null) {
         break missingId;
       }

       // The cast requires the passed view to be a LinearLayout; any other root fails here with a
       // ClassCastException.
       return new EmptyStateBinding((LinearLayout) rootView, emptyStateImage, emptyStateMessage,
           emptyStateSubMessage);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
