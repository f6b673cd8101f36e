/*
 * Wraps the account cancellation fragment layout, which holds two step views,
 * AccountCancelStepFirstView and AccountCancelStepSecondView, under a ConstraintLayout root. Both
 * inflate methods inflate that layout and call bind. bind requires both step views, checks the
 * first before the second, and builds the binding only when both are found. Fragment code then
 * reaches the two steps through the public final fields.
 */
package com.ralsadex.bmusercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmusercenter.R;
import com.ralsadex.bmusercenter.ui.widget.AccountCancelStepFirstView;
import com.ralsadex.bmusercenter.ui.widget.AccountCancelStepSecondView;

public final class UsercenterFragmentCancelationAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AccountCancelStepFirstView cancelFirstView;

  @NonNull
  public final AccountCancelStepSecondView cancelSecondView;

  private UsercenterFragmentCancelationAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull AccountCancelStepFirstView cancelFirstView,
      @NonNull AccountCancelStepSecondView cancelSecondView) {
    this.rootView = rootView;
    this.cancelFirstView = cancelFirstView;
    this.cancelSecondView = cancelSecondView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsercenterFragmentCancelationAccountBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsercenterFragmentCancelationAccountBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflated root as the return value; with attachToParent true, a
    // null parent fails at addView below.
    View root = inflater.inflate(R.layout.usercenter_fragment_cancelation_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsercenterFragmentCancelationAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cancel_first_view;
      AccountCancelStepFirstView cancelFirstView = ViewBindings.findChildViewById(rootView, id);
      if (cancelFirstView == null) {
        break missingId;
      }

      id = R.id.cancel_second_view;
      AccountCancelStepSecondView cancelSecondView = ViewBindings.findChildViewById(rootView, id);
      if (cancelSecondView == null) {
        break missingId;
      }

      return new UsercenterFragmentCancelationAccountBinding((ConstraintLayout) rootView,
          cancelFirstView, cancelSecondView);
    }
    // Turns the id left by the failed lookup into its resource name and reports it in the
    // exception. For example, when only the second step is absent, the message names the entry for
    // cancel_second_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
