/*
 * A small round action button whose icon, enabled state and spin show a device status. setStatus
 * picks one of three drawables and starts or ends a rotation animator that is built once at
 * construction. setButtonOnline dims the icon separately, so the two settings combine.
 * currentStatus records the last value passed in, even a value that no branch handles.
 */
package com.ralsadex.bmdevice.ui.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import com.ralsadex.raltavel.view.BaseView
import com.ralsadex.bmdeviceui.R
import com.ralsadex.bmdeviceui.databinding.IotDeviceExecuteBtnBinding

class DeviceSmallExecuteBtn @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseView<IotDeviceExecuteBtnBinding>(context, attrs, defStyleAttr) {

    private var rotationAnimator: ObjectAnimator? = null

    var currentStatus: Int = 1

    /**
     * This runs after the BaseView constructor, so the animator can target mBindingV.executeBtn
     * here.
     */
    init {
        initAnimator(context)
    }

    private fun stopRotation() {
        // end() rather than cancel() snaps the angle to its final 360 degrees, which looks
        // upright.
        rotationAnimator?.takeIf { it.isRunning }?.end()
    }

    private lateinit var context: Context

    private fun initAnimator(context: Context) {
        this.context = context
        rotationAnimator = ObjectAnimator.ofFloat(
            mBindingV.executeBtn,
            "rotation",
            0f, 360f
        ).apply {
            // The icon makes one full turn every 600 ms, repeating until stopped, at a constant
            // speed set by the linear interpolator.
            duration = 600
            repeatCount = ObjectAnimator.INFINITE
        }
        val linearInterpolator = LinearInterpolator()
        rotationAnimator?.interpolator = linearInterpolator
    }

    private fun startRotation() {
        rotationAnimator?.start()
    }

    // Status 0 shows the closed button, 1 the open button, 2 a spinning running button.
    fun setStatus(status: Int) {
        currentStatus = status
        when (status) {
            0 -> {
                stopRotation()
                mBindingV.executeBtn.isEnabled = true
                mBindingV.executeBtn.setImageResource(
                    R.drawable.iot_close_dev_btn
                )
            }

            1 -> {
                stopRotation()
                mBindingV.executeBtn.setImageResource(
                    R.drawable.iot_open_dev_btn
                )
                mBindingV.executeBtn.isEnabled = true
            }

            2 -> {
                // The button is disabled while running, so taps are ignored until the status
                // changes to 0 or 1.
                mBindingV.executeBtn.isEnabled = false
                mBindingV.executeBtn.setImageResource(
                    R.drawable.iot_dev_running_btn
                )
                startRotation()
            }
        }
    }

    fun setButtonOnline(isOnline: Boolean) {
        if (isOnline) {
            mBindingV.executeBtn.imageAlpha = 255
        } else {
            // 102 of 255 gives about 40 percent opacity for offline.
            mBindingV.executeBtn.imageAlpha = 102
        }
    }

    companion object
}
