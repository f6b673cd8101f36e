/*
 * Wraps a list tab label whose layout root is one TextView. inflate creates the view and calls
 * bind, which casts the root and uses it for both root and tabText.
 */
package com.ralsadex.bmschedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.bmschedule.R;

public final class LayoutScheduleListTabBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tabText;

  /**
   * Both parameters receive the same view from bind.
   */
  private LayoutScheduleListTabBinding(@NonNull TextView rootView, @NonNull TextView tabText) {
    this.rootView = rootView;
    this.tabText = tabText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScheduleListTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScheduleListTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; attaching happens below when attachToParent is true,
    // so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_schedule_list_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScheduleListTabBinding bind(@NonNull View rootView) {
    // Throws with the parameter name before the cast can fail on null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than TextView throws ClassCastException here, because there are no
    // children to search.
    TextView tabText = (TextView) rootView;

    return new LayoutScheduleListTabBinding((TextView) rootView, tabText);
  }
}
