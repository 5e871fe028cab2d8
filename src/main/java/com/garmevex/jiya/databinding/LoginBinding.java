/*
 * Gives typed access to the views of activity_login, built by inflate or by bind on an existing
 * tree. bind looks up nine views by id and takes the root itself as container. It throws a
 * NullPointerException naming the first id it cannot find. Instances are made only through bind.
 * No getRoot is declared, so callers reach the root through container.
 */
package com.garmevex.jiya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.button.MaterialButton;
import com.garmevex.resources.R;

public final class LoginBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnGoogleLogin;

  @NonNull
  public final TextView cbUsagePolicy;

  /**
   * A Guideline is an invisible constraint helper, but it is bound like any other view and must
   * exist in the layout.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ProgressBar loader;

  /**
   * mainLayout is a separate ConstraintLayout found by id inside the root, not the root itself.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  /**
   * This is the root view itself, the same object held in the private rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView tagline;

  /**
   * Declared as an ImageView even though its name starts with tv, so the layout must hold an
   * ImageView under this id.
   */
  @NonNull
  public final ImageView tvBackgroundHeader;

  @NonNull
  public final TextView tvPromo;

  private LoginBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnGoogleLogin,
      @NonNull TextView cbUsagePolicy, @NonNull Guideline guideline1, @NonNull ImageView ivLogo,
      @NonNull ProgressBar loader, @NonNull ConstraintLayout mainLayout,
      @NonNull ConstraintLayout container, @NonNull TextView tagline,
      @NonNull ImageView tvBackgroundHeader, @NonNull TextView tvPromo) {
    this.rootView = rootView;
    this.btnGoogleLogin = btnGoogleLogin;
    this.cbUsagePolicy = cbUsagePolicy;
    this.guideline1 = guideline1;
    this.ivLogo = ivLogo;
    this.loader = loader;
    this.mainLayout = mainLayout;
    this.container = container;
    this.tagline = tagline;
    this.tvBackgroundHeader = tvBackgroundHeader;
    this.tvPromo = tvPromo;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflated unattached and added by hand below. If attachToParent is true and parent is
    // null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below, naming the last id looked up.
    int id;
    missingId: {
      // Each lookup first sets id, so a break reports the view that was absent.
      id = R.id.btnGoogleLogin;
      MaterialButton btnGoogleLogin = rootView.findViewById(id);
      if (btnGoogleLogin == null) {
        break missingId;
      }

      id = R.id.cbUsagePolicy;
      TextView cbUsagePolicy = rootView.findViewById(id);
      if (cbUsagePolicy == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = rootView.findViewById(id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = rootView.findViewById(id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      ConstraintLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      // Taken from the root between lookups with no null check. id still holds mainLayout's id
      // here, but a wrong root type fails with ClassCastException and never reaches the message
      // below.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tagline;
      TextView tagline = rootView.findViewById(id);
      if (tagline == null) {
        break missingId;
      }

      id = R.id.tvBackgroundHeader;
      ImageView tvBackgroundHeader = rootView.findViewById(id);
      if (tvBackgroundHeader == null) {
        break missingId;
      }

      id = R.id.tvPromo;
      TextView tvPromo = rootView.findViewById(id);
      if (tvPromo == null) {
        break missingId;
      }

      // The root is cast again for rootView, giving the same object as container.
      return new LoginBinding((ConstraintLayout) rootView, btnGoogleLogin, cbUsagePolicy,
          guideline1, ivLogo, loader, mainLayout, container, tagline, tvBackgroundHeader, tvPromo);
    }
    // Builds the error message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
