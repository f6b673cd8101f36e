/*
 * Placeholder row that FaultAdapter shows in place of an empty fault list; it reports type EMPTY.
 */
package com.ralsadex.bmproject.ui.adapter

import com.ralsadex.bmproject.model.bean.IDataType

class EmptyFaultItem: IDataType {
    override val lisDataType: IDataType.Type
        get() = IDataType.Type.EMPTY
}
