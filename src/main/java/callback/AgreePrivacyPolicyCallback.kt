package callback

/**
 * 同意隐私政策回调，由 CommonLifecycleHelper.notifyPrivacyPolicyAgreed 通知
 */
interface AgreePrivacyPolicyCallback {
    fun agreedPrivacyPolicy()
}
