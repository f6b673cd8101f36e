package com.syroza.mibemex.build

import com.syroza.mibemex.core.DialogClickListener
import com.syroza.mibemex.core.ICommonEditDialogData
import com.syroza.mibemex.dialog.CommonEditDialog

class CommonEditDialogBuilder : BaseDialogBuild<CommonEditDialog,CommonEditDialogBuilder>() {

    init {
        dialog = CommonEditDialog()
    }

    private fun setData(data: ICommonEditDialogData): CommonEditDialogBuilder {
        dialog.data = data
        return this
    }

    private fun setDialogClickListener(dialogClickListener: DialogClickListener): CommonEditDialogBuilder {
        dialog.setDialogClickListener(dialogClickListener)
        return this
    }

    /**
     * Accepts any object and applies each interface it implements, so one object may supply both.
     * Anything else, including null, is ignored.
     */
    fun setDataTogether(data: Any?): CommonEditDialogBuilder {
        if (data is ICommonEditDialogData) {
            setData(data)
        }
        if (data is DialogClickListener) {
            setDialogClickListener(data)
        }
        return this
    }
}
