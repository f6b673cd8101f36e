package permissions

import android.app.Activity
import x4.k_2
import x4.s0_2

/**
 * Asks for runtime permissions in one chain:
 * `PermissionUtils.with(activity).request(p1, p2).setCallback { permissions, granted -> }`.
 * The callback gets the permissions asked for and whether all of them are granted.
 */
class PermissionUtils private constructor(private val activity: Activity) {

    private val permissions = ArrayList<String>()

    fun request(vararg permissions: String): PermissionUtils {
        this.permissions.addAll(permissions)
        return this
    }

    /** Asks now (when not all are granted yet) and reports once. */
    fun setCallback(callback: Callback) {
        val asked = permissions.toList()
        s0_2.v(activity).k(asked.toTypedArray()).l(object : k_2 {
            override fun b(permissions: List<String>, allGranted: Boolean) {
                if (allGranted) callback.onResult(asked, true)
            }

            override fun a(permissions: List<String>, doNotAskAgain: Boolean) {
                callback.onResult(asked, false)
            }
        })
    }

    fun interface Callback {
        fun onResult(permissions: List<String>, granted: Boolean)
    }

    companion object {
        @JvmStatic
        fun with(activity: Activity): PermissionUtils = PermissionUtils(activity)
    }
}
