/*
 * An activity shown as a dialog for an alarm message. It fills the title and body from intent
 * extras. The first button opens the jumpUrl extra, or routes to the message center when that
 * extra is missing or empty, and then finishes. The second button only finishes.
 */
package com.syroza.mibemex.dialog

import com.ralsadex.raltavel.ktx.clickWithTrigger
import android.content.Intent
import com.mibemex.databinding.DialogActivityAlarmBinding
import com.ralsadex.liblog.TLog
import com.syroza.mibemex.base.BaseDialogActivity
import route.nav.RouteNavigator
import route.nav.UrlRouter

class AlarmDialogActivity : BaseDialogActivity<DialogActivityAlarmBinding>() {

    override fun initBinding() {
        val jumpUrl = intent.getStringExtra("jumpUrl") ?: ""
        val title = intent.getStringExtra("title")
        val body = intent.getStringExtra("body")
        title?.let {
            binding.tvTitle.text = it
        }

        body?.let {
            TLog.d(AlarmDialogActivity::class.java.simpleName, "dialog content:${body}")
            binding.tvContent.text = it
        }

        binding.btn1.clickWithTrigger {
            if (jumpUrl.isNotEmpty()) {
                UrlRouter.openUrl(jumpUrl)
            } else {
                // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target, clearing
                // the activities above it, instead of stacking a new one.
                RouteNavigator.route("/message/main/center").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP).start(lastActivity)
            }
            finish()
        }

        binding.btn2.clickWithTrigger {
            finish()
        }
    }


    override fun initViewModel() {

    }

    override fun loadData() {
        showSuccess()
    }
}
