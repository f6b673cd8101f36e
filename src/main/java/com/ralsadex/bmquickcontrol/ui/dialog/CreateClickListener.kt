/*
 * Handles a tap on the create button by first disabling the view so repeated taps are blocked. It
 * then creates or updates the quick control through the dialog. Finally it posts a runnable that
 * makes the view clickable again after delayMillis.
 */
package com.ralsadex.bmquickcontrol.ui.dialog

import android.view.View

class CreateClickListener(
    private val targetView: View,
    private val delayMillis: Long,
    private val dialog: CreateQuickControlDialog
) : View.OnClickListener {

    override fun onClick(v: View) {
        targetView.isClickable = false

        // 安全获取选中的设备集合（防止 null）
        val selectedCategories = dialog.createViewModel.mSelectedDeviceCategories.value ?: hashSetOf<String>()

        // Zero or one selected categories, including an unset value, take the single-category
        // path.
        if (selectedCategories.size <= 1) {
            // 单类别场景
            dialog.createOrUpdateSingleCategory()
        } else {
            // 多类别场景
            dialog.createOrUpdateMultiCategory()
        }

        // 延迟恢复点击状态
        targetView.postDelayed(CreateClickEnableRunnable(targetView), delayMillis)
    }
}
