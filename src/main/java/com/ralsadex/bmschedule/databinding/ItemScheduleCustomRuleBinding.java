/*
 * Binds a row holding a check box and a day label to typed fields. inflate builds the row from its
 * layout and hands the root to bind. bind finds both children by ID under that root and throws
 * with the missing child's resource name if either is absent. Otherwise it returns an instance
 * whose root must be a LinearLayout.
 */
package com.ralsadex.bmschedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmschedule.R;

public final class ItemScheduleCustomRuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbCheckDay;

  @NonNull
  public final TextView tvDay;

  /**
   * Private, so instances come only from bind, after both children have been found.
   */
  private ItemScheduleCustomRuleBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbCheckDay, @NonNull TextView tvDay) {
    this.rootView = rootView;
    this.cbCheckDay = cbCheckDay;
    this.tvDay = tvDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleCustomRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleCustomRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so parent only supplies layout parameters; the view is added below
    // instead, which means a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_schedule_custom_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleCustomRuleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // and its resource name is reported.
    int id;
    missingId: {
      id = R.id.cb_check_day;
      // The generic result is cast to CheckBox on assignment, so a view of another class with this
      // ID throws ClassCastException rather than breaking out.
      CheckBox cbCheckDay = ViewBindings.findChildViewById(rootView, id);
      if (cbCheckDay == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      return new ItemScheduleCustomRuleBinding((LinearLayout) rootView, cbCheckDay, tvDay);
    }
    // id still holds the last ID tried, so with only tv_day absent the message ends in its name,
    // such as "...:id/tv_day".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
