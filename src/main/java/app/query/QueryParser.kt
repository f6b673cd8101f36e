/*
 * Splits a URL's query into a key-to-value map and keeps the last value when a key repeats; null
 * or empty input returns null.
 */
package app.query

import android.util.ArrayMap

object QueryParser {

    /**
     * 解析url(咱只讨论网络url,本地文件,啥的暂不讨论)
     * 从url中获取到的所有参数;path的部分暂不予处理
     * @param uri url
     * @return ArrayMap<String,String>
     */
    fun parseQuery(uri: String?): ArrayMap<String, String?>? {
        val query = uri ?: return null
        if (query.isEmpty()) {
            return null
        }
        // skipToQuery
        val queryStart = query.lastIndexOf("?") + 1
        // Only the text after the last question mark is parsed; without one, the whole string is
        // treated as the query.
        val searchString = if (query.contains("?")) {
            query.substring(queryStart)
        } else {
            query
        }

        val result = ArrayMap<String, String?>()
        var start = 0
        // Each pass handles one &-separated segment. Example: "a=1&b" gives a→"1" and b→null, and
        // a trailing & adds an empty key with a null value.
        do {
            var next = searchString.indexOf('&', start)
            val end = if (next == -1) searchString.length else next

            var separator = searchString.indexOf('=', start)
            // An = beyond this segment belongs to a later pair, so this key gets no value.
            if (separator == -1 || separator > end) {
                result[searchString.substring(start, end)] = null
            } else {
                result[searchString.substring(start, separator)] = searchString.substring(
                    separator + 1,
                    end
                )
            }

            start = end + 1
        } while (start <= searchString.length)

        return result
    }
}
