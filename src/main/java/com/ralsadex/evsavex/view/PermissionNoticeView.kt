/*
 * Shows a notice banner as an overlay window at the top of an activity's screen, sliding it down
 * into view and back up when it leaves. show adds the view to the activity's WindowManager and
 * starts the slide-in, optionally with a five-second timer. The timer, dismiss and an upward swipe
 * of at least 20 dp all go through slideOut, whose end listener hides the view and removes it from
 * the window manager. The manager is kept in a field set by show, so dismiss and swipes do nothing
 * before show has run.
 */
package com.ralsadex.evsavex.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import com.evsavex.databinding.PermissionNoticeViewBinding
import dallatec.utils.PxConvert

class PermissionNoticeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Stays null until show runs; dismiss and the swipe check test it before calling slideOut.
     */
    private var windowManager: WindowManager? = null
    private lateinit var layoutParams: WindowManager.LayoutParams
    /**
     * Kept so that a later show or dismiss can cancel a pending auto-dismiss before it fires.
     */
    private var autoDismissTimer: CountDownTimer? = null

    // 监听器不会被保存，读取时始终为 null
    var mListener: NoticeListener?
        get() = null
        set(value) {}
    /**
     * downY is where the touch began and lastY its latest position; on release their difference
     * decides swipe-to-dismiss.
     */
    private var downY = 0f
    private var lastY = 0f
    interface NoticeListener {
    }

    private val binding: PermissionNoticeViewBinding =
        PermissionNoticeViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {

        // The root stays non-clickable for 300 ms after each click, until the re-enable task
        // posted on it runs.
        binding.rootView.setOnClickListener(ClickDebounceListener(binding.rootView, 300, this))

    }

    // 点击防抖：点击后暂时禁用，延迟后重新启用
    private class ClickDebounceListener(
        private val view: View,
        private val delay: Long,
        private val notice: PermissionNoticeView
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            view.isClickable = false
            notice.mListener
            // 延迟重新启用
            view.postDelayed(ClickReenableTask(view), delay)
        }

        // 私有静态类：重新启用点击
        private class ClickReenableTask(private val view: View) : Runnable {
            override fun run() {
                view.isClickable = true
            }
        }
    }

    private fun showNotice(manager: WindowManager, view: View, isCountDown: Boolean) {
        slideIn(view)
        if (isCountDown) {
            // 倒计时结束后自动收起
            autoDismissTimer = object : CountDownTimer(5000, 1000) {
                override fun onFinish() {
                    autoDismissTimer?.cancel()
                    slideOut(manager, view)
                }

                override fun onTick(millisUntilFinished: Long) {
                    // 无需处理tick事件
                }
            }.apply { start() }
        }
    }

    // 核心动画逻辑（滑入）
    private fun slideIn(view: View) {
        view.visibility = View.VISIBLE
        // Moves from 500 px above its resting place down to 0 over 500 ms. Visibility is set first
        // because show adds the view as GONE.
        val slideIn = ObjectAnimator.ofFloat(view, "translationY", -500f, 0f)
        slideIn.duration = 500
        slideIn.start()
    }

    // 核心动画逻辑（滑出）
    private fun slideOut(wManager: WindowManager, view: View) {
        // A view already hidden by a finished slide-out is left alone, with no second animation or
        // removal.
        if (view.visibility == View.GONE) return
        val slideOut = ObjectAnimator.ofFloat(view, "translationY", 0f, -500f)
        slideOut.duration = 500
        slideOut.start()
        slideOut.addListener(DismissAnimatorListener(view, wManager))
    }

    // 私有静态类：滑出动画结束后隐藏并移除视图
    private class DismissAnimatorListener(
        private val view: View,
        private val manager: WindowManager
    ) : Animator.AnimatorListener {

        override fun onAnimationStart(animation: Animator) {
            // 空实现
        }

        /**
         * Hides the view, then removes it only while it is still attached. Any exception thrown
         * here is caught, so ending the animation cannot throw.
         */
        override fun onAnimationEnd(animation: Animator) {
            try {
                view.visibility = View.GONE
                if (view.parent != null) {
                    manager.removeView(view)
                }
            } catch (e: Exception) {

            }
        }

        override fun onAnimationCancel(animation: Animator) {
            // 空实现
        }

        override fun onAnimationRepeat(animation: Animator) {
            // 空实现
        }
    }

    // 以悬浮窗方式显示通知
    fun show(activity: android.app.Activity?, isCountDown: Boolean) {
        // A null or destroyed activity returns here, with nothing added and the fields unchanged.
        activity ?: return
        if (activity.isDestroyed) return
        windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        layoutParams = WindowManager.LayoutParams().apply {
            // Not focusable and not touch-modal, so keys and touches outside the banner still
            // reach the activity behind it.
            flags =
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.TOP
            y = 0
            format = PixelFormat.RGBA_8888
        }
        // Added hidden; slideIn makes it visible as its animation starts.
        visibility = View.GONE
        try {
            // An IllegalStateException, such as one from adding a view that is already attached,
            // is printed, and the slide-in still runs.
            windowManager?.addView(this, layoutParams)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
        // Cancels a timer from an earlier show before showNotice may start a new one.
        autoDismissTimer?.cancel()
        showNotice(windowManager!!, this, isCountDown)
    }

    fun dismiss() {
        autoDismissTimer?.cancel()
        windowManager?.let { slideOut(it, this) }
    }
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return super.dispatchTouchEvent(ev)
    }

    // 设置通知文本，listener 不会被使用
    fun setNoticeText(title: String?, content: String?, buttonText: String?, listener: NoticeListener?) {
        // A null argument leaves that text as it was.
        title?.let { binding.tvTitle.text = it }
        content?.let { binding.tvContent.text = it }
        buttonText?.let { binding.tvLook.text = it }
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downY = event.y
                lastY = event.y
                super.onInterceptTouchEvent(event)
            }

            MotionEvent.ACTION_MOVE -> {
                lastY = event.y
                super.onInterceptTouchEvent(event)
            }

            // dY is positive for upward moves. For example, down at 200 and last at 150 gives 50;
            // at or above PxConvert.dp2px(20f) the banner slides out and the gesture is consumed,
            // while smaller or downward moves fall through.
            MotionEvent.ACTION_UP -> {
                val dY = downY - lastY
                if (dY >= PxConvert.dp2px(20f) && windowManager != null) {
                    slideOut(windowManager!!,this)
                    return true
                }
                super.onInterceptTouchEvent(event)
            }

            else -> super.onInterceptTouchEvent(event)
        }
    }

    
    /**
     * Takes a View visibility constant for the button text; null keeps its current state.
     */
    fun setButtonVisible(visible: Int?) {
        visible?.let { binding.tvLook.visibility = it }
    }

    /**
     * Null keeps the content's current line limit.
     */
    fun setMaxLines(maxLines: Int?) {
        maxLines?.let { binding.tvContent.setMaxLines(it) }
    }
}
