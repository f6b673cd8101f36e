/*
 * Rejects any typed or pasted text that holds a character not found in the constructor string,
 * which is used as a set of allowed characters rather than parsed as a regular expression.
 */
package dallatec.view

import android.text.InputFilter
import android.text.Spanned

/**
 * 输入规则限制
 */
open class RegexInputFilter(private val inputRegex: String) : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Returning an empty string drops the whole inserted chunk even if only one character
        // fails; returning null keeps the input as typed.
        return if (!allCharsIn(source, inputRegex)) {
            ""
        } else null
    }

    companion object {
        fun allCharsIn(source: CharSequence, inputRegex: String): Boolean {
            for (index in source.indices) {
                if (!inputRegex.contains(source[index])) {
                    return false
                }
            }
            return true
        }
    }
}
