package app.account

import com.ralsadex.libregion.utils.HostConstant

object AccountHelper {

    /**
     * Whether the developer tools of the React Native pages are on: they are for builds whose host
     * setting may be overridden, as the message-box pages decide.
     */
    @JvmStatic
    fun isDeveloperModeOpen(): Boolean = HostConstant.isHostOverride()
}
