package dallatec.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.dallatec.R

/**
 * A RelativeLayout whose children are clipped to rounded corners: app:radius for all four, or
 * [setCorners] with the radii (px) of the top-left, top-right, bottom-right and bottom-left
 * corners.
 */
open class RoundRelativeLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val clip = RoundClip()

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.RoundRelativeLayout)
        val radius = a.getDimensionPixelSize(R.styleable.RoundRelativeLayout_radius, 0)
        a.recycle()
        clip.setCorners(intArrayOf(radius, radius, radius, radius))
    }

    /** Radii of the top-left, top-right, bottom-right and bottom-left corners, in px. */
    fun setCorners(corners: IntArray) {
        clip.setCorners(corners)
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        clip.draw(canvas, width, height) { super.dispatchDraw(it) }
    }
}

/** The rounded outline the Round* layouts clip their content to. */
internal class RoundClip {
    private val radii = FloatArray(8)
    private val path = Path()

    fun setCorners(corners: IntArray) {
        for (i in 0 until 4) {
            val r = corners.getOrElse(i) { 0 }.toFloat()
            radii[i * 2] = r
            radii[i * 2 + 1] = r
        }
    }

    fun draw(canvas: Canvas, width: Int, height: Int, content: (Canvas) -> Unit) {
        if (radii.all { it == 0f }) {
            content(canvas)
            return
        }
        path.reset()
        path.addRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radii, Path.Direction.CW)
        val save = canvas.save()
        canvas.clipPath(path)
        content(canvas)
        canvas.restoreToCount(save)
    }
}
