/*
 * Wraps the inflated loading layout and its Lottie view, which is looked up once by id, so callers
 * reach the view through the iconLottie field. Both inflate overloads end in bind, which checks
 * that the view is present.
 */
package com.ralsadex.bmrn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ralsadex.bmrn.R;

/**
 * View binding of bmreact_loading_layout: the loading animation of a React Native page.
 */
public final class BmreactLoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView iconLottie;

  private BmreactLoadingLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView iconLottie) {
    this.rootView = rootView;
    this.iconLottie = iconLottie;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BmreactLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BmreactLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and then adds the view by hand. That way root is the
    // layout's own root, which bind casts to FrameLayout, and not the parent. Passing true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.bmreact_loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BmreactLoadingLayoutBinding bind(@NonNull View rootView) {
    int id = R.id.icon_lottie;
    LottieAnimationView iconLottie = ViewBindings.findChildViewById(rootView, id);
    // A layout without icon_lottie fails here, naming the missing resource, rather than later when
    // the view is first used.
    if (iconLottie == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new BmreactLoadingLayoutBinding((FrameLayout) rootView, iconLottie);
  }
}
