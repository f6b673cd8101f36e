/*
 * Gives typed access to the base_ui_view_load layout: its root FrameLayout, the loadNoMessage row
 * and the loadRefresh text. Both inflate overloads end in bind, which looks up each child by id
 * and either returns a holder with all fields filled or throws. The fields are final, so a holder
 * always points at the same views it was built with.
 */
package com.dalbetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbetia.R;

public final class BaseUiViewLoadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout loadNoMessage;

  @NonNull
  public final TextView loadRefresh;

  private BaseUiViewLoadBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout loadNoMessage, @NonNull TextView loadRefresh) {
    this.rootView = rootView;
    this.loadNoMessage = loadNoMessage;
    this.loadRefresh = loadRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseUiViewLoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseUiViewLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is not null, inflating with attach set to false still uses parent to create the
    // root's layout params, and attaching is done by hand on the next lines; if attachToParent is
    // true, parent must not be null or addView fails.
    View root = inflater.inflate(R.layout.base_ui_view_load, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseUiViewLoadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its id into id before the lookup, so a break leaves id naming the first
    // view not found; for example, a layout without load_refresh reports that id, not
    // load_no_message.
    missingId: {
      id = R.id.load_no_message;
      LinearLayout loadNoMessage = ViewBindings.findChildViewById(rootView, id);
      if (loadNoMessage == null) {
        break missingId;
      }

      id = R.id.load_refresh;
      TextView loadRefresh = ViewBindings.findChildViewById(rootView, id);
      if (loadRefresh == null) {
        break missingId;
      }

      // The cast requires the passed view to be a FrameLayout, otherwise a ClassCastException is
      // thrown here.
      return new BaseUiViewLoadBinding((FrameLayout) rootView, loadNoMessage, loadRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
