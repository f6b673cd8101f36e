/*
 * Fills a white rounded rectangle with a shadow layer at each child's bounds before the children
 * draw, so the shadow shows around every card while the card covers the white fill.
 */
package dallatec.view.itemdecoration

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import androidx.recyclerview.widget.RecyclerView
import dallatec.utils.PxConvert

/** Draws a soft shadow behind each card of a list; it adds no offsets of its own. */
class ShadowItemDecoration(
    shadowColor: Int = Color.parseColor("#14000000"),
    private val radius: Float = PxConvert.dp2px(12f).toFloat(),
) : RecyclerView.ItemDecoration() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        // The shadow is blurred over 6dp and shifted 2dp downwards.
        setShadowLayer(PxConvert.dp2px(6f).toFloat(), 0f, PxConvert.dp2px(2f).toFloat(), shadowColor)
    }
    private val rect = RectF()

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // One RectF is reused for every child, so drawing allocates nothing per frame.
            rect.set(child.left.toFloat(), child.top.toFloat(), child.right.toFloat(), child.bottom.toFloat())
            c.drawRoundRect(rect, radius, radius, paint)
        }
    }
}
