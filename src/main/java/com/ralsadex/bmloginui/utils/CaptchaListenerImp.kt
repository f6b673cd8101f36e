/*
 * Base CaptchaListener that only logs each callback. It is open so subclasses can override just
 * the events they handle.
 */
package com.ralsadex.bmloginui.utils

import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaListener
import com.ralsadex.liblog.TLog

open class CaptchaListenerImp : CaptchaListener {

    override fun onCaptchaShow() {
        TLog.i("CaptchaListenerImp", "onCaptchaShow")
    }

    override fun onClose(closeType: Captcha.CloseType) {
        TLog.i("CaptchaListenerImp", "onClose closeType=$closeType")
    }

    override fun onError(code: Int, msg: String?) {
        TLog.i("CaptchaListenerImp", "onError code=$code ; msg=$msg")
    }

    override fun onValidate(result: String?, validate: String?, msg: String?) {
        // Only the length of the validate token is logged, not its content.
        TLog.i(
            "CaptchaListenerImp",
            "onValidate result=$result ; validate=${validate?.length} ; msg=$msg"
        )
    }
}
