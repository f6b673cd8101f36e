/*
 * Turns a web page's right-icon action URL into a numeric code and acts on it in WebViewActivity
 * by running script, going back or closing the page. Codes 2 and -1 cause no action.
 */
package app.util2

import android.net.Uri
import com.dalbetia.WebViewActivity
import com.dalbetia.bean.WebRightIconItemsBean

object WebRightIconActionHandler {

    fun handleRightIconAction(bean: WebRightIconItemsBean, webViewActivity: WebViewActivity) {
        when (actionCode(bean.action)) {
            1 -> {
                var uri: Uri = route.nav.UrlRouter.parseUri(bean.action)
                var datas = uri.getQueryParameter("data")
                if (datas != null) {
                    // The data query parameter is passed to runJsCode as the script; if it is
                    // missing, nothing runs.
                    webViewActivity.runJsCode(datas)
                }
            }

            4 -> {
                webViewActivity.onBackPressed()
            }

            5 -> {
                webViewActivity.finish()
            }

        }
    }

    // 1: 执行js，4: 返回，5: 关闭页面，2: 其他，-1: 无法解析的url
    fun actionCode(action: String): Int {
        var uri: Uri = route.nav.UrlRouter.parseUri(action)
        if (uri.isOpaque) {
            return -1
        }
        val lastPage = "homesecure"
        if (lastPage == uri.scheme) {
            var type = uri.getQueryParameter("type")
            if (type != null) {
                when (type) {
                    "finish" -> {
                        return 5
                    }

                    "back" -> {
                        return 4
                    }

                    "js" -> {
                        return 1
                    }
                }
            }
        }
        return 2
    }
}
