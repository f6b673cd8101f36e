/*
 * Reads four corner radii once at construction into a RoundClip and, on every draw of the
 * children, lets it clip them to a rounded rectangle the size of the view. Only dispatchDraw is
 * overridden, so the layout's own background is drawn unclipped.
 */
package dallatec.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.dallatec.R

/**
 * A ConstraintLayout whose children are clipped to rounded corners, each corner's radius from
 * app:left_top_radius, app:right_top_radius, app:right_bottom_radius and app:left_bottom_radius.
 */
open class RoundConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val clip = RoundClip()

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.RoundLayout)
        // The order top-left, top-right, bottom-right, bottom-left is the order RoundClip expects;
        // each absent attribute gives 0, and four zeros skip clipping.
        clip.setCorners(
            intArrayOf(
                a.getDimensionPixelSize(R.styleable.RoundLayout_left_top_radius, 0),
                a.getDimensionPixelSize(R.styleable.RoundLayout_right_top_radius, 0),
                a.getDimensionPixelSize(R.styleable.RoundLayout_right_bottom_radius, 0),
                a.getDimensionPixelSize(R.styleable.RoundLayout_left_bottom_radius, 0)
            )
        )
        a.recycle()
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Width and height are read at each draw, so the clip follows size changes.
        clip.draw(canvas, width, height) { super.dispatchDraw(it) }
    }
}
