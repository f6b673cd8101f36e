/*
 * Binds the activity list layout to a typed object whose only required child is a
 * FragmentContainerView. Callers either use inflate, which passes the new root to bind, or call
 * bind on a root that is already inflated. bind throws if the container id is absent.
 */
package com.ralsadex.bmquickcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmquickcontrol.R;

public final class QuickcontrolActivityListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView faultFragmentContainer;

  private QuickcontrolActivityListBinding(@NonNull ConstraintLayout rootView,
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
  public static QuickcontrolActivityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickcontrolActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false, so the parent only supplies layout
    // parameters. Attaching is done by the next step, which needs a non-null parent when the flag
    // is true.
    View root = inflater.inflate(R.layout.quickcontrol_activity_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickcontrolActivityListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fault_fragment_container;
      FragmentContainerView faultFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (faultFragmentContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new QuickcontrolActivityListBinding((ConstraintLayout) rootView, faultFragmentContainer);
    }
    // Reached only through the break, with id still holding the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
