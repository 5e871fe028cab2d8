/*
 * Gives typed access to the views of activity_dashboard. inflate builds the tree and passes it to
 * bind. bind finds the floating action button, the NonSwipingViewPager, the fragment container and
 * the bottom navigation view, and throws a NullPointerException naming the first id that is
 * absent. The root is cast to ConstraintLayout and stored twice, privately as rootView and
 * publicly as rootLayout. rootLayout is how callers reach the root, since no getRoot is declared
 * here.
 */
package com.garmevex.jiya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garmevex.resources.R;
import com.garmevex.jiya.helper.NonSwipingViewPager;

public final class DashboardBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fabCreateExpression;

  @NonNull
  public final NonSwipingViewPager homeContainer;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final BottomNavigationView navView;

  @NonNull
  public final ConstraintLayout rootLayout;

  private DashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton fabCreateExpression, @NonNull NonSwipingViewPager homeContainer,
      @NonNull FragmentContainerView navHostFragment, @NonNull BottomNavigationView navView,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.fabCreateExpression = fabCreateExpression;
    this.homeContainer = homeContainer;
    this.navHostFragment = navHostFragment;
    this.navView = navView;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static DashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. If attachToParent is true and parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below, naming the last id looked up.
    int id;
    missingId: {
      // Lookups run in field order; the first null leaves id holding that view's id for the
      // message below.
      id = R.id.fabCreateExpression;
      FloatingActionButton fabCreateExpression = rootView.findViewById(id);
      if (fabCreateExpression == null) {
        break missingId;
      }

      id = R.id.home_container;
      NonSwipingViewPager homeContainer = rootView.findViewById(id);
      if (homeContainer == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = rootView.findViewById(id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.nav_view;
      BottomNavigationView navView = rootView.findViewById(id);
      if (navView == null) {
        break missingId;
      }

      // No lookup here: rootLayout is the root itself, so it cannot be missing. If the root is
      // another type, the cast throws ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new DashboardBinding((ConstraintLayout) rootView, fabCreateExpression, homeContainer,
          navHostFragment, navView, rootLayout);
    }
    // Builds the error message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
