/*
 * Keeps the account's tokens, login flag, region codes and profile fields in the store that
 * MmkvCache returns for "config", with one key per value and a setter and getter for each. Every
 * member goes through the same lazily opened store, and no getter checks whether its setter ever
 * ran.
 */
package app.account

import com.ralsadex.libmmkv.Mmkv
import com.ralsadex.libmmkv.MmkvCache

object AccountStorage {

    /**
     * Kotlin's lazy runs the MmkvCache lookup once, on first access, with synchronized
     * initialization, so no store is opened until a value is read or written.
     */
    private val lazyMmkv = lazy { MmkvCache.getMmkv("config") }
    private val mmkv: Mmkv
        get() = lazyMmkv.value

    fun setToken(token: String) {
        mmkv.setString("token", token)
    }

    fun getToken(): String {
        return mmkv.getStringWithDef("token", "")
    }

    fun setRefreshToken(refreshToken: String) {
        mmkv.setString("refreshToken", refreshToken)
    }

    fun getRefreshToken(): String {
        return mmkv.getStringWithDef("refreshToken", "")
    }

    fun setIottoken(iottoken: String?) {
        mmkv.setString("iottoken", iottoken)
    }

    fun getIottoken(): String {
        return mmkv.getStringWithDef("iottoken", "")
    }

    fun setLogin(login: Boolean) {
        mmkv.setBool("login", login)
    }

    fun isLogin(): Boolean {
        return mmkv.getBool("login")
    }

    fun setLoginRegionAccountCode(code: String) {
        mmkv.setString("loginRegionAccountCode", code)
    }

    fun setSelectedRegionAccountCode(code: String) {
        mmkv.setString("selectedRegionAccountCode", code)
    }

    fun getSelectedRegionAccountCode(): String? {
        return mmkv.getString("selectedRegionAccountCode")
    }

    fun setEmail(email: String) {
        mmkv.setString("email", email)
    }

    fun getEmail(): String? {
        return mmkv.getString("email")
    }

    fun setPhone(phone: String) {
        mmkv.setString("phone", phone)
    }

    fun getPhone(): String? {
        return mmkv.getString("phone")
    }

    fun setAccountId(accountId: Long) {
        mmkv.setLong("accountId", accountId)
    }

    fun getAccountId(): Long? {
        val id = mmkv.getLong("accountId")
        // A stored 0 and an id that was never written both read as null, so 0 cannot serve as a
        // real account id.
        return if (id == 0L) null else id
    }

    val accountRouteRegion: String?
        get() {
            val value = mmkv.getString("AccountRouteRegion")
            return if (value.isNullOrBlank()) null else value
        }

    fun setAccountRouteRegion(value: String?) {
        // Null or blank input is stored as an empty string, which the accountRouteRegion getter
        // reads back as null, so a cleared value and an unset one look the same to callers.
        if (value.isNullOrBlank()) {
            mmkv.setString("AccountRouteRegion", "")
        } else {
            mmkv.setString("AccountRouteRegion", value)
        }
    }



    fun setUserAvatar(avatar: String) {
        mmkv.setString("user_avatar", avatar)
    }

    fun getUserAvatar(): String? {
        return mmkv.getString("user_avatar")
    }

    fun setCachedSelectedCountry(countryJson: String) {
        mmkv.setString("CachedSelectedCountry", countryJson)
    }

    fun getCachedSelectedCountry(): String? {
        return mmkv.getString("CachedSelectedCountry")
    }
}
