/*
 * Shows one of several mutually exclusive status indicators for a device update, inflated through
 * a view binding directly into this FrameLayout. setSetSate hides every registered indicator,
 * reveals the one matching the given State and starts or stops the rotating check animation to
 * match. setProgress feeds the loading indicator and switches to the latest-version view once the
 * value reaches 100. Hiding depends on the stateViews list, so initStateViews has to run before
 * any state change.
 */
package com.ralsadex.bmdevicesetting.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import com.ralsadex.bmdevicesetting.R
import com.ralsadex.bmdevicesetting.databinding.DevicesettingOtaDeviceStateViewBinding

class IotDeviceOtaStateView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Declared above the init block, like stateViews, because Kotlin runs initializers in
     * declaration order and initStateViews reads both.
     */
    private val binding: DevicesettingOtaDeviceStateViewBinding =
            DevicesettingOtaDeviceStateViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * OFFLINE has no view of its own; it reuses stateNewest with different text.
     */
    enum class State {
        READY,
        CHECK,
        LOADING,
        NEWEST,
        OFFLINE,
    }

    private var state: State? = null
    private val stateViews: MutableList<View> = ArrayList()
    /**
     * 开始检测动画
     */
    private fun startCheckAnimation() {
        // Returns early if an animation is already attached, so calling CHECK twice does not
        // restart the rotation; clearAnimation sets it back to null so the next CHECK loads a
        // fresh one.
        if (binding.ivChecking.animation != null) return
        val animation =
                AnimationUtils.loadAnimation(context, R.anim.devicesetting_anim_rotate).apply {
                    interpolator = LinearInterpolator()
                }
        binding.ivChecking.animation = animation
    }

    /** 停止检测动画 */
    private fun stopCheckAnimation() {
        binding.ivChecking.clearAnimation()
    }

    init {
        initStateViews()
    }

    /**
     * Only the four views added here are hidden on each state change.
     */
    protected fun initStateViews() {
        stateViews.add(binding.stateReady)
        stateViews.add(binding.stateCheck)
        stateViews.add(binding.stateLoading)
        stateViews.add(binding.stateNewest)
        binding.stateLoading.setMinProgress(-1)
    }

    /**
     * Values below 100, negatives included, only move the loading bar, which is visible only if
     * LOADING was set beforehand. Any value of 100 or more, such as 100 or 120, switches straight
     * to NEWEST.
     */
    fun setProgress(progress: Int) {
        if (progress < 100) {
            binding.stateLoading.progress = progress
        } else {
            setSetSate(State.NEWEST)
        }
    }

    /**
     * Every indicator is hidden first, so a null state leaves all four hidden and the check
     * animation untouched.
     */
    fun setSetSate(state: State?) {
        for (view in stateViews) {
            view.visibility = GONE
        }
        when (state) {
            State.READY -> {
                binding.stateReady.visibility = VISIBLE
                stopCheckAnimation()
            }

            State.CHECK ->  {
                binding.stateCheck.visibility = VISIBLE
                startCheckAnimation()
            }

            State.LOADING -> {
                binding.stateLoading.visibility = VISIBLE
                stopCheckAnimation()
            }

            State.NEWEST ->  {
                binding.stateNewest.visibility = VISIBLE
                binding.stateNewest.text = context.getString(com.ZalleNia.R.string.device_state_latest_version)
                stopCheckAnimation()
            }
            State.OFFLINE -> {
                binding.stateNewest.visibility = VISIBLE
                binding.stateNewest.text = context.getString(com.ZalleNia.R.string.device_state_offline)
                stopCheckAnimation()
            }
            else -> {}
        }
        this.state = state
    }
}
