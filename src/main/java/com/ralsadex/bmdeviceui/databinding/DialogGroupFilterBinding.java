/*
 * Binds a layout whose root is a ConstraintLayout and which needs only one child, v_backgroup.
 * bind casts the root, looks up that child and throws with its resource name if it is absent. The
 * inflate overloads inflate the layout and then call bind.
 */
package com.ralsadex.bmdeviceui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmdeviceui.R;

public final class DialogGroupFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clytRoot;

  @NonNull
  public final View vBackgroup;

  private DialogGroupFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clytRoot, @NonNull View vBackgroup) {
    this.rootView = rootView;
    this.clytRoot = clytRoot;
    this.vBackgroup = vBackgroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGroupFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGroupFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_group_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGroupFilterBinding bind(@NonNull View rootView) {
    // clytRoot is the root itself, not a looked-up child, so clytRoot and getRoot() return the
    // same object. The cast fails for any other root type.
    ConstraintLayout clytRoot = (ConstraintLayout) rootView;

    int id = R.id.v_backgroup;
    // Held as a plain View, so any view type under this id satisfies the lookup, and only its
    // absence throws.
    View vBackgroup = ViewBindings.findChildViewById(rootView, id);
    if (vBackgroup == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new DialogGroupFilterBinding((ConstraintLayout) rootView, clytRoot, vBackgroup);
  }
}
