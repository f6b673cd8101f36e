/*
 * Inflates the date popup layout and binds its one required CardView child, so callers reach both
 * the ConstraintLayout root and that card without their own lookups. Both inflate overloads end in
 * bind, which checks that the child exists before the object is built.
 */
package com.ralsadex.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.calendar.R;

public final class LayoutChooseDatePopupWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView rrlTimePicker;

  private LayoutChooseDatePopupWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView rrlTimePicker) {
    this.rootView = rootView;
    this.rrlTimePicker = rrlTimePicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChooseDatePopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChooseDatePopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets a non-null parent supply layout parameters while
    // leaving the attaching to the check below.
    View root = inflater.inflate(R.layout.layout_choose_date_popup_window, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChooseDatePopupWindowBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labeled block, which skips the constructor and leaves id
    // holding the failed lookup so the message below can name it.
    missingId: {
      id = R.id.rrl_time_picker;
      CardView rrlTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (rrlTimePicker == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new LayoutChooseDatePopupWindowBinding((ConstraintLayout) rootView, rrlTimePicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
