/*
 * Runs permission requests through s0_2 and maps its callback objects onto the caller's allow,
 * deny and never-deny lambdas. checkAndRequestPermissions reads a permanent-denial flag before
 * requesting. On denial it either calls back at once or shows a dialog; the dialog's second button
 * calls requestPermissions for only the denied permissions.
 */
package com.ralsadex.evsavex

import android.app.Activity
import android.util.Log
import com.syroza.mibemex.bean.CommonDialogDataDefault
import x4.j_2
import x4.k_2
import x4.l_2
import x4.s0_2

internal object PermissionRequester {
    private fun requestPermissions(
        activity: Activity,
        permissions: List<String>,
        allowInvoke: (() -> Unit)?,
        denyInvoke: (() -> Unit)?
    ) {
        // Used only from the dialog's second button. Here a() maps to allowInvoke and b() to
        // denyInvoke, with no further dialog or never-deny path.
        s0_2.p(
            activity,
            permissions,
            object : l_2 {
                override fun a() {
                    allowInvoke?.invoke()
                }

                override fun b() {
                    denyInvoke?.invoke()
                }
            }
        )
    }

    /**
     * 检查并请求权限；此前已永久拒绝且再次被拒绝时，展示引导弹窗
     */
    fun checkAndRequestPermissions(
        activity: Activity,
        permissions: Array<String>,
        allowInvoke: (() -> Unit)? = null,
        denyInvoke: (() -> Unit)? = null,
        neverDenyInvoke: (() -> Unit)? = null,
        defaultDialogData: CommonDialogDataDefault? = null,
        isCanceledOnTouchOutside: Boolean = true,
        isShowRationale: Boolean = true
    ) {
        // Evaluated before the request is built, and captured by the denial callback below.
        val isPermanentDenied = s0_2.h(activity, permissions)
        Log.i("TclXxPermission", "checkAndRequestPermissionsByX: isPermanentDenied=$isPermanentDenied")
        val request = if (isShowRationale) {
            s0_2.v(activity).k(permissions)
        } else {
            s0_2.v(activity).k(permissions).u()
        }
        request.l(
            object : k_2 {

                override fun a(
                    deniedPermissions: List<String>,
                    isDoNotAskAgain: Boolean
                ) {
                    j_2.a(this, deniedPermissions, isDoNotAskAgain)
                    val dialogData = defaultDialogData
                    // The dialog is reached only when both flags are true. If either is false, for
                    // example on a first plain denial, only neverDenyInvoke runs.
                    if (!isPermanentDenied || !isDoNotAskAgain) {
                        neverDenyInvoke?.invoke()
                        return
                    }
                    // Without dialog data, a permanent denial falls back to denyInvoke.
                    if (dialogData == null) {
                        denyInvoke?.invoke()
                        return
                    }
                    PermissionDialogs
                        .createCommonBuilder(activity)
                        .setCanceledOnTouchOutside(isCanceledOnTouchOutside)
                        .setDataTogether(
                            dialogData.setBtnClickListener1 { _, _ ->
                                denyInvoke?.invoke()
                            }.setBtnClickListener2 { _, _ ->
                                requestPermissions(
                                    activity,
                                    deniedPermissions,
                                    allowInvoke,
                                    denyInvoke
                                )
                            }
                        )
                        .show()
                }

                override fun b(
                    grantPermissions: List<String>,
                    isShowToast: Boolean
                ) {
                    // allowInvoke runs only when isShowToast is true. Otherwise a grant reports
                    // nothing to the caller.
                    if (isShowToast) {
                        allowInvoke?.invoke()
                    }
                }

            }
        )

    }

}
