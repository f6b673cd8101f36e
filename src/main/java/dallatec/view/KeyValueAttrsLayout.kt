/*
 * Inflates the row layout into itself, keeps references to its six parts, then applies the styled
 * attributes once in init; afterwards only the public setters change the texts, value colour,
 * bottom line and red point. The colours, sizes, drawables and margins change only when their
 * attribute is given, while the key and value texts are always assigned, so an absent attribute
 * clears them to null. Visibility values from attributes and from setValueBottomLineVisibility
 * both go through toVisibility, so they share the same 0/1/2 code.
 */
package dallatec.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import com.dallatec.R

/**
 * A settings row: key icon and key text on the left, value text and value icon (an arrow) on the
 * right, a red point after the value, and a bottom line; each part set by the app:kv_* attributes.
 * The visibility attributes take visible (0), invisible (1) or gone (2).
 */
open class KeyValueAttrsLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val keyIcon: ImageView
    private val keyText: TextView
    private val valueText: TextView
    private val valueIcon: ImageView
    private val redPoint: View
    private val bottomLine: View

    init {
        // Inflating with attachToRoot true must come first: the parts found below exist only as
        // children of this view after it.
        LayoutInflater.from(context).inflate(R.layout.base_ui_view_key_value_attrs, this, true)
        keyIcon = findViewById(R.id.iv_item_icon)
        keyText = findViewById(R.id.tv_attrs_key)
        valueText = findViewById(R.id.tv_attrs_value)
        valueIcon = findViewById(R.id.iv_attrs_value_icon)
        redPoint = findViewById(R.id.iv_red_circle)
        bottomLine = findViewById(R.id.bottom_line)

        // With attrs null, as when built in code, every lookup below returns its default.
        val a = context.obtainStyledAttributes(attrs, R.styleable.KeyValueAttrsLayout)
        keyText.text = a.getString(R.styleable.KeyValueAttrsLayout_kv_keyText)
        valueText.text = a.getString(R.styleable.KeyValueAttrsLayout_kv_valueText)
        // Colours are set only when present, because getColor's fallback of 0 would make the text
        // fully transparent.
        if (a.hasValue(R.styleable.KeyValueAttrsLayout_kv_keyTextColor)) {
            keyText.setTextColor(a.getColor(R.styleable.KeyValueAttrsLayout_kv_keyTextColor, 0))
        }
        if (a.hasValue(R.styleable.KeyValueAttrsLayout_kv_valueTextColor)) {
            valueText.setTextColor(a.getColor(R.styleable.KeyValueAttrsLayout_kv_valueTextColor, 0))
        }
        if (a.hasValue(R.styleable.KeyValueAttrsLayout_kv_keyTextSize)) {
            // getDimension already converts dp or sp to pixels, so the size is applied as px to
            // avoid scaling it a second time.
            keyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(R.styleable.KeyValueAttrsLayout_kv_keyTextSize, 0f))
        }
        if (a.hasValue(R.styleable.KeyValueAttrsLayout_kv_valueTextSize)) {
            valueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(R.styleable.KeyValueAttrsLayout_kv_valueTextSize, 0f))
        }
        // A missing drawable leaves whatever image the inflated layout gave the icon.
        a.getDrawable(R.styleable.KeyValueAttrsLayout_kv_keyIcon)?.let { keyIcon.setImageDrawable(it) }
        a.getDrawable(R.styleable.KeyValueAttrsLayout_kv_valueIcon)?.let { valueIcon.setImageDrawable(it) }
        // Without the attribute the key icon is gone when it still has no drawable after the line
        // above, otherwise visible; an explicit attribute value always wins.
        keyIcon.visibility = toVisibility(a.getInt(R.styleable.KeyValueAttrsLayout_kv_keyIconVisibility, if (keyIcon.drawable == null) 2 else 0))
        valueIcon.visibility = toVisibility(a.getInt(R.styleable.KeyValueAttrsLayout_kv_valueIconVisibility, 0))
        bottomLine.visibility = toVisibility(a.getInt(R.styleable.KeyValueAttrsLayout_kv_bottomLineVisibility, 0))
        // The attribute is read as raw gravity flags; without it the value sits at the end,
        // centred vertically.
        valueText.gravity = a.getInt(R.styleable.KeyValueAttrsLayout_kv_valueTextGravity, Gravity.END or Gravity.CENTER_VERTICAL)
        // The current margins serve as fallbacks, so an absent margin attribute keeps the layout's
        // value; assigning layoutParams back makes the change take effect.
        val params = valueText.layoutParams as MarginLayoutParams
        params.marginStart = a.getDimensionPixelSize(R.styleable.KeyValueAttrsLayout_kv_valueTextMarginStart, params.marginStart)
        params.marginEnd = a.getDimensionPixelSize(R.styleable.KeyValueAttrsLayout_kv_valueTextMarginEnd, params.marginEnd)
        valueText.layoutParams = params
        // Recycled only after the last read, since a TypedArray must not be used once recycled.
        a.recycle()
    }

    fun setKeyText(text: CharSequence?) {
        keyText.text = text
    }

    fun setValueText(text: CharSequence?) {
        valueText.text = text
    }

    fun getValueText(): CharSequence = valueText.text

    fun setValueTextColor(@ColorInt color: Int) {
        valueText.setTextColor(color)
    }

    /** [visibility] as the kv_bottomLineVisibility attribute takes it: 0 visible, 1 invisible, 2 gone. */
    fun setValueBottomLineVisibility(visibility: Int) {
        bottomLine.visibility = toVisibility(visibility)
    }

    /**
     * Only switches between visible and gone; init never touches the red point, so its starting
     * state is the inflated layout's.
     */
    fun showRightRedPoint(show: Boolean) {
        redPoint.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * For example 1 keeps the view's space but hides it, 2 removes it from layout, and 0 or any
     * unknown number shows it.
     */
    private fun toVisibility(value: Int): Int = when (value) {
        1 -> View.INVISIBLE
        2 -> View.GONE
        else -> View.VISIBLE
    }
}
