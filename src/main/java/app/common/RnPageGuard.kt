package app.common

/**
 * Tells a React Native page whether another one is still being set up, so that the new one leaves
 * it alone. Nothing in the app starts such a set-up, so no page is ever running one.
 */
object RnPageGuard {
    @JvmStatic
    fun isRnRunning(): Boolean = false
}
