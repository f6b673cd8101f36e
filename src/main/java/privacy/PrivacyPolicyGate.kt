package privacy

/**
 * Whether the user must still agree to the privacy policy (never agreed, or an updated policy to
 * show); registered in the CommonApiViewModel by MainInitializer, read by the start-up tasks that
 * wait for the agreement.
 */
interface PrivacyPolicyGate {
    fun needAgreePrivacyPolicy(): Boolean
}
