/*
 * Binds the views of the view_bottom_edit layout, whose root is a RoundConstraintLayout, to typed
 * fields: a content container, a TabShadowView, three TextViews and two plain views. inflate
 * creates the view tree from the layout and hands its root to bind, which resolves all seven
 * children by id and only then builds the binding. A missing child ends bind with a
 * NullPointerException that names its id, and a cast enforces the root's type.
 */
package com.ralsadex.bmdeviceui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmdeviceui.R;

import dallatec.view.RoundConstraintLayout;
import dallatec.view.TabShadowView;

public final class ViewBottomEditBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; no public field refers to the root itself.
   */
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final TabShadowView tabShadow;

  @NonNull
  public final TextView tvControl;

  @NonNull
  public final TextView tvCopyGroup;

  @NonNull
  public final TextView tvRemoveGroup;

  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  private ViewBottomEditBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull TabShadowView tabShadow,
      @NonNull TextView tvControl, @NonNull TextView tvCopyGroup, @NonNull TextView tvRemoveGroup,
      @NonNull View vLine1, @NonNull View vLine2) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.tabShadow = tabShadow;
    this.tvControl = tvControl;
    this.tvCopyGroup = tvCopyGroup;
    this.tvRemoveGroup = tvRemoveGroup;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters derived from a parent and
   * stays detached.
   */
  @NonNull
  public static ViewBottomEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; addView handles attachToParent instead, so the value
    // returned here is always the layout root that bind expects.
    View root = inflater.inflate(R.layout.view_bottom_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump to the shared error path, while id keeps the
    // id that failed.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.tab_shadow;
      TabShadowView tabShadow = ViewBindings.findChildViewById(rootView, id);
      if (tabShadow == null) {
        break missingId;
      }

      id = R.id.tv_control;
      TextView tvControl = ViewBindings.findChildViewById(rootView, id);
      if (tvControl == null) {
        break missingId;
      }

      id = R.id.tv_copy_group;
      TextView tvCopyGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyGroup == null) {
        break missingId;
      }

      id = R.id.tv_remove_group;
      TextView tvRemoveGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveGroup == null) {
        break missingId;
      }

      id = R.id.v_line1;
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.v_line2;
      View vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      // The cast to RoundConstraintLayout happens only after all lookups succeed, so a missing
      // child is reported before a wrong root type.
      return new ViewBottomEditBinding((RoundConstraintLayout) rootView, clContent, tabShadow,
          tvControl, tvCopyGroup, tvRemoveGroup, vLine1, vLine2);
    }
    // For example, if only v_line2 is absent, id is R.id.v_line2 and its full resource name ends
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
