package com.syroza.mibemex.core

interface ICommonEditDialogData {
    fun getTitle(): String
    fun getEditContent(): String
    fun getInoutHint(): String
    fun getInputLimitLength(): Int
    fun getRepeatList(): MutableList<String>?
    fun getRepeatTip(): String
    fun getBtnText1(): String
    fun getBtnText2(): String


    /**
     * Both button colors default to 0, so implementers override only the ones they need.
     */
    fun getBtnColor1(): Int {
        return 0
    }

    fun getBtnColor2(): Int {
        return 0
    }


}
