/*
 * Fills the reset-device screen from a DevResetInfo. setResetInfo, or setVariable, stores the
 * value and sets a dirty bit, requestRebind schedules a pass, and executeBindings copies the
 * title, content, confirm text and product copy into four text views. Dirty state is a bit set
 * guarded by the binding's own lock: bit 0x1 means the value changed and bit 0x2 means a full
 * invalidation. The root and the views that show data take slots 0 to 4 of the mapped array, and
 * views reached only by id take slots 5 to 13.
 */
package com.ralsadex.zensano.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.zensano.R;
import com.ralsadex.bmiot_device_search.beans.DevResetInfo;
import com.ralsadex.tsmart.confignet.binding.BindAdapters;
import com.zensano.view.JustifyTextView;

import eightbitlab.com.blurview.BlurView;

import binding.BR;

public class ResetDevBindingImpl extends ResetDevBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // These views carry no data and are found by id only, so their slots start after the root and
    // the four text views.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.image_bg, 5);
    sViewsWithIds.put(R.id.image_dev, 6);
    sViewsWithIds.put(R.id.blur, 7);
    sViewsWithIds.put(R.id.tv_go, 8);
    sViewsWithIds.put(R.id.tv_tips, 9);
    sViewsWithIds.put(R.id.lay_purchase, 10);
    sViewsWithIds.put(R.id.lay_warm_tip, 11);
    sViewsWithIds.put(R.id.cb_confirm, 12);
    sViewsWithIds.put(R.id.tvCheckboxContent, 13);
  }

  private long mDirtyFlags = -1L;

  public ResetDevBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Fourteen slots: layContent at 0, tvDevName 1, tvDesc1 2, tvDesc2 3, tvPurchase 4, and the
    // id-mapped views 5 to 13.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private ResetDevBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (BlurView) bindings[7]
        , (CheckBox) bindings[12]
        , (RelativeLayout) bindings[5]
        , (ImageView) bindings[6]
        , (ConstraintLayout) bindings[0]
        , (LinearLayout) bindings[10]
        , (LinearLayout) bindings[11]
        , (TextView) bindings[13]
        , (JustifyTextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[1]
        , (TextView) bindings[8]
        , (TextView) bindings[4]
        , (TextView) bindings[9]
    );
    // These views were located by tag during mapping, and clearing those tags frees them;
    // setRootTag then attaches this binding to root so DataBindingUtil.getBinding can find it
    // later.
    this.layContent.setTag(null);
    this.tvDesc1.setTag(null);
    this.tvDesc2.setTag(null);
    this.tvDevName.setTag(null);
    this.tvPurchase.setTag(null);
    setRootTag(root);
    // Replaces the initial -1 with bit 0x2, so the first pass writes all four texts even if
    // setResetInfo is never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Accepts only BR.resetInfo and returns false for any other id; a non-null value that is not a
    // DevResetInfo makes the cast throw ClassCastException.
    if (BR.resetInfo == variableId) {
      setResetInfo((DevResetInfo) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setResetInfo(@Nullable DevResetInfo ResetInfo) {
    this.mResetInfo = ResetInfo;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // Observers of BR.resetInfo are notified before the rebind is requested.
    notifyPropertyChanged(BR.resetInfo);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Reading and clearing the flags in one locked step matters: a setResetInfo that lands
      // during this pass sets a fresh bit and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String resetInfoConfirmText = null;
    java.lang.String resetInfoContent = null;
    java.lang.String resetInfoProdCopywrite = null;
    com.ralsadex.bmiot_device_search.beans.DevResetInfo resetInfo = mResetInfo;
    java.lang.String resetInfoTitle = null;

    // Both bits pass the 0x3 mask. After setResetInfo the flags are 0x1, 0x1 & 0x3 = 1, so the
    // texts are read; after invalidateAll they are 0x2 and pass the same way.
    if ((dirtyFlags & 0x3L) != 0) {

      // If resetInfo is null, all four strings stay null and are written as null, which empties
      // the views.
      if (resetInfo != null) {
        // read resetInfo.confirmText
        resetInfoConfirmText = resetInfo.getConfirmText();
        // read resetInfo.content
        resetInfoContent = resetInfo.getContent();
        // read resetInfo.prodCopywrite
        resetInfoProdCopywrite = resetInfo.getProdCopywrite();
        // read resetInfo.title
        resetInfoTitle = resetInfo.getTitle();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // The content goes through BindAdapters.setHtml into the JustifyTextView, while the other
      // three strings use the standard TextView adapter.
      BindAdapters.setHtml(this.tvDesc1, resetInfoContent);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDesc2, resetInfoConfirmText);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDevName, resetInfoTitle);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPurchase, resetInfoProdCopywrite);
    }
  }
}
