package com.ralsadex.bmloginui.ui.fragment

// Starts captcha validation; the result itself is not used here
internal suspend fun LoginMainFragment.loginCaptchaValidateCoroutine() {
    mCaptchaController.validate()
}
