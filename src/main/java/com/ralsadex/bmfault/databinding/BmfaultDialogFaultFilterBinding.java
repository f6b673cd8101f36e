/*
 * Gives typed access to the filter dialog's eleven child views: six TextViews, one
 * ConstraintLayout and four RecyclerViews. Both inflate methods end in bind, which searches for
 * each child by id in a fixed order and constructs the binding only once all eleven are found, so
 * every public field is non-null after construction. The binding only locates views; it sets no
 * adapters, listeners or text.
 */
package com.ralsadex.bmfault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmfault.R;

public final class BmfaultDialogFaultFilterBinding implements ViewBinding {
  /**
   * Root passed to bind and returned by getRoot; it is the only field kept private.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public child field is final and set once from bind's lookup of the matching id, for
   * example btnConfirm from R.id.btn_confirm.
   */
  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnReset;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final RecyclerView rvFaultLevel;

  @NonNull
  public final RecyclerView rvFaultType;

  @NonNull
  public final RecyclerView rvState;

  @NonNull
  public final TextView tvCategoryTitle;

  @NonNull
  public final TextView tvFaultType;

  @NonNull
  public final TextView tvLevelTitle;

  @NonNull
  public final TextView tvState;

  /**
   * Private so that only bind, after all eleven lookups succeed, can create an instance.
   */
  private BmfaultDialogFaultFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnConfirm, @NonNull TextView btnReset, @NonNull ConstraintLayout clContent,
      @NonNull RecyclerView rvCategory, @NonNull RecyclerView rvFaultLevel,
      @NonNull RecyclerView rvFaultType, @NonNull RecyclerView rvState,
      @NonNull TextView tvCategoryTitle, @NonNull TextView tvFaultType,
      @NonNull TextView tvLevelTitle, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnReset = btnReset;
    this.clContent = clContent;
    this.rvCategory = rvCategory;
    this.rvFaultLevel = rvFaultLevel;
    this.rvFaultType = rvFaultType;
    this.rvState = rvState;
    this.tvCategoryTitle = tvCategoryTitle;
    this.tvFaultType = tvFaultType;
    this.tvLevelTitle = tvLevelTitle;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BmfaultDialogFaultFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the caller places getRoot() in a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BmfaultDialogFaultFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout parameters; the add is done
    // below instead, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.bmfault_dialog_fault_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BmfaultDialogFaultFilterBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block; its resource name goes into the exception.
    int id;
    // id always holds the latest id tried, so if btn_confirm is found but btn_reset is not, the
    // message names btn_reset and the later views are not searched.
    missingId: {
      id = R.id.btn_confirm;
      // findChildViewById returns a generic type, so a view of another class under this id fails
      // with ClassCastException at this assignment rather than at the null check.
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      TextView btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      // The four RecyclerViews are found here but get no adapter or layout manager from the
      // binding.
      id = R.id.rv_category;
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.rv_fault_level;
      RecyclerView rvFaultLevel = ViewBindings.findChildViewById(rootView, id);
      if (rvFaultLevel == null) {
        break missingId;
      }

      id = R.id.rv_fault_type;
      RecyclerView rvFaultType = ViewBindings.findChildViewById(rootView, id);
      if (rvFaultType == null) {
        break missingId;
      }

      id = R.id.rv_state;
      RecyclerView rvState = ViewBindings.findChildViewById(rootView, id);
      if (rvState == null) {
        break missingId;
      }

      id = R.id.tv_category_title;
      TextView tvCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryTitle == null) {
        break missingId;
      }

      id = R.id.tv_fault_type;
      TextView tvFaultType = ViewBindings.findChildViewById(rootView, id);
      if (tvFaultType == null) {
        break missingId;
      }

      id = R.id.tv_level_title;
      TextView tvLevelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelTitle == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a ConstraintLayout.
      return new BmfaultDialogFaultFilterBinding((ConstraintLayout) rootView, btnConfirm, btnReset,
          clContent, rvCategory, rvFaultLevel, rvFaultType, rvState, tvCategoryTitle, tvFaultType,
          tvLevelTitle, tvState);
    }
    // If the id has no resource name, getResourceName throws Resources.NotFoundException and this
    // NullPointerException is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
