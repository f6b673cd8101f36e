package account.login

/**
 * The account's privacy choices as the login reply carries them.
 */
data class PrivacySettings(
    val readAccountPrivacy: Boolean?,
    val allowMarketing: Boolean?,
)
