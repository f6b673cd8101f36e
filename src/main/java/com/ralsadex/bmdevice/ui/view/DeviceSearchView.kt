/*
 * Search bar view whose three hooks do nothing, so attaching it only drives its lifecycle and
 * shows its bound layout.
 */
package com.ralsadex.bmdevice.ui.view

import android.content.Context
import android.util.AttributeSet
import com.ralsadex.bmdeviceui.databinding.ViewDeviceSearchBinding

class DeviceSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DeviceBaseView<ViewDeviceSearchBinding>(context, attrs, defStyleAttr) {

    override fun initBinding() {
    }

    override fun initViewModel() {
    }

    override fun loadData() {
    }
}
