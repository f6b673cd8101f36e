/*
 * Lets an item report through lisDataType whether it is a NORMAL entry or an EMPTY one.
 */
package com.ralsadex.bmproject.model.bean

interface IDataType {
    val lisDataType: Type

    enum class Type {
        NORMAL,
        EMPTY
    }
}
