/*
 * A group picker for one project's devices and groups; the activity arrives only as a
 * WeakReference, and both lists are untyped.
 */
package callback

import java.lang.ref.WeakReference

/**
 * 显示RN群组选择对话框；callback 收到对话框返回的 JSON
 */
interface GroupDialogOpener {
    fun showGroupDialog(
        activity: WeakReference<*>,
        projectId: String,
        devices: List<*>,
        groups: List<*>,
        callback: (dataJson: String) -> Unit
    )
}
