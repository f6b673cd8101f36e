/*
 * Shows firmware update phases, chosen by integer constants passed to setSate, using a circular
 * progress bar, a numeric label and a Lottie animation. Progress changes are animated by one
 * reusable ValueAnimator. Values that arrive while it runs wait in mQueue and are replayed one by
 * one from its end listener, so the bar steps through every reported value in order. Entering the
 * fail state first rolls the bar down to zero, and the fail clip plays only if the state is still
 * fail when that ends. mOldProgress holds the last shown value and is the start point of every
 * animation.
 */
package com.ralsadex.bmdevicesetting.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralsadex.bmdevicesetting.databinding.DevicesettingOtaDynamicEffectsLayoutBinding
import com.ralsadex.liblog.TLog
import java.util.LinkedList
import java.util.Queue

/**
 * 设备升级状态
 */
class IotOtaDynamicEffectsView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Created on the first non-zero progress and then reused by resetting its int range, so it
     * keeps a single end listener.
     */
    private var mValueAnimator: ValueAnimator? = null
    private var mFailAnimator: ValueAnimator? = null
    /**
     * Pending progress targets; assigned in initData, emptied on zero progress and on entering
     * fail.
     */
    private var mQueue: Queue<Int>? = null
    private var mOldProgress = 0
    /**
     * 0 matches no constant, so the setSate(STATE_OTA_DEFAULT_UPGRADING) call from initData passes
     * the equality check.
     */
    private var mState = 0
    private val mBinding: DevicesettingOtaDynamicEffectsLayoutBinding

    companion object {
        private const val TAG = "IotOtaDynamicEffectsView"
        const val STATE_OTA_ING = 1// 升级中,
        const val STATE_RESETTING = 2 //重启中
        const val STATE_OTA_SUCCESS = 3//成功
        const val STATE_OTA_FAIL = 4//失败
        const val STATE_OTA_DEFAULT_UPGRADING = 5  // 默认显示升级中
    }

    init {
        // Every field is declared above this block; a field with an initializer declared below it
        // would be reset after initData had run.
        mBinding = DevicesettingOtaDynamicEffectsLayoutBinding.inflate(LayoutInflater.from(context), this)
        initData()
    }

    /**
     * Runs on every animation frame, so mOldProgress tracks what is on screen; if an animation is
     * cancelled at 37, the next one starts from 37.
     */
    private fun setShowProgress(progress: Int) {
        mOldProgress = progress
        mBinding.circleProgressBar.progress = mOldProgress
        mBinding.textProgress.text = progress.toString()
    }

    private fun showDefaultUpgrading() {
        TLog.d(TAG, "showDefaultUpgrading")
        mBinding.textProgress.visibility = View.GONE
        mBinding.textUnit.visibility = View.GONE
        mBinding.circleProgressBar.visibility = View.VISIBLE
        mBinding.textOtaTips.visibility = View.VISIBLE
        mBinding.textReset.visibility = View.VISIBLE
        mBinding.lottieView.visibility = View.VISIBLE
        if (mBinding.lottieView.isAnimating) {
            mBinding.lottieView.cancelAnimation()
        }
        mBinding.textReset.text = context.getString(com.ZalleNia.R.string.upgrade_upgrading)
        mBinding.lottieView.setAnimation("ota_resetting.json")
        mBinding.lottieView.repeatCount = ValueAnimator.INFINITE
        mBinding.lottieView.playAnimation()
    }

    private fun showFail() {
        TLog.d(TAG, "showFail")
        mBinding.textOtaTips.visibility = View.GONE
        mBinding.textProgress.visibility = View.GONE
        mBinding.textReset.visibility = View.GONE
        mBinding.textUnit.visibility = View.GONE
        mBinding.circleProgressBar.visibility = View.GONE
        mBinding.lottieView.visibility = View.VISIBLE
        if (mBinding.lottieView.isAnimating) {
            mBinding.lottieView.cancelAnimation()
        }
        mBinding.lottieView.setAnimation("ota_fail.json")
        mBinding.lottieView.repeatCount = 0
        mBinding.lottieView.playAnimation()
    }

    /**
     * Leaves the textOtaTips text as it was, so wording set by showResetting or setTips carries
     * over.
     */
    private fun showOtaIng() {
        TLog.d(TAG, "showOtaIng")
        mBinding.textOtaTips.visibility = View.VISIBLE
        mBinding.textProgress.visibility = View.VISIBLE
        mBinding.textUnit.visibility = View.VISIBLE
        mBinding.textReset.visibility = View.GONE
        if (mBinding.lottieView.isAnimating) {
            mBinding.lottieView.cancelAnimation()
        }
        mBinding.lottieView.visibility = View.GONE
        mBinding.circleProgressBar.visibility = View.VISIBLE
    }

    /**
     * The queue is cleared before the cancel because cancelling fires the progress animator's end
     * listener, which would otherwise replay a queued value. From 80, the bar counts down to 0
     * over 600 ms.
     */
    private fun showResetFailProgress() {
        mQueue!!.clear()
        mValueAnimator?.cancel()
        val animator = ValueAnimator.ofInt(mOldProgress, 0)
        mFailAnimator = animator
        animator.duration = 600
        animator.addUpdateListener { animation -> setShowProgress(animation.animatedValue as Int) }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // setSate cancels this animator when the state changes, and the cancel still
                // reaches onAnimationEnd; this check keeps the fail clip from replacing the newer
                // state.
                if (mState == STATE_OTA_FAIL) {
                    showFail()
                }
            }
        })
        animator.start()
    }

    private fun showResetting() {
        TLog.d(
                TAG, "showResetting"
        )
        mBinding.textProgress.visibility = View.GONE
        mBinding.textUnit.visibility = View.GONE
        mBinding.circleProgressBar.visibility = View.VISIBLE
        mBinding.textOtaTips.visibility = View.VISIBLE
        mBinding.textReset.visibility = View.VISIBLE
        mBinding.lottieView.visibility = View.VISIBLE
        // Overwrites any text set through setTips.
        mBinding.textOtaTips.text = context.getString(com.ZalleNia.R.string.ota_upgrading_new_version)
        if (mBinding.lottieView.isAnimating) {
            mBinding.lottieView.cancelAnimation()
        }
        mBinding.lottieView.setAnimation("ota_resetting.json")
        mBinding.lottieView.repeatCount = ValueAnimator.INFINITE
        mBinding.lottieView.playAnimation()
    }

    private fun showSuccess() {
        TLog.d(
                TAG, "showSuccess"
        )
        mBinding.textOtaTips.visibility = View.GONE
        mBinding.textProgress.visibility = View.GONE
        mBinding.textReset.visibility = View.GONE
        mBinding.textUnit.visibility = View.GONE
        mBinding.circleProgressBar.visibility = View.GONE
        mBinding.lottieView.visibility = View.VISIBLE
        if (mBinding.lottieView.isAnimating) {
            mBinding.lottieView.cancelAnimation()
        }
        mBinding.lottieView.setAnimation("ota_success.json")
        mBinding.lottieView.repeatCount = 0
        mBinding.lottieView.playAnimation()
    }

    protected fun initData() {
        mBinding.circleProgressBar.setProgressFormatter(null)
        mBinding.textProgress.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        // Created here, so setProgress and the fail roll-back work only once construction has
        // finished.
        mQueue = LinkedList()
        setSate(STATE_OTA_DEFAULT_UPGRADING)
    }

    /**
     * 设置升级中的进度
     *
     * @param progress 进度值
     */
    fun setProgress(progress: Int) {
        // Zero is a reset: pending values are dropped and the bar jumps to 0 without animating.
        if (progress == 0) {
            mQueue!!.clear()
            mValueAnimator?.cancel()
            setShowProgress(0)
            return
        }
        // For example, while animating from 20 to 50, calls with 60 and 80 are queued and then
        // played as 50 to 60 and 60 to 80. This method never changes state or visibility.
        if (mValueAnimator != null && mValueAnimator!!.isRunning) {
            mQueue!!.offer(progress)
            return
        }
        if (mValueAnimator == null) {
            mValueAnimator = ValueAnimator.ofInt(mOldProgress, progress)
            mValueAnimator!!.duration = 500
            mValueAnimator!!.addUpdateListener { animation -> setShowProgress(animation.animatedValue as Int) }
            mValueAnimator!!.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    if (!mQueue!!.isEmpty()) {
                        // The animator has ended and is no longer running, so this recursive call
                        // starts the next animation at once rather than queueing the value again.
                        setProgress(mQueue!!.poll()!!)
                    }
                }
            })
        } else {
            mValueAnimator!!.setIntValues(mOldProgress, progress)
        }
        mValueAnimator!!.start()
    }

    /**
     * Repeating the current state is ignored, so a running fail roll-back is not restarted. Values
     * matching no constant still update mState but change no view.
     */
    fun setSate(state: Int) {
        if (mState == state) return
        mState = state
        // Stops a roll-back that is still running; its end listener then sees the new mState and
        // skips showFail.
        mFailAnimator?.cancel()
        when (state) {
            STATE_OTA_ING -> showOtaIng()
            STATE_RESETTING -> showResetting()
            STATE_OTA_SUCCESS -> showSuccess()
            STATE_OTA_FAIL -> showResetFailProgress()
            STATE_OTA_DEFAULT_UPGRADING -> showDefaultUpgrading()
        }
    }

    fun setTips(content: String?) {
        mBinding.textOtaTips.text = content
    }

}
