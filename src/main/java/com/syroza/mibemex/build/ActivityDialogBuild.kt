/*
 * Collects an intent or action plus a bundle, then show wraps them into an ActivityDialogNode and
 * passes it to DialogHandle instead of starting the activity directly.
 */
package com.syroza.mibemex.build

import android.content.Intent
import android.os.Bundle
import com.syroza.mibemex.bean.ActivityDialogNode
import com.syroza.mibemex.utils.DialogHandle

class ActivityDialogBuild {
    private var action:String? = null
    private var intent: Intent? = null
    private var bundle: Bundle? = null
    /**
     * 设置需要跳转的 action
     */
    fun setDialogAction(action:String) : ActivityDialogBuild {
        this.action = action
        return this
    }

    /**
     * 设置需要跳转的intent
     */
    fun setIntent(intent: Intent):ActivityDialogBuild {
        this.intent = intent
        return this
    }

    /**
     * 设置需要跳转的 data
     */
    fun setParcelableData(data:Bundle):ActivityDialogBuild {
        bundle = data
        return this
    }

    /**
     * 显示dialog
     * 根据intent 跳转activity
     */
    fun show() {
        val dialogNode = ActivityDialogNode().apply {
            bundle = this@ActivityDialogBuild.bundle
            // An explicit intent wins over the action: with both set, the action is ignored; with
            // neither, intent stays null and the node's show starts nothing.
            intent = this@ActivityDialogBuild.intent ?: this@ActivityDialogBuild.action?.let { Intent(it) }
        }
        DialogHandle.INSTANCE.handleDialog(dialogNode)
    }
}
