/*
 * The implementer opens the React page at url; both url and context may be null.
 */
package callback

import android.content.Context

/**
 * 跳转到react页面回调
 */
interface GoToReactPageCallback {
    fun goToReactPage(url: String?, context: Context?)
}
