/*
 * Wraps a tab view whose layout root is itself a TextView. inflate builds it and calls bind, which
 * only casts the root. The root and tabText are therefore the same object.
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

public final class LayoutScheduleDayListTabBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tabText;

  /**
   * Both arguments are the same TextView, so getRoot and tabText return one view.
   */
  private LayoutScheduleDayListTabBinding(@NonNull TextView rootView, @NonNull TextView tabText) {
    this.rootView = rootView;
    this.tabText = tabText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScheduleDayListTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScheduleDayListTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout parameters; the view is added manually when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_schedule_day_list_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScheduleDayListTabBinding bind(@NonNull View rootView) {
    // The explicit check gives a message naming rootView before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout has no children to look up; a root that is not a TextView throws
    // ClassCastException.
    TextView tabText = (TextView) rootView;

    return new LayoutScheduleDayListTabBinding((TextView) rootView, tabText);
  }
}
