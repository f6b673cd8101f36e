/*
 * Builds a NotificationDialog from a title, content and confirm text. The first of setTitle,
 * setContent or setConfirmTxt creates a private NotificationDialogDataImp, and later calls fill
 * the same instance. show copies that data into the dialog and hands off to the base show; clicks
 * go straight to the dialog's button listener.
 */
package com.syroza.mibemex.build

import com.syroza.mibemex.core.DialogButtonClickListener
import com.syroza.mibemex.core.ICommonDialogData
import com.syroza.mibemex.dialog.NotificationDialog

class NotificationDialogBuild : BaseDialogBuild<NotificationDialog, NotificationDialogBuild>() {

    init {
        dialog = NotificationDialog()
    }

    private var data: NotificationDialogDataImp? = null

    fun setClickListener(listener: DialogButtonClickListener?): NotificationDialogBuild {
        dialog.setDialogButtonClickListener(listener)
        return this
    }

    fun setConfirmTxt(confirmTxt: String?): NotificationDialogBuild {
        buildNotificationDialogDataIfNull()
        // The call above guarantees data is non-null here.
        data!!.setBtnText1(confirmTxt)
        return this
    }

    fun setContent(content: String?): NotificationDialogBuild {
        buildNotificationDialogDataIfNull()
        data!!.setContent(content)
        return this
    }

    /**
     * show later overwrites this with the builder's own data.
     */
    fun setData(data: ICommonDialogData?): NotificationDialogBuild {
        dialog.data = data
        return this
    }

    fun setTitle(title: String?): NotificationDialogBuild {
        buildNotificationDialogDataIfNull()
        data!!.setTitle(title)
        return this
    }

    override fun show(): NotificationDialog {
        // Throws IllegalArgumentException when none of setTitle, setContent or setConfirmTxt was
        // called, e.g. a builder given only setData.
        requireNotNull(data) { "data is not null!" }
        dialog.data = data!!
        return super.show() as NotificationDialog
    }


    /**
     * Creates the data once, so setTitle then setContent fill one object rather than replacing
     * each other.
     */
    private fun buildNotificationDialogDataIfNull() {
        if (data == null) {
            data = NotificationDialogDataImp()
        }
    }

    /**
     * Defaults: auto dismiss true, cancel outside true, content not forced to center, colors 0,
     * texts null.
     */
    private class NotificationDialogDataImp : ICommonDialogData {

        private var _title: String? = null
        private var _content: String? = null
        private var _btnText1: String? = null
        private var _btnText2: String? = null
        private var _btnColor1 = 0
        private var _btnColor2 = 0
        private var _isAutoDismiss = true
        private var cancelOutside = true
        /**
         * cancelOutside and forceContentCenter have no setter, so they keep returning true and
         * false.
         */
        override fun cancelOutside(): Boolean {
            return cancelOutside
        }
        override fun getBtnColor1(): Int {
            return _btnColor1
        }

        override fun getBtnColor2(): Int {
            return _btnColor2
        }

        override fun getBtnText1(): String? {
            return _btnText1
        }

        override fun getBtnText2(): String? {
            return _btnText2
        }

        override fun getContent(): CharSequence? {
            return _content
        }

        override fun getTitle(): String? {
            return _title
        }

        override fun isAutoDismiss(): Boolean {
            return _isAutoDismiss
        }

        override fun isForceContentCenter(): Boolean {
            return forceContentCenter
        }

        private var forceContentCenter = false

        fun setAutoDismiss(autoDismiss: Boolean) {
            _isAutoDismiss = autoDismiss
        }

        fun setBtnColor1(color: Int): NotificationDialogDataImp {
            _btnColor1 = color
            return this
        }

        fun setBtnColor2(color: Int): NotificationDialogDataImp {
            _btnColor2 = color
            return this
        }

        /**
         * Unlike the color setters, the text setters return Unit and cannot be chained.
         */
        fun setBtnText1(btnText1: String?) {
            _btnText1 = btnText1
        }

        fun setBtnText2(btnText2: String) {
            _btnText2 = btnText2
        }

        fun setContent(content: String?) {
            _content = content
        }

        fun setTitle(title: String?) {
            _title = title
        }
    }
}
