/*
 * Binds the dialog_btn_vertical layout to a Button at the bottom and a text view at the top, under
 * a LinearLayout root. inflate creates the views and passes the root to bind, which finds
 * bottom_btn first and top_btn second. The first absent id is named in a NullPointerException.
 */
package com.mibemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibemex.R;

public final class DialogBtnVerticalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bottomBtn;

  @NonNull
  public final TextView topBtn;

  private DialogBtnVerticalBinding(@NonNull LinearLayout rootView, @NonNull Button bottomBtn,
      @NonNull TextView topBtn) {
    this.rootView = rootView;
    this.bottomBtn = bottomBtn;
    this.topBtn = topBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBtnVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBtnVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; attaching waits for the attachToParent check below.
    View root = inflater.inflate(R.layout.dialog_btn_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBtnVerticalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottom_btn;
      // Typed as Button, unlike the other buttons in these bindings, which are TextViews. The view
      // with this id must be a Button, or the cast inserted at this assignment fails.
      Button bottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtn == null) {
        break missingId;
      }

      id = R.id.top_btn;
      TextView topBtn = ViewBindings.findChildViewById(rootView, id);
      if (topBtn == null) {
        break missingId;
      }

      // Only reached when both lookups succeeded.
      return new DialogBtnVerticalBinding((LinearLayout) rootView, bottomBtn, topBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
