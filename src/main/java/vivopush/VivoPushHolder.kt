package vivopush

import pushsdk.PushHolder

/** The token holder of vivo push (VivoPushReceiver). */
class VivoPushHolder private constructor() : PushHolder() {
    companion object {
        private val INSTANCE = VivoPushHolder()

        @JvmStatic
        fun getInstance(): VivoPushHolder = INSTANCE
    }
}
