/*
 * Binds the profile screen layout, whose root is a ConstraintLayout, into one object that holds
 * typed references to its cards, headers and count texts, edit and share icons, profile picture,
 * category list, topic container, dividers, guideline and a nested loading binding. inflate builds
 * the view tree from the profile layout and passes its root to bind. bind looks up each required
 * view in a fixed order. It either returns a binding with every field set or throws, naming the
 * first ID it could not find. The fields are final, so they never change after construction.
 */
package com.garmevex.jiya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.garmevex.resources.R;

import de.hdodenhof.circleimageview.CircleImageView;

 public final class MyProfileFragmentBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final CardView cardPreferenceInfo;

   @NonNull
   public final CardView cardPrivateInfo;

   @NonNull
   public final CardView cardPublicInfo;

   @NonNull
   public final FlexboxLayout chipGroupTopics;

   @NonNull
   public final ConstraintLayout countLayout;

   /**
    * Bound to the view with ID divider_1; the field name does not follow the ID, so search the
    * layout for divider_1 when changing it.
    */
   @NonNull
   public final View dividerGray;

   /**
    * Bound to the view with ID divider_2 and held as a plain View, since bind needs nothing beyond
    * a non-null lookup.
    */
   @NonNull
   public final View dividerVertical;

   /**
    * A Guideline is a ConstraintLayout helper placed by constraints rather than drawn content, yet
    * bind still requires it to be found.
    */
   @NonNull
   public final Guideline guideline1;

   @NonNull
   public final ImageView ivEditLanguage;

   @NonNull
   public final ImageView ivEditProfile;

   @NonNull
   public final ImageView ivEditPublicInfo;

   /**
    * Typed as CircleImageView from the circleimageview library, so the view with ID ivProfilePic
    * must be that class in the layout. Otherwise the assignment in bind fails with
    * ClassCastException.
    */
   @NonNull
   public final CircleImageView ivProfilePic;

   @NonNull
   public final ImageView ivShareJiyan;

   /**
    * Nested binding for the included loading layout. Its root must be a ConstraintLayout that
    * contains the loader and loaderText views, as LoadingBinding.bind requires.
    */
   @NonNull
   public final LoadingBinding loading;

   @NonNull
   public final RelativeLayout rlGeneralInfo;

   /**
    * The view with ID rlToolbar is read as an ImageView, so the layout must declare it as one or
    * the assignment in bind fails.
    */
   @NonNull
   public final ImageView rlToolbar;

   /**
    * bind only finds this list, so its adapter and layout manager must be set by the caller.
    */
   @NonNull
   public final RecyclerView rvCategories;

   /**
    * This field and the next two are bound to stat_detail_1, stat_detail_2 and stat_detail_3 in
    * turn; the field names drop the underscores.
    */
   @NonNull
   public final TextView statDetail1;

   @NonNull
   public final TextView statDetail2;

   @NonNull
   public final TextView statDetail3;

   @NonNull
   public final TextView tvBio;

   @NonNull
   public final TextView tvBirthdate;

   @NonNull
   public final TextView tvCategoryCount;

   @NonNull
   public final TextView tvEmail;

   @NonNull
   public final TextView tvExpressionCount;

   @NonNull
   public final TextView tvFavCategories;

   @NonNull
   public final TextView tvFavTopics;

   @NonNull
   public final TextView tvJoiningDate;

   @NonNull
   public final TextView tvLanguage;

   @NonNull
   public final TextView tvLanguageCount;

   @NonNull
   public final TextView tvLocation;

   @NonNull
   public final TextView tvName;

   @NonNull
   public final TextView tvPreferenceHeader;

   @NonNull
   public final TextView tvProfileUpdatedDate;

   @NonNull
   public final TextView tvPublicHeader;

   @NonNull
   public final TextView tvSnapshotHeader;

   /**
    * Private, so bind is the only way to build an instance. It stores its 37 arguments as given.
    * bind has already null-checked the 36 looked-up views and used rootView for those lookups.
    * Many adjacent parameters share the TextView type, so swapping two in the call would still
    * compile but bind the wrong view.
    */
   private MyProfileFragmentBinding(@NonNull ConstraintLayout rootView,
       @NonNull CardView cardPreferenceInfo, @NonNull CardView cardPrivateInfo,
       @NonNull CardView cardPublicInfo, @NonNull FlexboxLayout chipGroupTopics,
       @NonNull ConstraintLayout countLayout, @NonNull View dividerGray,
       @NonNull View dividerVertical, @NonNull Guideline guideline1, @NonNull ImageView ivEditLanguage,
       @NonNull ImageView ivEditProfile, @NonNull ImageView ivEditPublicInfo,
       @NonNull CircleImageView ivProfilePic, @NonNull ImageView ivShareJiyan,
       @NonNull LoadingBinding loading, @NonNull RelativeLayout rlGeneralInfo,
       @NonNull ImageView rlToolbar, @NonNull RecyclerView rvCategories, @NonNull TextView statDetail1,
       @NonNull TextView statDetail2, @NonNull TextView statDetail3, @NonNull TextView tvBio,
       @NonNull TextView tvBirthdate, @NonNull TextView tvCategoryCount, @NonNull TextView tvEmail,
       @NonNull TextView tvExpressionCount, @NonNull TextView tvFavCategories,
       @NonNull TextView tvFavTopics, @NonNull TextView tvJoiningDate, @NonNull TextView tvLanguage,
       @NonNull TextView tvLanguageCount, @NonNull TextView tvLocation, @NonNull TextView tvName,
       @NonNull TextView tvPreferenceHeader, @NonNull TextView tvProfileUpdatedDate,
       @NonNull TextView tvPublicHeader, @NonNull TextView tvSnapshotHeader) {
     this.rootView = rootView;
     this.cardPreferenceInfo = cardPreferenceInfo;
     this.cardPrivateInfo = cardPrivateInfo;
     this.cardPublicInfo = cardPublicInfo;
     this.chipGroupTopics = chipGroupTopics;
     this.countLayout = countLayout;
     this.dividerGray = dividerGray;
     this.dividerVertical = dividerVertical;
     this.guideline1 = guideline1;
     this.ivEditLanguage = ivEditLanguage;
     this.ivEditProfile = ivEditProfile;
     this.ivEditPublicInfo = ivEditPublicInfo;
     this.ivProfilePic = ivProfilePic;
     this.ivShareJiyan = ivShareJiyan;
     this.loading = loading;
     this.rlGeneralInfo = rlGeneralInfo;
     this.rlToolbar = rlToolbar;
     this.rvCategories = rvCategories;
     this.statDetail1 = statDetail1;
     this.statDetail2 = statDetail2;
     this.statDetail3 = statDetail3;
     this.tvBio = tvBio;
     this.tvBirthdate = tvBirthdate;
     this.tvCategoryCount = tvCategoryCount;
     this.tvEmail = tvEmail;
     this.tvExpressionCount = tvExpressionCount;
     this.tvFavCategories = tvFavCategories;
     this.tvFavTopics = tvFavTopics;
     this.tvJoiningDate = tvJoiningDate;
     this.tvLanguage = tvLanguage;
     this.tvLanguageCount = tvLanguageCount;
     this.tvLocation = tvLocation;
     this.tvName = tvName;
     this.tvPreferenceHeader = tvPreferenceHeader;
     this.tvProfileUpdatedDate = tvProfileUpdatedDate;
     this.tvPublicHeader = tvPublicHeader;
     this.tvSnapshotHeader = tvSnapshotHeader;
   }

   /**
    * Returns the layout root that bind received, cast to ConstraintLayout; every other field lives
    * in its subtree.
    */
   @NonNull
   public ConstraintLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static MyProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Passing parent with attach set to false lets the inflater size the root with parent's
     // layout params without adding it. The addView below then attaches only when asked, which
     // needs a non-null parent.
     View root = inflater.inflate(R.layout.fragment_my_profile, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     // bind also serves callers that already hold an inflated view, so inflate adds no lookups of
     // its own.
     return bind(root);
   }

   @NonNull
   public static MyProfileFragmentBinding bind(@NonNull View rootView) {
     // id is declared outside the labeled block so it survives a break and still holds the lookup
     // that failed.
     int id;
     // Lookups run in field order, and each failure breaks out of this block. For example, if
     // cardPreferenceInfo and cardPrivateInfo exist but cardPublicInfo does not, id equals
     // R.id.cardPublicInfo at the break, the message names it, and later views go unchecked.
     missingId: {
       id = R.id.cardPreferenceInfo;
       CardView cardPreferenceInfo = rootView.findViewById(id);
       if (cardPreferenceInfo == null) {
         break missingId;
       }

       id = R.id.cardPrivateInfo;
       CardView cardPrivateInfo = rootView.findViewById(id);
       if (cardPrivateInfo == null) {
         break missingId;
       }

       id = R.id.cardPublicInfo;
       CardView cardPublicInfo = rootView.findViewById(id);
       if (cardPublicInfo == null) {
         break missingId;
       }

       id = R.id.chipGroupTopics;
       FlexboxLayout chipGroupTopics = rootView.findViewById(id);
       if (chipGroupTopics == null) {
         break missingId;
       }

       id = R.id.countLayout;
       ConstraintLayout countLayout = rootView.findViewById(id);
       if (countLayout == null) {
         break missingId;
       }

       id = R.id.divider_1;
       View dividerGray = rootView.findViewById(id);
       if (dividerGray == null) {
         break missingId;
       }

       id = R.id.divider_2;
       View dividerVertical = rootView.findViewById(id);
       if (dividerVertical == null) {
         break missingId;
       }

       id = R.id.guideline1;
       Guideline guideline1 = rootView.findViewById(id);
       if (guideline1 == null) {
         break missingId;
       }

       id = R.id.ivEditLanguage;
       ImageView ivEditLanguage = rootView.findViewById(id);
       if (ivEditLanguage == null) {
         break missingId;
       }

       id = R.id.ivEditProfile;
       ImageView ivEditProfile = rootView.findViewById(id);
       if (ivEditProfile == null) {
         break missingId;
       }

       id = R.id.ivEditPublicInfo;
       ImageView ivEditPublicInfo = rootView.findViewById(id);
       if (ivEditPublicInfo == null) {
         break missingId;
       }

       id = R.id.ivProfilePic;
       CircleImageView ivProfilePic = rootView.findViewById(id);
       if (ivProfilePic == null) {
         break missingId;
       }

       id = R.id.ivShareJiyan;
       ImageView ivShareJiyan = rootView.findViewById(id);
       if (ivShareJiyan == null) {
         break missingId;
       }

       // A missing loading view is reported here with the loading ID. If it exists but lacks its
       // loader or loaderText child, LoadingBinding.bind throws its own exception naming that
       // child instead.
       id = R.id.loading;
       View loading = rootView.findViewById(id);
       if (loading == null) {
         break missingId;
       }
       // The nested binding is built before the remaining lookups, so a broken loading layout
       // stops bind before any later view is checked.
       LoadingBinding loading_ = LoadingBinding.bind(loading);

       id = R.id.rlGeneralInfo;
       RelativeLayout rlGeneralInfo = rootView.findViewById(id);
       if (rlGeneralInfo == null) {
         break missingId;
       }

       id = R.id.rlToolbar;
       ImageView rlToolbar = rootView.findViewById(id);
       if (rlToolbar == null) {
         break missingId;
       }

       id = R.id.rvCategories;
       RecyclerView rvCategories = rootView.findViewById(id);
       if (rvCategories == null) {
         break missingId;
       }

       id = R.id.stat_detail_1;
       TextView statDetail1 = rootView.findViewById(id);
       if (statDetail1 == null) {
         break missingId;
       }

       id = R.id.stat_detail_2;
       TextView statDetail2 = rootView.findViewById(id);
       if (statDetail2 == null) {
         break missingId;
       }

       id = R.id.stat_detail_3;
       TextView statDetail3 = rootView.findViewById(id);
       if (statDetail3 == null) {
         break missingId;
       }

       id = R.id.tvBio;
       TextView tvBio = rootView.findViewById(id);
       if (tvBio == null) {
         break missingId;
       }

       id = R.id.tvBirthdate;
       TextView tvBirthdate = rootView.findViewById(id);
       if (tvBirthdate == null) {
         break missingId;
       }

       id = R.id.tvCategoryCount;
       TextView tvCategoryCount = rootView.findViewById(id);
       if (tvCategoryCount == null) {
         break missingId;
       }

       id = R.id.tvEmail;
       TextView tvEmail = rootView.findViewById(id);
       if (tvEmail == null) {
         break missingId;
       }

       id = R.id.tvExpressionCount;
       TextView tvExpressionCount = rootView.findViewById(id);
       if (tvExpressionCount == null) {
         break missingId;
       }

       id = R.id.tvFavCategories;
       TextView tvFavCategories = rootView.findViewById(id);
       if (tvFavCategories == null) {
         break missingId;
       }

       id = R.id.tvFavTopics;
       TextView tvFavTopics = rootView.findViewById(id);
       if (tvFavTopics == null) {
         break missingId;
       }

       id = R.id.tvJoiningDate;
       TextView tvJoiningDate = rootView.findViewById(id);
       if (tvJoiningDate == null) {
         break missingId;
       }

       id = R.id.tvLanguage;
       TextView tvLanguage = rootView.findViewById(id);
       if (tvLanguage == null) {
         break missingId;
       }

       id = R.id.tvLanguageCount;
       TextView tvLanguageCount = rootView.findViewById(id);
       if (tvLanguageCount == null) {
         break missingId;
       }

       id = R.id.tvLocation;
       TextView tvLocation = rootView.findViewById(id);
       if (tvLocation == null) {
         break missingId;
       }

       id = R.id.tvName;
       TextView tvName = rootView.findViewById(id);
       if (tvName == null) {
         break missingId;
       }

       id = R.id.tvPreferenceHeader;
       TextView tvPreferenceHeader = rootView.findViewById(id);
       if (tvPreferenceHeader == null) {
         break missingId;
       }

       id = R.id.tvProfileUpdatedDate;
       TextView tvProfileUpdatedDate = rootView.findViewById(id);
       if (tvProfileUpdatedDate == null) {
         break missingId;
       }

       id = R.id.tvPublicHeader;
       TextView tvPublicHeader = rootView.findViewById(id);
       if (tvPublicHeader == null) {
         break missingId;
       }

       id = R.id.tvSnapshotHeader;
       TextView tvSnapshotHeader = rootView.findViewById(id);
       if (tvSnapshotHeader == null) {
         break missingId;
       }

       // The root cast happens only after all 36 lookups pass, so a root that is not a
       // ConstraintLayout yields a ClassCastException here rather than the missing-view message.
       return new MyProfileFragmentBinding((ConstraintLayout) rootView, cardPreferenceInfo,
           cardPrivateInfo, cardPublicInfo, chipGroupTopics, countLayout, dividerGray,
           dividerVertical, guideline1, ivEditLanguage, ivEditProfile, ivEditPublicInfo, ivProfilePic,
           ivShareJiyan, loading_, rlGeneralInfo, rlToolbar, rvCategories, statDetail1, statDetail2,
           statDetail3, tvBio, tvBirthdate, tvCategoryCount, tvEmail, tvExpressionCount,
           tvFavCategories, tvFavTopics, tvJoiningDate, tvLanguage, tvLanguageCount, tvLocation,
           tvName, tvPreferenceHeader, tvProfileUpdatedDate, tvPublicHeader, tvSnapshotHeader);
     }
     // Reached only through a break. getResourceName turns the numeric id into its
     // package:type/entry name, which is appended to the message.
     String missingId = rootView.getResources().getResourceName(id);
     // A missing view is reported as an unchecked NullPointerException at bind time, before any
     // field could hold null.
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
