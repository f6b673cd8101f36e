/*
 * A Button driven by an integer state: assigning state swaps the label to one of four string
 * resources, enabling clicks for 1 and 3 and disabling them for 2 and 4, while any other value is
 * stored without touching the view.
 */
package com.ralsadex.bmdevicesetting.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.Button

@SuppressLint("AppCompatCustomView")
class IotDeviceOtaBottomButton @JvmOverloads constructor(
        context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : Button(context, attrs, defStyleAttr) {
    var state = 0
        set(value) {
            // Reassigning the current value does nothing, so the default 0 never runs the when
            // block and the label from the layout stays until the first real change.
            if (value == field) return
            field = value
            when (value) {
                1 -> {
                    text = context.getString(com.ZalleNia.R.string.txt_check_new_version)
                    isEnabled = true
                }

                2 -> {
                    text = context.getString(com.ZalleNia.R.string.txt_checking_new_version)
                    isEnabled = false
                }

                3 -> {
                    text = context.getString(com.ZalleNia.R.string.txt_upgrade_all)
                    isEnabled = true
                }

                4 -> {
                    text = context.getString(com.ZalleNia.R.string.txt_upgrading_all)
                    isEnabled = false
                }
            }
        }
}
