package mipush

import pushsdk.PushHolder

/** The token holder of Xiaomi push (MiMsgReceiver). */
class MiPushHolder private constructor() : PushHolder() {
    companion object {
        private val INSTANCE = MiPushHolder()

        @JvmStatic
        fun getInstance(): MiPushHolder = INSTANCE
    }
}
