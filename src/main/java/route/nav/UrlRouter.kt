package route.nav

import android.content.Context
import android.net.Uri
import dallatec.utils.AppGlobals

/**
 * Opens a page given as a link: a web link (http, https) in the web view page (/webView/web), an
 * app link `scheme://group/page?key=value` as the route `/group/page` with each query parameter as
 * a string extra.
 */
object UrlRouter {

    private const val WEB_VIEW_PATH = "/webView/web"

    /** The link as a Uri; an empty Uri for null or blank. */
    @JvmStatic
    fun parseUri(url: String?): Uri = if (url.isNullOrBlank()) Uri.EMPTY else Uri.parse(url.trim())

    /** Opens the link from the application (a new task). */
    @JvmStatic
    fun openUrl(url: String?) {
        navigate(AppGlobals.getApplication(), url)
    }

    @JvmStatic
    fun navigate(url: String?) {
        navigate(AppGlobals.getApplication(), url)
    }

    /** Opens the link; returns false when it names no page. */
    @JvmStatic
    fun navigate(context: Context?, url: String?): Boolean {
        val uri = parseUri(url)
        val scheme = uri.scheme?.lowercase() ?: return false
        val builder = when (scheme) {
            "http", "https" -> RouteNavigator.build(WEB_VIEW_PATH).withString("url", url!!.trim())
            else -> {
                val host = uri.host ?: return false
                val path = "/" + host + (uri.path ?: "")
                val route = RouteNavigator.build(path)
                if (!uri.isOpaque) {
                    for (name in uri.queryParameterNames) {
                        route.withString(name, uri.getQueryParameter(name))
                    }
                }
                route
            }
        }
        builder.navigation(context)
        return true
    }
}
