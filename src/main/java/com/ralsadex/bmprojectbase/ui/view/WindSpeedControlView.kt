/*
 * Shows a wind speed slider whose draggable button and progress bar are kept in step, with 0
 * meaning automatic and 1 to 100 a percentage. Button drags go through moveButton, which snaps the
 * button's offset and turns it into a speed. Bar changes and outside callers go through
 * setWindSpeed, which places the button from a speed. Both paths end in setSpeedInternal, which
 * owns currentWindSpeed and the label.
 */
package com.ralsadex.bmprojectbase.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.ZalleNia.R
import com.blankj.utilcode.util.ScreenUtils
import com.ralsadex.bmprojectbase.databinding.ViewWindSpeedControlBinding
import dallatec.utils.PxConvert

class WindSpeedControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ViewWindSpeedControlBinding =
        ViewWindSpeedControlBinding.inflate(LayoutInflater.from(context), this)

    /** 当前风速：0=自动，其余为整数百分比 */
    var currentWindSpeed: Int = 0

    /** 风速变化回调 */
    var onWindSpeedChangeListener: ((Int) -> Unit)? = null

    init {
        setupListeners()
    }

    private fun setupListeners() {
        // 进度条拖动 → 更新按钮位置
        binding.barWindSpeed.apply {
            // Runs during init, when currentWindSpeed still holds its initial 0.
            currentProgress = currentWindSpeed
            setOnProgressChangeListener {
                onProgressChanged(it)
            }
        }

        // 按钮拖动
        binding.barWindSpeedBtn.setOnTouchListener(object : OnTouchListener {
            // Set only on ACTION_DOWN: event.x is relative to the button, which moves with each
            // drag, so diffX stays the finger's distance from the point where it grabbed the
            // button.
            private var lastX = 0f
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        lastX = event.x
                        // Consuming DOWN is what lets the button receive the later MOVE events.
                        return true
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val diffX = event.x - lastX
                        applyDrag(diffX)
                        // Every MOVE notifies the listener, even when the snapped speed has not
                        // changed.
                        onWindSpeedChangeListener?.invoke(currentWindSpeed)
                    }
                }
                return false
            }
        })
    }

    private fun onProgressChanged(progress: Int) {
        setWindSpeed(progress)
        onWindSpeedChangeListener?.invoke(currentWindSpeed)
    }

    private fun applyDrag(diffX: Float) {
        moveButton(diffX)
    }

    private fun moveButton(diffX: Float) {
        val btnWidth = binding.barWindSpeedBtn.width
        val barWidth = binding.tvWindSpeedBarContainer.width
        val paddingLeft = binding.barWindSpeed.startOffset
        val maxOffset = barWidth - btnWidth

        val lp = binding.barWindSpeedBtn.layoutParams as LayoutParams
        var newOffset = lp.leftMargin + diffX

        // threshold2 is the offset where the linear formula below gives exactly 1; e.g. maxOffset
        // 900 and paddingLeft 20 give threshold1 14.4 and threshold2 28.8.
        val threshold1 = (maxOffset + paddingLeft * 99f) * 1.0f / 200
        val threshold2 = threshold1 * 2

        // Below threshold1, including negative offsets, snaps to auto (0) at the start; up to
        // threshold2 snaps to 1; past the end clamps to 100; otherwise speed is linear, e.g.
        // offset 460 gives (460-20)*100/880 = 50.
        val (finalOffset, progress) = when {
            newOffset < threshold1 -> 0f to 0f
            newOffset <= threshold2 -> threshold2 to 1f
            newOffset > maxOffset -> maxOffset.toFloat() to 100f
            else -> {
                val pct = (newOffset - paddingLeft) * 100 / (maxOffset - paddingLeft)
                newOffset to pct
            }
        }

        lp.leftMargin = finalOffset.toInt()
        binding.barWindSpeedBtn.layoutParams = lp
        // toInt truncates, so 49.9 becomes 49.
        setSpeedInternal(progress.toInt())
    }

    /**
     * Speed 0 shows the automatic text instead of a percentage; the listener is not called here,
     * so each caller decides whether to notify.
     */
    private fun setSpeedInternal(speed: Int) {
        binding.barWindSpeed.setProgress(speed)
        val text = if (speed == 0) context.getString(R.string.txt_auto_wind) else "$speed%"
        binding.tvWindSpeedValue.text = text
        currentWindSpeed = speed
    }

    /** 外部驱动风速，同步更新 UI */
    fun setWindSpeed(speed: Int) {
        setSpeedInternal(speed)
        val dp_72 = PxConvert.dp2px(72f)
        val screenWidth = ScreenUtils.getScreenWidth()
        val paddingLeft = binding.barWindSpeed.startOffset
        // The track end is taken as screen width less 72dp, not the measured widths that
        // moveButton uses.
        val maxOffset = screenWidth - dp_72

        // E.g. maxOffset 1000, paddingLeft 20, speed 50 gives 980*50/100+20 = 510; speed 0 sits at
        // 0, not at paddingLeft.
        val offset = when (speed) {
            0 -> 0f
            100 -> maxOffset.toFloat()
            else -> {
                val fp = maxOffset - paddingLeft
                fp * speed / 100f + paddingLeft
            }
        }

        val lp = binding.barWindSpeedBtn.layoutParams as LayoutParams
        lp.leftMargin = offset.toInt()
        binding.barWindSpeedBtn.layoutParams = lp
    }

    /**
     * Changes only the label; currentWindSpeed and the button position stay as they are.
     */
    fun setWindSpeedText(text: String) {
        binding.tvWindSpeedValue.text = text
    }

}
