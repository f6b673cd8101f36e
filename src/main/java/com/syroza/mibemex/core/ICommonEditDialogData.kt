/*
 * Declares the texts, input length limit, string list and button labels that an edit dialog reads,
 * with both button colors defaulting to 0.
 */
package com.syroza.mibemex.core

interface ICommonEditDialogData {
    val title: String?
    val editContent: String?
    val inoutHint: String?
    val inputLimitLength: Int
    val repeatList: MutableList<String>?
    val repeatTip: String?
    val btnText1: String?
    val btnText2: String?


    val btnColor1: Int
        get() = 0

    val btnColor2: Int
        get() = 0


}
