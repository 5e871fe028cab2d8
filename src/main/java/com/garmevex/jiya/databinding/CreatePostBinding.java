/*
 * Holds typed references to the views of the activity_create_post_1 layout, so callers use fields
 * instead of repeated findViewById calls. inflate builds the view tree and hands it to bind. bind
 * looks up each required id under the root, wraps the included loading view in its own
 * LoadingBinding, and passes everything to the private constructor. A missing id stops binding
 * with a NullPointerException naming that id, so an instance exists only when every view was
 * found. The root stays private and is reached through getRoot.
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
import androidx.appcompat.widget.AppCompatTextView;

import com.garmevex.resources.R;

public final class CreatePostBinding {
  /**
   * This is the inflated root. bind casts it to RelativeLayout, so the layout's top element must
   * be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each RelativeLayout field ending in Layout is bound along with an ImageView and an
   * AppCompatTextView named from the same stem, such as ivArticle and tvArticle.
   */
  @NonNull
  public final RelativeLayout articleLayout;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout boffolaLayout;

  /**
   * Bound from the id create_post.
   */
  @NonNull
  public final TextView createPost;

  @NonNull
  public final ImageView iv2U;

  @NonNull
  public final ImageView ivArticle;

  @NonNull
  public final ImageView ivBoffola;

  @NonNull
  public final ImageView ivJiyatale;

  @NonNull
  public final ImageView ivJiyatalk;

  @NonNull
  public final ImageView ivLangArrow;

  @NonNull
  public final ImageView ivPoejia;

  @NonNull
  public final ImageView ivTopicArrow;

  @NonNull
  public final RelativeLayout jiyataleLayout;

  @NonNull
  public final RelativeLayout jiyatalkLayout;

  /**
   * This is a LoadingBinding built over the included loading view, not a view, so the loader's own
   * children are reached through it.
   */
  @NonNull
  public final LoadingBinding loading;

  @NonNull
  public final TextView next;

  @NonNull
  public final RelativeLayout poejiaLayout;

  @NonNull
  public final RelativeLayout rlPostCategory;

  @NonNull
  public final RelativeLayout rlPostLang;

  @NonNull
  public final RelativeLayout rlPostTopic;

  @NonNull
  public final RelativeLayout top;

  @NonNull
  public final RelativeLayout toyouLayout;

  @NonNull
  public final AppCompatTextView tv2U;

  @NonNull
  public final AppCompatTextView tvArticle;

  @NonNull
  public final AppCompatTextView tvBoffola;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final AppCompatTextView tvJiyatale;

  @NonNull
  public final AppCompatTextView tvJiyatalk;

  @NonNull
  public final AppCompatTextView tvPoejia;

  /**
   * The field is tvPostLanguage but it is filled from the id and the parameter tvPostLang.
   * Searches for either name should check both.
   */
  @NonNull
  public final TextView tvPostLanguage;

  @NonNull
  public final TextView tvPostLangLabel;

  @NonNull
  public final TextView tvPostTopic;

  @NonNull
  public final TextView tvPostTopicLabel;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null. Arguments follow the field order. Swapping two of the same type would still compile
   * and bind the wrong view.
   */
  private CreatePostBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout articleLayout, @NonNull ImageView back,
      @NonNull RelativeLayout boffolaLayout, @NonNull TextView createPost, @NonNull ImageView iv2U,
      @NonNull ImageView ivArticle, @NonNull ImageView ivBoffola, @NonNull ImageView ivJiyatale,
      @NonNull ImageView ivJiyatalk, @NonNull ImageView ivLangArrow, @NonNull ImageView ivPoejia,
      @NonNull ImageView ivTopicArrow, @NonNull RelativeLayout jiyataleLayout,
      @NonNull RelativeLayout jiyatalkLayout, @NonNull LoadingBinding loading, @NonNull TextView next,
      @NonNull RelativeLayout poejiaLayout, @NonNull RelativeLayout rlPostCategory,
      @NonNull RelativeLayout rlPostLang, @NonNull RelativeLayout rlPostTopic,
      @NonNull RelativeLayout top, @NonNull RelativeLayout toyouLayout, @NonNull AppCompatTextView tv2U,
      @NonNull AppCompatTextView tvArticle, @NonNull AppCompatTextView tvBoffola,
      @NonNull TextView tvCategory, @NonNull AppCompatTextView tvJiyatale,
      @NonNull AppCompatTextView tvJiyatalk, @NonNull AppCompatTextView tvPoejia,
      @NonNull TextView tvPostLang, @NonNull TextView tvPostLangLabel, @NonNull TextView tvPostTopic,
      @NonNull TextView tvPostTopicLabel) {
    this.rootView = rootView;
    this.articleLayout = articleLayout;
    this.back = back;
    this.boffolaLayout = boffolaLayout;
    this.createPost = createPost;
    this.iv2U = iv2U;
    this.ivArticle = ivArticle;
    this.ivBoffola = ivBoffola;
    this.ivJiyatale = ivJiyatale;
    this.ivJiyatalk = ivJiyatalk;
    this.ivLangArrow = ivLangArrow;
    this.ivPoejia = ivPoejia;
    this.ivTopicArrow = ivTopicArrow;
    this.jiyataleLayout = jiyataleLayout;
    this.jiyatalkLayout = jiyatalkLayout;
    this.loading = loading;
    this.next = next;
    this.poejiaLayout = poejiaLayout;
    this.rlPostCategory = rlPostCategory;
    this.rlPostLang = rlPostLang;
    this.rlPostTopic = rlPostTopic;
    this.top = top;
    this.toyouLayout = toyouLayout;
    this.tv2U = tv2U;
    this.tvArticle = tvArticle;
    this.tvBoffola = tvBoffola;
    this.tvCategory = tvCategory;
    this.tvJiyatale = tvJiyatale;
    this.tvJiyatalk = tvJiyatalk;
    this.tvPoejia = tvPoejia;
    // This is the one assignment whose field name differs from its parameter name.
    this.tvPostLanguage = tvPostLang;
    this.tvPostLangLabel = tvPostLangLabel;
    this.tvPostTopic = tvPostTopic;
    this.tvPostTopicLabel = tvPostTopicLabel;
  }

  /**
   * Returns the root so it can be passed to setContentView or added to a parent.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters are not resolved against any
   * parent.
   */
  @NonNull
  public static CreatePostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so inflate returns the new view rather than the
    // parent. The view is added by hand below when asked. Passing the parent still lets layout
    // parameters be generated for it.
    View root = inflater.inflate(R.layout.activity_create_post_1, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind can also bind a tree inflated elsewhere, as long as its root is a RelativeLayout and it
   * holds every id below.
   */
  @NonNull
  public static CreatePostBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below, naming the last id looked up.
    int id;
    missingId: {
      // id is reassigned before each lookup, so on break it holds the id that failed. The lookup
      // order only decides which id is reported when several are missing.
      id = R.id.articleLayout;
      RelativeLayout articleLayout = rootView.findViewById(id);
      if (articleLayout == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.boffolaLayout;
      RelativeLayout boffolaLayout = rootView.findViewById(id);
      if (boffolaLayout == null) {
        break missingId;
      }

      id = R.id.create_post;
      TextView createPost = rootView.findViewById(id);
      if (createPost == null) {
        break missingId;
      }

      id = R.id.iv2U;
      ImageView iv2U = rootView.findViewById(id);
      if (iv2U == null) {
        break missingId;
      }

      id = R.id.ivArticle;
      ImageView ivArticle = rootView.findViewById(id);
      if (ivArticle == null) {
        break missingId;
      }

      id = R.id.ivBoffola;
      ImageView ivBoffola = rootView.findViewById(id);
      if (ivBoffola == null) {
        break missingId;
      }

      id = R.id.ivJiyatale;
      ImageView ivJiyatale = rootView.findViewById(id);
      if (ivJiyatale == null) {
        break missingId;
      }

      id = R.id.ivJiyatalk;
      ImageView ivJiyatalk = rootView.findViewById(id);
      if (ivJiyatalk == null) {
        break missingId;
      }

      id = R.id.ivLangArrow;
      ImageView ivLangArrow = rootView.findViewById(id);
      if (ivLangArrow == null) {
        break missingId;
      }

      id = R.id.ivPoejia;
      ImageView ivPoejia = rootView.findViewById(id);
      if (ivPoejia == null) {
        break missingId;
      }

      id = R.id.ivTopicArrow;
      ImageView ivTopicArrow = rootView.findViewById(id);
      if (ivTopicArrow == null) {
        break missingId;
      }

      id = R.id.jiyataleLayout;
      RelativeLayout jiyataleLayout = rootView.findViewById(id);
      if (jiyataleLayout == null) {
        break missingId;
      }

      id = R.id.jiyatalkLayout;
      RelativeLayout jiyatalkLayout = rootView.findViewById(id);
      if (jiyatalkLayout == null) {
        break missingId;
      }

      id = R.id.loading;
      // Found as a plain View, then wrapped by LoadingBinding.bind so the loader's children are
      // bound through that class.
      View loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }
      LoadingBinding binding_loading = LoadingBinding.bind(loading);

      id = R.id.next;
      TextView next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.poejiaLayout;
      RelativeLayout poejiaLayout = rootView.findViewById(id);
      if (poejiaLayout == null) {
        break missingId;
      }

      id = R.id.rlPostCategory;
      RelativeLayout rlPostCategory = rootView.findViewById(id);
      if (rlPostCategory == null) {
        break missingId;
      }

      id = R.id.rlPostLang;
      RelativeLayout rlPostLang = rootView.findViewById(id);
      if (rlPostLang == null) {
        break missingId;
      }

      id = R.id.rlPostTopic;
      RelativeLayout rlPostTopic = rootView.findViewById(id);
      if (rlPostTopic == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      id = R.id.toyouLayout;
      RelativeLayout toyouLayout = rootView.findViewById(id);
      if (toyouLayout == null) {
        break missingId;
      }

      id = R.id.tv2U;
      AppCompatTextView tv2U = rootView.findViewById(id);
      if (tv2U == null) {
        break missingId;
      }

      id = R.id.tvArticle;
      AppCompatTextView tvArticle = rootView.findViewById(id);
      if (tvArticle == null) {
        break missingId;
      }

      id = R.id.tvBoffola;
      AppCompatTextView tvBoffola = rootView.findViewById(id);
      if (tvBoffola == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      TextView tvCategory = rootView.findViewById(id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvJiyatale;
      AppCompatTextView tvJiyatale = rootView.findViewById(id);
      if (tvJiyatale == null) {
        break missingId;
      }

      id = R.id.tvJiyatalk;
      AppCompatTextView tvJiyatalk = rootView.findViewById(id);
      if (tvJiyatalk == null) {
        break missingId;
      }

      id = R.id.tvPoejia;
      AppCompatTextView tvPoejia = rootView.findViewById(id);
      if (tvPoejia == null) {
        break missingId;
      }

      id = R.id.tvPostLang;
      TextView tvPostLang = rootView.findViewById(id);
      if (tvPostLang == null) {
        break missingId;
      }

      id = R.id.tvPostLangLabel;
      TextView tvPostLangLabel = rootView.findViewById(id);
      if (tvPostLangLabel == null) {
        break missingId;
      }

      id = R.id.tvPostTopic;
      TextView tvPostTopic = rootView.findViewById(id);
      if (tvPostTopic == null) {
        break missingId;
      }

      id = R.id.tvPostTopicLabel;
      TextView tvPostTopicLabel = rootView.findViewById(id);
      if (tvPostTopicLabel == null) {
        break missingId;
      }

      // If the layout's root is not a RelativeLayout, the cast throws ClassCastException rather
      // than the NullPointerException below.
      return new CreatePostBinding((RelativeLayout) rootView, articleLayout, back, boffolaLayout,
          createPost, iv2U, ivArticle, ivBoffola, ivJiyatale, ivJiyatalk, ivLangArrow, ivPoejia,
          ivTopicArrow, jiyataleLayout, jiyatalkLayout, binding_loading, next, poejiaLayout,
          rlPostCategory, rlPostLang, rlPostTopic, top, toyouLayout, tv2U, tvArticle, tvBoffola,
          tvCategory, tvJiyatale, tvJiyatalk, tvPoejia, tvPostLang, tvPostLangLabel, tvPostTopic,
          tvPostTopicLabel);
    }
    // getResourceName turns the numeric id into its full resource name for the message. For
    // example, a missing tvPostTopic gives a message ending in id/tvPostTopic.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a missing view fail at bind time instead of at the first use of a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
