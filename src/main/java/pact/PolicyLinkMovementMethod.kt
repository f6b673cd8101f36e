/*
 * onTouchEvent maps a touch to a character offset and highlights the span there on press. On
 * release it runs a plain span's own click, or it passes a URLSpan's url, sorted by typeOf, to the
 * LinkListener, which alone decides what a link does.
 */
package pact

import android.content.Context
import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

/**
 * Movement method of the policy text: a tap on a link hands the link and its kind to the listener
 * instead of opening it; other clickable spans keep their own click.
 */
class PolicyLinkMovementMethod(private val listener: LinkListener, @Suppress("UNUSED_PARAMETER") context: Context) : LinkMovementMethod() {

    enum class LinkType { WEB_URL, PHONE, EMAIL, OTHER }

    interface LinkListener {
        fun onLinkClicked(linkText: String, linkType: LinkType)

        fun onLinkInvalid(message: String?)
    }

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        // Moves and cancels go to LinkMovementMethod unchanged.
        if (event.action != MotionEvent.ACTION_UP && event.action != MotionEvent.ACTION_DOWN) {
            return super.onTouchEvent(widget, buffer, event)
        }
        val layout = widget.layout ?: return super.onTouchEvent(widget, buffer, event)
        // Removing the padding and adding the scroll puts the touch in layout coordinates, so
        // padded or scrolled text still hits the right character.
        val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
        val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
        val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())
        // Only the first span at that offset counts, and with none the base class handles the
        // touch.
        val span = buffer.getSpans(offset, offset, ClickableSpan::class.java).firstOrNull()
            ?: return super.onTouchEvent(widget, buffer, event)
        if (event.action == MotionEvent.ACTION_DOWN) {
            // Down only selects the span to highlight it, and the release clears that selection.
            Selection.setSelection(buffer, buffer.getSpanStart(span), buffer.getSpanEnd(span))
            return true
        }
        Selection.removeSelection(buffer)
        if (span !is URLSpan) {
            span.onClick(widget)
            return true
        }
        val url = span.url
        // A null or blank url is reported as invalid and is never clicked.
        if (url.isNullOrBlank()) {
            listener.onLinkInvalid("empty link")
        } else {
            listener.onLinkClicked(url, typeOf(url))
        }
        return true
    }

    private fun typeOf(url: String): LinkType {
        val lower = url.lowercase()
        return when {
            lower.startsWith("http://") || lower.startsWith("https://") || lower.startsWith("www.") -> LinkType.WEB_URL
            lower.startsWith("tel:") -> LinkType.PHONE
            lower.startsWith("mailto:") -> LinkType.EMAIL
            else -> LinkType.OTHER
        }
    }
}
