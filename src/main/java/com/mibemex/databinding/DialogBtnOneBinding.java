/*
 * Binds the dialog_btn_one layout to its single button text view. inflate creates the views, and
 * bind finds one_btn under the LinearLayout root. If that view is absent, bind throws a
 * NullPointerException naming the id.
 */
package com.mibemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibemex.R;

public final class DialogBtnOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView oneBtn;

  private DialogBtnOneBinding(@NonNull LinearLayout rootView, @NonNull TextView oneBtn) {
    this.rootView = rootView;
    this.oneBtn = oneBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBtnOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBtnOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so inflation never attaches; attaching happens just below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_btn_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBtnOneBinding bind(@NonNull View rootView) {
    // With only one view to find, a plain if takes the place of the labeled break block used by
    // the other bindings.
    int id = R.id.one_btn;
    TextView oneBtn = ViewBindings.findChildViewById(rootView, id);
    if (oneBtn == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new DialogBtnOneBinding((LinearLayout) rootView, oneBtn);
  }
}
