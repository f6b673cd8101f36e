/*
 * Receives the boolean load result for the create dialog. On success it flags an item change,
 * hides the loading dialog, requests a quick control refresh and closes the dialog even if its
 * state was already saved. On failure it hides the loading dialog and shows a failure toast.
 */
package com.ralsadex.bmquickcontrol.ui.dialog

import com.ZalleNia.R
import com.ralsadex.raltavel.frame.LoadCallback
import com.syroza.mibemex.core.TclDialog
import app.common.CommonLifecycleHelper
import ui.ToastUtils

class LoadResultCallback(
    private val dialog: CreateQuickControlDialog
) : LoadCallback<Boolean> {

    override fun onLoadSuccess(data: Boolean) {
        // 更新ViewModel状态
        dialog.dataChangeViewModel.itemChangeLiveData.value = true

        // 关闭loading并刷新控制页面
        TclDialog.dismissLoading()
        CommonLifecycleHelper.notifyQuickControlRefresh()
        dialog.dismissAllowingStateLoss()
    }

    override fun onLoadFailed(t: Throwable?) {
        TclDialog.dismissLoading()
        ToastUtils.showToastRes(R.string.do_fail)
    }
}
