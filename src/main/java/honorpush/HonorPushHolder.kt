package honorpush

import pushsdk.PushHolder

/** The token holder of Honor push (TclHonorMessageService). */
class HonorPushHolder private constructor() : PushHolder() {
    companion object {
        private val INSTANCE = HonorPushHolder()

        @JvmStatic
        fun getInstance(): HonorPushHolder = INSTANCE
    }
}
