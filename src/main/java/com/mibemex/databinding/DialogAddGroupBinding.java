/*
 * Binds the dialog_add_group layout, whose root is a RoundConstraintLayout, to typed fields for a
 * group-name EditText, six text views and a plain View. inflate creates the views and passes the
 * root to bind, which finds the eight children by id in declaration order. The first one absent
 * ends the search, and its resource name goes into a NullPointerException. A binding therefore
 * exists only when every view was found, which is what lets each public field be marked NonNull.
 */
package com.mibemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibemex.R;

import dallatec.view.RoundConstraintLayout;

public final class DialogAddGroupBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final EditText edtGroupName;

  @NonNull
  public final TextView tvAllSelect;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvGroupLevel;

  @NonNull
  public final TextView tvGroupLocation;

  @NonNull
  public final TextView tvHomeName;

  @NonNull
  public final TextView txtTip;

  @NonNull
  public final View vLine;

  private DialogAddGroupBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull EditText edtGroupName, @NonNull TextView tvAllSelect, @NonNull TextView tvDone,
      @NonNull TextView tvGroupLevel, @NonNull TextView tvGroupLocation,
      @NonNull TextView tvHomeName, @NonNull TextView txtTip, @NonNull View vLine) {
    this.rootView = rootView;
    this.edtGroupName = edtGroupName;
    this.tvAllSelect = tvAllSelect;
    this.tvDone = tvDone;
    this.tvGroupLevel = tvGroupLevel;
    this.tvGroupLocation = tvGroupLocation;
    this.tvHomeName = tvHomeName;
    this.txtTip = txtTip;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; the root is attached afterwards by
    // addView if attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_add_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddGroupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each check breaks out of this block with id already set, so the code after it knows which
    // view was missing. For example, if tv_done is absent, id equals R.id.tv_done and
    // tv_group_level onward are never searched.
    missingId: {
      id = R.id.edt_group_name;
      EditText edtGroupName = ViewBindings.findChildViewById(rootView, id);
      if (edtGroupName == null) {
        break missingId;
      }

      id = R.id.tv_all_select;
      TextView tvAllSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvAllSelect == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_group_level;
      TextView tvGroupLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupLevel == null) {
        break missingId;
      }

      id = R.id.tv_group_location;
      TextView tvGroupLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupLocation == null) {
        break missingId;
      }

      id = R.id.tv_home_name;
      TextView tvHomeName = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeName == null) {
        break missingId;
      }

      id = R.id.txtTip;
      TextView txtTip = ViewBindings.findChildViewById(rootView, id);
      if (txtTip == null) {
        break missingId;
      }

      id = R.id.v_line;
      // Looked up as a bare View, so a view of any type with id v_line passes this check.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root is cast, not searched for, so a layout whose root is not a RoundConstraintLayout
      // throws ClassCastException instead of the NullPointerException below.
      return new DialogAddGroupBinding((RoundConstraintLayout) rootView, edtGroupName, tvAllSelect,
          tvDone, tvGroupLevel, tvGroupLocation, tvHomeName, txtTip, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
