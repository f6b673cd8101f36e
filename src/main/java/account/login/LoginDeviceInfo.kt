/*
 * Carries nullable device model, OS version and app version strings for login.
 */
package account.login

data class LoginDeviceInfo(
    val deviceModel: String?,
    val osVersion: String?,
    val appVersion: String?
)
