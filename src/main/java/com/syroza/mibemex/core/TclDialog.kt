/*
 * Gives one shared entry point for dialogs: constants for animation, button, choice and content
 * types, factories for each builder, and a map of open dialogs keyed by name. The shortcut methods
 * build a loading or animation dialog, give it a fixed name and show it. Later, dismiss uses that
 * name to find the fragment in dialogMap, close it and remove the entry.
 */
package com.syroza.mibemex.core

import android.content.Context
import com.ZalleNia.R
import com.syroza.mibemex.base.BaseDialogFragment
import com.syroza.mibemex.build.ActivityDialogBuild
import com.syroza.mibemex.build.AnimDialogBuild
import com.syroza.mibemex.build.CommonDialogBuild
import com.syroza.mibemex.build.CommonEditDialogBuilder
import com.syroza.mibemex.build.LoadingDialogBuild
import com.syroza.mibemex.build.NotificationDialogBuild

object TclDialog {
    const val ANIM_TYPE_CORRECT = 1
    const val ANIM_TYPE_WRONG = 2


    const val BTN_TYPE_ONE = 0
    const val BTN_TYPE_VERTICAL_TWO = 1
    const val BTN_TYPE_HORIZONTAL_TWO = 2


    const val CHOICE_STYLE_DEFAULT_CENTER_SIMPLE = 0
    const val CHOICE_STYLE_DEFAULT_CENTER_SELECTED = 1
    const val CHOICE_STYLE_DEFAULT_LEFT_ARROW = 2
    const val CHOICE_STYLE_DEFAULT_MULTI = 3


    /**
     * Single or multiple selection, kept apart from the choice display styles above.
     */
    const val CHOICE_TYPE_SINGLE = 0
    const val CHOICE_TYPE_MULTI = 1


    const val CONTENT_TYPE_TEXT = 0;
    const val CONTENT_TYPE_EDIT = 1;
    const val CONTENT_TYPE_EXAMPLE = 2;
    const val CONTENT_TYPE_TEXT_AND_IMAGE = 3;
    const val CONTENT_TYPE_TEXT_AND_CHECKBOX = 4;
    const val CONTENT_TYPE_CONTENT = 5;

    /**
     * isShowing checks only for a key here, so a dialog counts as showing for as long as its entry
     * stays in the map.
     */
    val dialogMap = hashMapOf<String, BaseDialogFragment<*>>()

    /**
     * Called with no name, it looks up the null key. An unknown name closes nothing. Closing
     * allows state loss, so it still works after the host has saved its state.
     */
    fun dismiss(name: String? = null) {
        dialogMap[name]?.dismissAllowingStateLoss()
        dialogMap.remove(name)
    }

    fun isShowing(name: String): Boolean {
        return dialogMap.containsKey(name)
    }

    /**
     * Uses the name "loading", which dismissLoading closes. The message comes from a string
     * resource and is null when context is null.
     */
    fun showDefaultLoading(context: Context?) {
        newLoadingBuilder()
            .setContext(context)
            .setLoadingMsg(context?.getString(R.string.txt_loading))
            ?.setName("loading")
            ?.show()
    }

    fun dismissLoading() {
        dismiss("loading")
    }

    /**
     * Unlike the default builder, this lets an outside touch cancel the dialog by default, and it
     * sets no message.
     */
    fun showLoading(context: Context?, canceledOnTouchOutside: Boolean = true) {
        newLoadingBuilder(canceledOnTouchOutside)
            .setContext(context)
            .setName("loading")
            .show()
    }

    /**
     * Uses the same "loading" name as the other loading helpers, so dismissLoading closes
     * whichever one is open.
     */
    fun showLoading(context: Context?, loadingMsg: String) {
        newLoadingBuilder()
            .setContext(context)
            .setLoadingMsg(loadingMsg)!!
            .setName("loading")
            .show()
    }

    /**
     * type takes ANIM_TYPE_CORRECT or ANIM_TYPE_WRONG, and the dialog is named "anim", so
     * dismiss("anim") closes it.
     */
    fun showAnimDialog(context: Context?, type: Int = ANIM_TYPE_CORRECT, msg: String = "") {
        AnimDialogBuild()
            .setContext(context)
            .setLotitieType(type)
            .setLotitieMsg(msg)
            .setName("anim")
            .show()

    }


    fun newActivityDialogBuild() = ActivityDialogBuild()

    /**
     * 创建普通弹窗通用构建器
     */
    fun newCommonBuilder() = CommonDialogBuild()

    /**
     * 创建编辑框类型的dialog build
     */
    fun newCommonEditBuilder() = CommonEditDialogBuilder()

    /**
     * 创建loading通用构建器
     */
    fun newLoadingBuilder(canceledOnTouchOutside: Boolean = false): LoadingDialogBuild =
        LoadingDialogBuild(canceledOnTouchOutside).withoutDialogQueue()

    /**
     * 创建通知弹窗的构建器
     */
    fun newNotificationBuilder(): NotificationDialogBuild = NotificationDialogBuild().withoutDialogQueue()
}
