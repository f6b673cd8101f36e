/*
 * Gives typed access to the layout_webview_js_title_bar layout, a LinearLayout root holding a
 * toolbar with left and right containers, a title, a bottom shadow view and a divider line.
 * Callers either inflate the layout through the two inflate overloads or pass an existing view to
 * bind. bind resolves seven child ids in order and fills every field only when all of them exist.
 * A missing child aborts construction with an exception naming its resource id, so callers never
 * receive a holder with a null field.
 */
package com.dalbetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbetia.R;

import dallatec.view.TabShadowView;

public final class LayoutWebviewJsTitleBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout leftLl;

  @NonNull
  public final LinearLayout rightLl;

  @NonNull
  public final RelativeLayout toolbarRl;

  /**
   * A FrameLayout found by id among the root's children, distinct from rootView, which is the
   * LinearLayout returned by getRoot.
   */
  @NonNull
  public final FrameLayout toolbarRoot;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TabShadowView tsvBottom;

  /**
   * Kept as a plain View, so any view type carrying view_line satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  private LayoutWebviewJsTitleBarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout leftLl, @NonNull LinearLayout rightLl, @NonNull RelativeLayout toolbarRl,
      @NonNull FrameLayout toolbarRoot, @NonNull TextView toolbarTitle,
      @NonNull TabShadowView tsvBottom, @NonNull View viewLine) {
    this.rootView = rootView;
    this.leftLl = leftLl;
    this.rightLl = rightLl;
    this.toolbarRl = toolbarRl;
    this.toolbarRoot = toolbarRoot;
    this.toolbarTitle = toolbarTitle;
    this.tsvBottom = tsvBottom;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWebviewJsTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWebviewJsTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params sized for that
    // parent, and the optional addView afterwards puts it into the tree.
    View root = inflater.inflate(R.layout.layout_webview_js_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWebviewJsTitleBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Seven lookups share the one id variable; whichever fails first leaves its id there for the
    // message below, so with both toolbar_title and view_line absent only toolbar_title is
    // reported.
    missingId: {
      id = R.id.left_ll;
      LinearLayout leftLl = ViewBindings.findChildViewById(rootView, id);
      if (leftLl == null) {
        break missingId;
      }

      id = R.id.right_ll;
      LinearLayout rightLl = ViewBindings.findChildViewById(rootView, id);
      if (rightLl == null) {
        break missingId;
      }

      id = R.id.toolbar_rl;
      RelativeLayout toolbarRl = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRl == null) {
        break missingId;
      }

      id = R.id.toolbar_root;
      FrameLayout toolbarRoot = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRoot == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tsv_bottom;
      TabShadowView tsvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tsvBottom == null) {
        break missingId;
      }

      id = R.id.view_line;
      // This last lookup accepts any View subclass, so unlike the earlier steps it can only fail
      // by the id being absent, not by a type mismatch.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout; argument order here must match the private
      // constructor, since several parameters share a type and a swap would still compile.
      return new LayoutWebviewJsTitleBarBinding((LinearLayout) rootView, leftLl, rightLl, toolbarRl,
          toolbarRoot, toolbarTitle, tsvBottom, viewLine);
    }
    // getResourceName throws Resources.NotFoundException if the id is not known to the view's
    // resources, which would replace the intended message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
