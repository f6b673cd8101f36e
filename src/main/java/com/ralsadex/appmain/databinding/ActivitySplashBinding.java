/*
 * Binds the activity_splash layout, a ConstraintLayout root that holds a FragmentContainerView
 * with id splash_fragment_host. inflate builds the tree, optionally adds it to parent, and then
 * hands the root to bind. bind finds the child and wraps both, and it throws at once when the
 * child is absent.
 */
package com.ralsadex.appmain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.appmain.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView splashFragmentHost;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView splashFragmentHost) {
    this.rootView = rootView;
    this.splashFragmentHost = splashFragmentHost;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of the labeled block with id still holding the resource that was
    // not found, and the error message below names that resource.
    missingId: {
      id = R.id.splash_fragment_host;
      FragmentContainerView splashFragmentHost = ViewBindings.findChildViewById(rootView, id);
      if (splashFragmentHost == null) {
        break missingId;
      }

      return new ActivitySplashBinding((ConstraintLayout) rootView, splashFragmentHost);
    }
    // getResourceName turns the numeric id into its full resource name, for example one ending in
    // id/splash_fragment_host.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
