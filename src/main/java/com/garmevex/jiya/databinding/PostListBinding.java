/*
 * Binds a post-list layout whose root is a NestedScrollView holding a RecyclerView with ID
 * rvPostList.
 */
package com.garmevex.jiya.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.garmevex.resources.R;

 public final class PostListBinding {
   @NonNull
   private final NestedScrollView rootView;

   @NonNull
   public final RecyclerView postList;

   private PostListBinding(@NonNull NestedScrollView rootView, @NonNull RecyclerView postList) {
     this.rootView = rootView;
     this.postList = postList;
   }

   /**
    * With one required view, bind checks it directly instead of using a labeled block. A missing
    * list throws naming rvPostList, and a root that is not a NestedScrollView fails the cast at
    * the return.
    */
   @NonNull
   public static PostListBinding bind(@NonNull View rootView) {
     RecyclerView postList = rootView.findViewById(R.id.rvPostList);
     if (postList == null) {
       String missingId = rootView.getResources().getResourceName(R.id.rvPostList);
       throw new NullPointerException("Missing required view with ID: ".concat(missingId));
     }
     return new PostListBinding((NestedScrollView) rootView, postList);
   }
 }
