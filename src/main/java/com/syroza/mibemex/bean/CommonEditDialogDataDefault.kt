/*
 * Holds the settings of an edit dialog and relays its button clicks. The getters expose private
 * fields filled by chainable setters, each returning the same object. Because it is both
 * ICommonEditDialogData and DialogClickListener, one instance passed to
 * CommonEditDialogBuilder.setDataTogether supplies the dialog's data and its click handling at
 * once.
 */
package com.syroza.mibemex.bean

import android.view.View
import com.syroza.mibemex.core.DialogButtonClickListener
import com.syroza.mibemex.core.DialogClickListener
import com.syroza.mibemex.core.ICommonEditDialogData

class CommonEditDialogDataDefault : ICommonEditDialogData, DialogClickListener {

    /**
     * Called from onBtn1Click and onBtn2Click with the view and the text; when unset, a click is
     * ignored.
     */
    private var btnClickListener1: (DialogButtonClickListener)? = null
    private var btnClickListener2: (DialogButtonClickListener)? = null
    /**
     * Colors start at 0 and texts at null until set.
     */
    private var _btnColor1 = 0
    private var _btnColor2 = 0
    private var _btnText1: String? = null
    private var _btnText2: String? = null
    private var _editContent: String? = null
    private var _inputHint: String? = null
    /**
     * Held by reference: later changes the caller makes to the list passed to setRepeatList are
     * seen through repeatList.
     */
    private var _repeatList: MutableList<String>? = null
    private var _repeatTip: String? = null
    private var _title: String? = null
    /**
     * Input limit used unless setInputLengthLimit is called; no range check is done, so 0 or a
     * negative value is stored as given.
     */
    private var _inputLength: Int = 30

    override val btnColor1: Int
        get() = _btnColor1

    override val btnColor2: Int
        get() = _btnColor2

    override val btnText1: String?
        get() = _btnText1

    override val btnText2: String?
        get() = _btnText2

    override val editContent: String?
        get() = _editContent

    override val inoutHint: String?
        get() = _inputHint

    override val inputLimitLength: Int
        get() = _inputLength

    override val repeatList: MutableList<String>?
        get() = _repeatList

    override val repeatTip: String?
        get() = _repeatTip

    override val title: String?
        get() = _title

    /**
     * Forwards the content passed in by the caller, which may differ from the stored editContent.
     */
    override fun onBtn1Click(v: View?, editContent: String?) {
        btnClickListener1?.onBtnClick(v, editContent)
    }

    override fun onBtn2Click(v: View?, editContent: String?) {
        btnClickListener2?.onBtnClick(v, editContent)
    }

    /**
     * Setters return this, e.g.
     * CommonEditDialogDataDefault().setTitle(t).setBtnText1(ok).setBtnClickListener1(l).
     */
    fun setBtnClickListener1(clickListener: DialogButtonClickListener): CommonEditDialogDataDefault {
        btnClickListener1 = clickListener
        return this
    }

    fun setBtnClickListener2(clickListener: DialogButtonClickListener): CommonEditDialogDataDefault {
        btnClickListener2 = clickListener
        return this
    }

    fun setBtnColor1(color: Int): CommonEditDialogDataDefault {
        _btnColor1 = color
        return this
    }

    fun setBtnColor2(color: Int): CommonEditDialogDataDefault {
        _btnColor2 = color
        return this
    }

    fun setBtnText1(text: String?): CommonEditDialogDataDefault {
        _btnText1 = text
        return this
    }

    fun setBtnText2(text: String?): CommonEditDialogDataDefault {
        _btnText2 = text
        return this
    }

    fun setEditContent(editContent: String?): CommonEditDialogDataDefault {
        _editContent = editContent
        return this
    }

    fun setInputHint(hint: String?): CommonEditDialogDataDefault {
        _inputHint = hint
        return this
    }

    fun setInputLengthLimit(inputLimit: Int): CommonEditDialogDataDefault {
        _inputLength = inputLimit
        return this
    }

    fun setRepeatList(repeatList: MutableList<String>?): CommonEditDialogDataDefault {
        _repeatList = repeatList
        return this
    }

    fun setRepeatTip(repeatTip: String?): CommonEditDialogDataDefault {
        _repeatTip = repeatTip
        return this
    }

    fun setTitle(title: String?): CommonEditDialogDataDefault {
        _title = title
        return this
    }
}
