/*
 * Reads a JSON asset named by the subclass and turns its top-level keys into a string map, cached
 * after the first successful parse. The constructor loads it eagerly, and codeMap repeats the read
 * and parse on each access while the cache is still null, as after a missing asset or bad JSON.
 */
package elrevan.accountcode

import android.util.ArrayMap
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import dallatec.utils.AppGlobals
import org.json.JSONException
import org.json.JSONObject

abstract class JsonAssetMap {
    private var cachedCodeMap: Map<String, String>? = null

    /**
     * The abstract assetName is read here during base construction, so a subclass must return it
     * without relying on its own fields, as a constant getter does.
     */
    init {
        loadCodeMap()
    }

    private fun loadCodeMap() {
        cachedCodeMap = parseJson(readAsset(assetName))
    }

    open val codeMap: Map<String, String>?
        get() {
            if (cachedCodeMap == null) {
                cachedCodeMap = parseJson(readAsset(assetName))
            }
            return cachedCodeMap
        }

    protected abstract val assetName: String

    private fun readAsset(assetFileName: String): String {
        val assetManager = AppGlobals.getApplication().getAssets()
        val sb = StringBuilder()
        var `in`: InputStream? = null
        var bufReader: BufferedReader? = null
        try {
            `in` = assetManager.open(assetFileName)
            bufReader = BufferedReader(InputStreamReader(`in`))
            var line: String?
            while ((bufReader.readLine().also { line = it }) != null) {
                sb.append(line)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                `in`?.close()
                bufReader?.close()
            } catch (e: Exception) {
            }
        }
        // Lines are joined without separators, and on an IOException the partial or empty text is
        // returned; empty text makes JSONObject throw, so parseJson then returns null.
        return sb.toString()
    }

    private fun parseJson(jsonString: String?): Map<String, String>? {
        var map: MutableMap<String, String>? = null
        try {
            val jsonObject = JSONObject(jsonString)
            val keys = jsonObject.keys()
            map = ArrayMap()
            while (keys.hasNext()) {
                val key = keys.next()
                map[key] = jsonObject.optString(key)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return map
    }
}
