/*
 * Shows a web page through the "/agreement/agreement" route. loadData reads the "url" and
 * "agreement_type" extras. Type 1 or 2 replaces any passed URL with the user agreement or privacy
 * policy address from HostHelper, and any other type keeps the "url" extra. initBinding registers
 * a title callback that sets the screen title once the page reports one.
 */
package com.ralsadex.bmloginui.ui.activity

import android.text.TextUtils
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.ralsadex.raltavel.BaseActivity
import com.ralsadex.raltavel.ktx.setCommTitle
import com.ralsadex.bmloginui.databinding.LoginuiActivityAgreementBinding
import com.ralsadex.liblog.TLog
import com.ralsadex.libregion.HostHelper
import dallatec.utils.PxConvert

@Route(path = "/agreement/agreement")
class AgreementActivity : BaseActivity<LoginuiActivityAgreementBinding>() {

    override fun shouldShowFullTitle(): Boolean {
        return true
    }

    companion object {
        private const val TAG = "AgreementActivity"
    }

    override fun initViewModel() {

    }

    // 1: user agreement, 2: privacy policy
    private fun createUrl(agreementType: Int): String{
        // Any type other than 1 or 2 yields "", though loadData calls this only with 1 or 2.
        return when(agreementType){
            1 -> {
                HostHelper.getUserAgreementUrl().toString()
            }
            2 -> {
                HostHelper.getPrivacyPolicyUrl().toString()
            }
            else -> ""
        }
    }

    override fun initBinding() {
        // When a title is non-empty, the web view gets a 40dp top margin converted to pixels, then
        // the screen title is updated. An empty title leaves both unchanged.
        binding.webview.setOnLoadReceivedTitle {
            TLog.i(TAG, "Load title : $it")
            if (!TextUtils.isEmpty(it)){
                val layoutParam = binding.webview.layoutParams as ConstraintLayout.LayoutParams
                layoutParam.topMargin = PxConvert.dp2px(40f)
                binding.webview.layoutParams = layoutParam
                updateTitle(setCommTitle(it))
            }
        }
    }

    override fun loadData() {
        showSuccess()
        var extraUrl = intent?.getStringExtra("url")
        // A missing extra or a null intent gives -1, which falls to the else branch and keeps the
        // "url" extra.
        val agreementType = intent?.getIntExtra("agreement_type", -1) ?: -1
        when (agreementType) {
            1 -> {
                extraUrl = createUrl(agreementType)

            }

            2 -> {
                extraUrl = createUrl(agreementType)
            }

            else -> {
            }
        }
        TLog.i(TAG, "Load Url : $extraUrl")
        // When there is no URL, no page is loaded, though showSuccess has already run.
        extraUrl?.let {
            binding.webview.loadPage(it)
        }
    }
}
