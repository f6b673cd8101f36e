/*
 * Reports that consent is still needed when the "hasAgreePrivacyPolicy" flag in "logout_protected"
 * is unset or false, or when PactUtils says an updated pact must be shown.
 */
package com.ralsadex.appmain.startup

import com.ralsadex.libmmkv.MmkvCache
import app.pact.PactUtils
import privacy.PrivacyPolicyGate

class PrivacyPolicyChecker : PrivacyPolicyGate {

    override fun needAgreePrivacyPolicy(): Boolean {
        val cache = MmkvCache.getMmkv("logout_protected")
        val hasAgreePrivacyPolicy = cache.getBool("hasAgreePrivacyPolicy", false)
        val needToShowPact = PactUtils.needToShowUpdatePact()
        return !hasAgreePrivacyPolicy || needToShowPact
    }
}
