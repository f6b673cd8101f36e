/*
 * Binds the create dialog layout to a typed object. It holds four text views (title, cancel,
 * confirm, delete), three separator views and five included sections, each wrapped in its own
 * binding class. bind looks the children up in a fixed order and wraps each included section as
 * soon as it is found, so the finished object exposes the sections as typed bindings rather than
 * raw views. inflate creates the root and hands it to bind, so both paths throw if any required
 * child is missing.
 */
package com.ralsadex.bmquickcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmquickcontrol.R;

public final class QuickcontrolDialogCreateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnDelete;

  /**
   * Wraps the included section found under layout_close; that section's children are reached
   * through this binding's own fields.
   */
  @NonNull
  public final QuickcontrolLayoutAddCloseBinding layoutClose;

  @NonNull
  public final QuickcontrolLayoutAddDeviceCategoryBinding layoutDeviceCategory;

  @NonNull
  public final QuickcontrolLayoutAddCommendOpenBinding layoutOpen;

  @NonNull
  public final QuickcontrolLayoutAddRemarkBinding layoutRemark;

  @NonNull
  public final QuickcontrolLayoutAddTopBinding layoutTop;

  /**
   * The three split views are held as plain View because bind only checks that they are present.
   */
  @NonNull
  public final View splitClose;

  @NonNull
  public final View splitOpen;

  @NonNull
  public final View splitTop;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  private QuickcontrolDialogCreateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnDelete, @NonNull QuickcontrolLayoutAddCloseBinding layoutClose,
      @NonNull QuickcontrolLayoutAddDeviceCategoryBinding layoutDeviceCategory,
      @NonNull QuickcontrolLayoutAddCommendOpenBinding layoutOpen,
      @NonNull QuickcontrolLayoutAddRemarkBinding layoutRemark,
      @NonNull QuickcontrolLayoutAddTopBinding layoutTop, @NonNull View splitClose,
      @NonNull View splitOpen, @NonNull View splitTop, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.layoutClose = layoutClose;
    this.layoutDeviceCategory = layoutDeviceCategory;
    this.layoutOpen = layoutOpen;
    this.layoutRemark = layoutRemark;
    this.layoutTop = layoutTop;
    this.splitClose = splitClose;
    this.splitOpen = splitOpen;
    this.splitTop = splitTop;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickcontrolDialogCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickcontrolDialogCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only supplies layout parameters. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.quickcontrol_dialog_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickcontrolDialogCreateBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that, after any break, it names the view that was not
    // found.
    int id;
    // Every break leaves this labeled block and skips the return, landing on the throw below.
    // Falling off the end of the block cannot happen because the block ends in a return.
    missingId: {
      id = R.id.btn_delete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.layout_close;
      View layoutClose = ViewBindings.findChildViewById(rootView, id);
      if (layoutClose == null) {
        break missingId;
      }
      // The included view is wrapped right away. If a later lookup fails, this binding is
      // discarded along with the others built so far.
      QuickcontrolLayoutAddCloseBinding binding_layoutClose = QuickcontrolLayoutAddCloseBinding.bind(layoutClose);

      id = R.id.layout_device_category;
      View layoutDeviceCategory = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeviceCategory == null) {
        break missingId;
      }
      QuickcontrolLayoutAddDeviceCategoryBinding binding_layoutDeviceCategory = QuickcontrolLayoutAddDeviceCategoryBinding.bind(layoutDeviceCategory);

      id = R.id.layout_open;
      View layoutOpen = ViewBindings.findChildViewById(rootView, id);
      if (layoutOpen == null) {
        break missingId;
      }
      QuickcontrolLayoutAddCommendOpenBinding binding_layoutOpen = QuickcontrolLayoutAddCommendOpenBinding.bind(layoutOpen);

      id = R.id.layout_remark;
      View layoutRemark = ViewBindings.findChildViewById(rootView, id);
      if (layoutRemark == null) {
        break missingId;
      }
      QuickcontrolLayoutAddRemarkBinding binding_layoutRemark = QuickcontrolLayoutAddRemarkBinding.bind(layoutRemark);

      id = R.id.layout_top;
      View layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }
      QuickcontrolLayoutAddTopBinding binding_layoutTop = QuickcontrolLayoutAddTopBinding.bind(layoutTop);

      id = R.id.split_close;
      View splitClose = ViewBindings.findChildViewById(rootView, id);
      if (splitClose == null) {
        break missingId;
      }

      id = R.id.split_open;
      View splitOpen = ViewBindings.findChildViewById(rootView, id);
      if (splitOpen == null) {
        break missingId;
      }

      id = R.id.split_top;
      View splitTop = ViewBindings.findChildViewById(rootView, id);
      if (splitTop == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires the dialog layout's root to be a ConstraintLayout.
      return new QuickcontrolDialogCreateBinding((ConstraintLayout) rootView, btnDelete,
          binding_layoutClose, binding_layoutDeviceCategory, binding_layoutOpen,
          binding_layoutRemark, binding_layoutTop, splitClose, splitOpen, splitTop, tvCancel,
          tvConfirm, tvTitle);
    }
    // For example, if layout_open is absent, the first three lookups succeed, id is set to the
    // layout_open id, and the null check breaks. The message then carries that resource name; only
    // the first missing view in lookup order is reported. The local shares its name with the
    // label, which Java allows because labels live in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
