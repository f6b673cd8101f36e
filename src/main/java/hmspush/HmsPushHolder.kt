package hmspush

import pushsdk.PushHolder

/** The token holder of Huawei's HMS push (TclHmsMessageService). */
class HmsPushHolder private constructor() : PushHolder() {
    companion object {
        private val INSTANCE = HmsPushHolder()

        @JvmStatic
        fun getInstance(): HmsPushHolder = INSTANCE
    }
}
