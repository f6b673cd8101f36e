/*
 * Holds typed references to the views of the dialog_common layout, so callers can reach them
 * without repeated lookups. inflate builds the view tree from the layout and passes its root to
 * bind. bind checks each required child and then builds the holder; if a child is missing, it
 * throws a NullPointerException that names the child's resource. The one-argument inflate uses the
 * three-argument form with no parent.
 */
package com.mibemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibemex.R;

import dallatec.view.RoundRelativeLayout;

public final class DialogCommonBinding implements ViewBinding {
  @NonNull
  private final RoundRelativeLayout rootView;

  /**
   * This is the same object as the root, because bind casts the root view itself instead of
   * looking up a child.
   */
  @NonNull
  public final RoundRelativeLayout dialogBorderLayout;

  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final TextView title;

  @NonNull
  public final ViewStub viewStubButton;

  @NonNull
  public final ViewStub viewStubContent;

  private DialogCommonBinding(@NonNull RoundRelativeLayout rootView,
      @NonNull RoundRelativeLayout dialogBorderLayout, @NonNull FrameLayout layoutContent,
      @NonNull TextView title, @NonNull ViewStub viewStubButton,
      @NonNull ViewStub viewStubContent) {
    this.rootView = rootView;
    this.dialogBorderLayout = dialogBorderLayout;
    this.layoutContent = layoutContent;
    this.title = title;
    this.viewStubButton = viewStubButton;
    this.viewStubContent = viewStubContent;
  }

  @Override
  @NonNull
  public RoundRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are resolved against it; attaching
    // is done by hand below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the first view not
    // found. For example, with layout_content present but title absent, the error reports the
    // title resource.
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException,
      // not the missing-view error.
      RoundRelativeLayout dialogBorderLayout = (RoundRelativeLayout) rootView;

      id = R.id.layout_content;
      FrameLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_stub_button;
      ViewStub viewStubButton = ViewBindings.findChildViewById(rootView, id);
      if (viewStubButton == null) {
        break missingId;
      }

      id = R.id.view_stub_content;
      ViewStub viewStubContent = ViewBindings.findChildViewById(rootView, id);
      if (viewStubContent == null) {
        break missingId;
      }

      return new DialogCommonBinding((RoundRelativeLayout) rootView, dialogBorderLayout,
          layoutContent, title, viewStubButton, viewStubContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
