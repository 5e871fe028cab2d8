/*
 * Inflates or binds the home screen layout and exposes its back icon, header, title and drafts
 * texts, plus three nested bindings for the empty state, the loading indicator and the post list.
 * inflate builds the view tree and hands its root to bind. bind resolves each required view in a
 * fixed order and passes each nested layout to that layout's own bind. It throws on the first
 * missing ID, so a returned binding holds no null field.
 */
package com.garmevex.jiya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmevex.resources.R;

 public final class HomeFragmentBinding {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final ImageView backButton;

   @NonNull
   public final RelativeLayout headerLayout;

   @NonNull
   public final EmptyStateBinding emptyState;

   @NonNull
   public final LoadingBinding loading;

   @NonNull
   public final TextView draftsText;

   @NonNull
   public final TextView titleText;

   @NonNull
   public final PostListBinding userPost;

   private HomeFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
       @NonNull RelativeLayout headerLayout, @NonNull EmptyStateBinding emptyState,
       @NonNull LoadingBinding loading, @NonNull TextView draftsText,
       @NonNull TextView titleText, @NonNull PostListBinding userPost) {
     this.rootView = rootView;
     this.backButton = backButton;
     this.headerLayout = headerLayout;
     this.emptyState = emptyState;
     this.loading = loading;
     this.draftsText = draftsText;
     this.titleText = titleText;
     this.userPost = userPost;
   }

   @NonNull
   public LinearLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Inflating against parent without attaching gives the root layout params built for that
     // parent. Attaching is done separately below, so parent must be non-null whenever
     // attachToParent is true.
     View root = inflater.inflate(R.layout.fragment_home, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static HomeFragmentBinding bind(@NonNull View rootView) {
     int id;
     missingId: {
       id = R.id.back;
       ImageView backButton = rootView.findViewById(id);
       if (backButton == null) {
         break missingId;
       }

       id = R.id.header;
       RelativeLayout headerLayout = rootView.findViewById(id);
       if (headerLayout == null) {
         break missingId;
       }

       // Nested layouts are found by their outer ID in this tree and then bound within their own
       // subtree. A missing child there throws from the nested bind, naming the child's ID rather
       // than this one.
       id = R.id.layoutEmptyState;
       View layoutEmptyState = rootView.findViewById(id);
       if (layoutEmptyState == null) {
         break missingId;
       }
       EmptyStateBinding emptyState = EmptyStateBinding.bind(layoutEmptyState);

       id = R.id.loading;
       View loading = rootView.findViewById(id);
       if (loading == null) {
         break missingId;
       }
       // The trailing underscore keeps this binding apart from the raw loading View declared just
       // above.
       LoadingBinding loading_ = LoadingBinding.bind(loading);

       id = R.id.tvDrafts;
       TextView draftsText = rootView.findViewById(id);
       if (draftsText == null) {
         break missingId;
       }

       id = R.id.tvTitle;
       TextView titleText = rootView.findViewById(id);
       if (titleText == null) {
         break missingId;
       }

       id = R.id.userPostLayout;
       View userPostLayout = rootView.findViewById(id);
       if (userPostLayout == null) {
         break missingId;
       }
       PostListBinding userPost = PostListBinding.bind(userPostLayout);

       // The cast requires the layout root to be a LinearLayout, and it runs only after every
       // lookup has succeeded.
       return new HomeFragmentBinding((LinearLayout) rootView, backButton, headerLayout,
           emptyState, loading_, draftsText, titleText, userPost);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
