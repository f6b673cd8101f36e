/*
 * Wraps the activity layout so its fragment container is reached through a typed field. Either
 * inflate method builds the tree and hands it to bind, which looks up the one required child and
 * constructs the binding; bind also works on a tree inflated elsewhere.
 */
package com.ralsadex.bmfault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmfault.R;

public final class BmfaultActivityFaultMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView faultFragmentContainer;

  private BmfaultActivityFaultMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView faultFragmentContainer) {
    this.rootView = rootView;
    this.faultFragmentContainer = faultFragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BmfaultActivityFaultMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BmfaultActivityFaultMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the parent only shapes layout parameters; the explicit
    // addView follows, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.bmfault_activity_fault_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BmfaultActivityFaultMainBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block; its resource name goes into the exception.
    int id;
    missingId: {
      id = R.id.fault_fragment_container;
      FragmentContainerView faultFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (faultFragmentContainer == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new BmfaultActivityFaultMainBinding((ConstraintLayout) rootView,
          faultFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
