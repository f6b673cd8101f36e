/*
 * Handles a tap on a fault row. It makes the row unclickable, passes the item to the adapter's
 * itemClickListener if one is set, then posts FaultEnableClickRunnable to restore clicks after
 * delay milliseconds.
 */
package com.ralsadex.bmproject.ui.adapter

import android.view.View

import com.ralsadex.bmproject.model.bean.IDataType

class FaultItemClickListener(
    private val view: View,
    private val delay: Long,
    private val adapter: FaultAdapter,
    private val data: IDataType
): View.OnClickListener {
    override fun onClick(v: View?) {
        // 防止重复点击，延时后恢复可点击
        view.isClickable = false
        // Even with no listener set, the row is still blocked and later re-enabled.
        adapter.itemClickListener?.invoke(data)
        view.postDelayed(
            FaultEnableClickRunnable(view),
            delay
        )
    }

}
