/*
 * Binds the main_fragment_home layout, a ConstraintLayout root with a TabLayout tl_home and a
 * TclHomeViewPager vp_home. inflate creates the tree and hands it to bind. bind looks up both
 * children in order and builds the binding only when each one is found. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.ralsadex.appmain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.ralsadex.appmain.R;
import com.ralsadex.appmain.view.TclHomeViewPager;

public final class MainFragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tlHome;

  @NonNull
  public final TclHomeViewPager vpHome;

  private MainFragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tlHome,
      @NonNull TclHomeViewPager vpHome) {
    this.rootView = rootView;
    this.tlHome = tlHome;
    this.vpHome = vpHome;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so parent supplies layout params while the addView
    // below keeps attaching optional.
    View root = inflater.inflate(R.layout.main_fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tl_home;
      TabLayout tlHome = ViewBindings.findChildViewById(rootView, id);
      if (tlHome == null) {
        break missingId;
      }

      // This lookup is reached only after tl_home was found, so when both children are missing the
      // error names tl_home.
      id = R.id.vp_home;
      TclHomeViewPager vpHome = ViewBindings.findChildViewById(rootView, id);
      if (vpHome == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new MainFragmentHomeBinding((ConstraintLayout) rootView, tlHome, vpHome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
