/*
 * Runs a two-step account cancellation in which both steps are this same fragment, chosen by the
 * "cancelPageType" argument. Confirming step one pushes a fresh instance with type 2. Confirming
 * step two shows a loading dialog and asks the view model to cancel. The observed result then
 * closes the dialog and either toasts a failure or notifies logout.
 */
package com.ralsadex.bmusercenter.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.ZalleNia.R as UiR
import com.ralsadex.raltavel.BaseNavFragment
import com.ralsadex.raltavel.bean.TitleBean
import com.ralsadex.raltavel.ktx.setCommTitle
import com.ralsadex.bmusercenter.R
import com.ralsadex.bmusercenter.databinding.UsercenterFragmentCancelationAccountBinding
import com.ralsadex.bmusercenter.viewmodel.AccountCancelationViewModel
import com.syroza.mibemex.core.TclDialog
import app.common.CommonLifecycleHelper
import ui.ToastUtils

class AccountCancelationFragment : BaseNavFragment<UsercenterFragmentCancelationAccountBinding>() {

    private val cancelViewModel: AccountCancelationViewModel by viewModels()

    override fun initBinding() {
        // A missing bundle or key gives 1; any value other than 1 shows the second step.
        val cancelPageType = arguments?.getInt("cancelPageType",1) ?:1
        if(1 == cancelPageType){
            mBinding.cancelFirstView.visibility = View.VISIBLE
            mBinding.cancelSecondView.visibility = View.GONE
        } else {
            mBinding.cancelFirstView.visibility = View.GONE
            mBinding.cancelSecondView.visibility = View.VISIBLE
        }

        // The first handler goes back; the trailing one pushes this destination again with type 2,
        // so back from step two returns to step one.
        mBinding.cancelFirstView.setClickListener( {
            goBack()
        } ) {
            val arg =  Bundle()
            arg.putInt("cancelPageType",2)
            mNavController.navigate(R.id.fragment_account_cancelation,arg,navOptions)
        }

        mBinding.cancelSecondView.setClickListener( {
            // Pops back to the privacy destination and keeps it on the stack (not inclusive).
            mNavController.popBackStack(R.id.fragment_account_privacy,false)
        } ) {
            //注销账户
            TclDialog.showLoading(context)
            // The loading dialog shown above stays up until the result arrives.
            cancelViewModel.accountCancelation()
        }
    }

    override fun loadData() {
        showSuccess()
    }

    override fun initViewModel() {
        // The fragment is the lifecycle owner, so results arrive only while it is active.
        cancelViewModel.cancelationResult.observe(this, Observer { CancelationResultHandler(it) })
    }

    override fun initTitle(): TitleBean = setCommTitle(getString(UiR.string.txt_account_cancellation))

    /**
     * Failure only shows a toast, so the user stays on this page; success logs out, as the account
     * no longer exists.
     */
    private fun CancelationResultHandler(result: Result<Any?>) {
        // Dismissed on both outcomes before branching.
        TclDialog.dismissLoading()
        if (result.isFailure) {
            ToastUtils.showToastRes(UiR.string.do_fail)
        } else {
            CommonLifecycleHelper.notifyLogout()
        }
    }
}
