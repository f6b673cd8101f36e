/*
 * Binds seventeen child views of the bmproject_layout_dash_system layout to public final fields
 * under a ConstraintLayout root. The children include a nested ConstraintLayout, two LinearLayout
 * groups, ImageViews and TextViews. inflate creates the view tree and hands it to bind. bind
 * resolves each child by ID in a fixed sequence and constructs the object only when all seventeen
 * are present. Otherwise it throws, with the resource name of the first missing ID.
 */
package com.ralsadex.bmproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmproject2.R;

public final class BmprojectLayoutDashSystemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by ID beneath the root. Callers that need the outermost view use getRoot instead of this
   * field.
   */
  @NonNull
  public final ConstraintLayout clDashSystem;

  @NonNull
  public final ImageView ivMoneyCompareIc;

  /**
   * This field is declared as a TextView. Because bind assigns the lookup result to that type, the
   * element with ID iv_money_compare_value must be a TextView or a subclass, or bind throws a
   * ClassCastException.
   */
  @NonNull
  public final TextView ivMoneyCompareValue;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivTodayCompareIc;

  /**
   * The same typing rule applies to iv_today_compare_value: its element must be a TextView or a
   * subclass.
   */
  @NonNull
  public final TextView ivTodayCompareValue;

  @NonNull
  public final LinearLayout llMonthCompare;

  @NonNull
  public final LinearLayout llTodayCompare;

  @NonNull
  public final TextView tvCompareMonthText;

  @NonNull
  public final TextView tvCompareYesterdayText;

  @NonNull
  public final TextView tvMonthText;

  @NonNull
  public final TextView tvMonthValue;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTodayText;

  @NonNull
  public final TextView tvTodayValue;

  @NonNull
  public final View vDivider;

  /**
   * Only bind calls this constructor, passing the root and then the seventeen children in
   * declaration order. Many parameters share the TextView type, so a reordering on either side
   * would compile and silently swap views.
   */
  private BmprojectLayoutDashSystemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDashSystem, @NonNull ImageView ivMoneyCompareIc,
      @NonNull TextView ivMoneyCompareValue, @NonNull ImageView ivMore,
      @NonNull ImageView ivTodayCompareIc, @NonNull TextView ivTodayCompareValue,
      @NonNull LinearLayout llMonthCompare, @NonNull LinearLayout llTodayCompare,
      @NonNull TextView tvCompareMonthText, @NonNull TextView tvCompareYesterdayText,
      @NonNull TextView tvMonthText, @NonNull TextView tvMonthValue, @NonNull TextView tvMore,
      @NonNull TextView tvTitle, @NonNull TextView tvTodayText, @NonNull TextView tvTodayValue,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.clDashSystem = clDashSystem;
    this.ivMoneyCompareIc = ivMoneyCompareIc;
    this.ivMoneyCompareValue = ivMoneyCompareValue;
    this.ivMore = ivMore;
    this.ivTodayCompareIc = ivTodayCompareIc;
    this.ivTodayCompareValue = ivTodayCompareValue;
    this.llMonthCompare = llMonthCompare;
    this.llTodayCompare = llTodayCompare;
    this.tvCompareMonthText = tvCompareMonthText;
    this.tvCompareYesterdayText = tvCompareYesterdayText;
    this.tvMonthText = tvMonthText;
    this.tvMonthValue = tvMonthValue;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
    this.tvTodayText = tvTodayText;
    this.tvTodayValue = tvTodayValue;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the caller must add getRoot to a container
   * itself.
   */
  @NonNull
  public static BmprojectLayoutDashSystemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout parameters during inflation, and attachToParent then adds the root to
   * parent. Attaching needs a non-null parent.
   */
  @NonNull
  public static BmprojectLayoutDashSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bmproject_layout_dash_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores the ID in id before the lookup, so a break leaves id naming exactly the view
   * that was not found.
   */
  @NonNull
  public static BmprojectLayoutDashSystemBinding bind(@NonNull View rootView) {
    // On failure, id holds the first view that could not be found.
    int id;
    // Because the lookups stop at the first absent child, order matters for diagnosis. A layout
    // lacking both ll_today_compare and v_divider reports ll_today_compare, and v_divider is never
    // looked up.
    missingId: {
      id = R.id.cl_dash_system;
      ConstraintLayout clDashSystem = ViewBindings.findChildViewById(rootView, id);
      if (clDashSystem == null) {
        break missingId;
      }

      id = R.id.iv_money_compare_ic;
      ImageView ivMoneyCompareIc = ViewBindings.findChildViewById(rootView, id);
      if (ivMoneyCompareIc == null) {
        break missingId;
      }

      id = R.id.iv_money_compare_value;
      TextView ivMoneyCompareValue = ViewBindings.findChildViewById(rootView, id);
      if (ivMoneyCompareValue == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_today_compare_ic;
      ImageView ivTodayCompareIc = ViewBindings.findChildViewById(rootView, id);
      if (ivTodayCompareIc == null) {
        break missingId;
      }

      id = R.id.iv_today_compare_value;
      TextView ivTodayCompareValue = ViewBindings.findChildViewById(rootView, id);
      if (ivTodayCompareValue == null) {
        break missingId;
      }

      id = R.id.ll_month_compare;
      LinearLayout llMonthCompare = ViewBindings.findChildViewById(rootView, id);
      if (llMonthCompare == null) {
        break missingId;
      }

      id = R.id.ll_today_compare;
      LinearLayout llTodayCompare = ViewBindings.findChildViewById(rootView, id);
      if (llTodayCompare == null) {
        break missingId;
      }

      id = R.id.tv_compare_month_text;
      TextView tvCompareMonthText = ViewBindings.findChildViewById(rootView, id);
      if (tvCompareMonthText == null) {
        break missingId;
      }

      id = R.id.tv_compare_yesterday_text;
      TextView tvCompareYesterdayText = ViewBindings.findChildViewById(rootView, id);
      if (tvCompareYesterdayText == null) {
        break missingId;
      }

      id = R.id.tv_month_text;
      TextView tvMonthText = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthText == null) {
        break missingId;
      }

      id = R.id.tv_month_value;
      TextView tvMonthValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthValue == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_today_text;
      TextView tvTodayText = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayText == null) {
        break missingId;
      }

      id = R.id.tv_today_value;
      TextView tvTodayValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayValue == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed. The root cast throws a
      // ClassCastException if the layout's top element is not a ConstraintLayout.
      return new BmprojectLayoutDashSystemBinding((ConstraintLayout) rootView, clDashSystem,
          ivMoneyCompareIc, ivMoneyCompareValue, ivMore, ivTodayCompareIc, ivTodayCompareValue,
          llMonthCompare, llTodayCompare, tvCompareMonthText, tvCompareYesterdayText, tvMonthText,
          tvMonthValue, tvMore, tvTitle, tvTodayText, tvTodayValue, vDivider);
    }
    // Runs only after a break. getResourceName throws Resources.NotFoundException if id does not
    // name a resource in rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
