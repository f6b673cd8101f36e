/*
 * Shares two prebuilt Gson instances, one writing null fields and one leaving them out, and routes
 * JSON parsing and writing through them; parsing always uses the null-writing instance. The Type
 * helpers build generic types such as List<T> for the Type-based fromJson overloads, since a plain
 * Class loses its type arguments. It also reads a stream into one string and tests whether text is
 * a JSON object.
 */
package dallatec.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.lang.reflect.Type

object GsonUtil {
    private val GSON: Gson = createGson(true)

    private val GSON_NO_NULLS: Gson = createGson(false)

    private fun createGson(serializeNulls: Boolean): Gson {
        val builder = GsonBuilder()
        if (serializeNulls) {
            builder.serializeNulls()
        }
        return builder.create()
    }

    fun convertStreamToString(inputStream: InputStream): String {
        val sb = StringBuilder()
        var bufferedReader: BufferedReader? = null
        try {
            bufferedReader = BufferedReader(InputStreamReader(inputStream))
            // Lines are appended with no separator, so "a\nb" becomes "ab"; on an IOException,
            // whatever was read so far is returned.
            bufferedReader.readLines().forEach {
                sb.append(it)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                inputStream.close()
                bufferedReader?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        return sb.toString()
    }

    fun <T> fromJson(json: String, type: Class<T>): T {
        return GSON.fromJson(json, type)
    }

    fun <T> fromJson(json: String, type: Type): T {
        return GSON.fromJson(json, type)
    }

    fun <T> fromJson(reader: Reader, type: Class<T>): T {
        return GSON.fromJson(reader, type)
    }

    /**
     * Nullable because Gson returns null when the reader holds no JSON.
     */
    fun <T> fromJson(reader: Reader, type: Type): T? {
        return GSON.fromJson<T>(reader, type)
    }

    /**
     * For String, this gives the String[] type.
     */
    fun getArrayType(type: Type): Type {
        return TypeToken.getArray(type).type
    }

    val gson: Gson
        get() = getGson(true)

    fun getGson(serializeNulls: Boolean): Gson {
        return if (serializeNulls) GSON else GSON_NO_NULLS
    }

    /**
     * For example, getListType(String::class.java) gives List<String>, to pass to fromJson(json,
     * type).
     */
    fun getListType(type: Type): Type {
        return TypeToken.getParameterized(
            MutableList::class.java, type
        ).type
    }

    fun getMapType(keyType: Type, valueType: Type): Type {
        return TypeToken.getParameterized(
            MutableMap::class.java, keyType, valueType
        ).type
    }

    fun getSetType(type: Type): Type {
        return TypeToken.getParameterized(
            MutableSet::class.java, type
        ).type
    }

    fun getType(rawType: Type, vararg typeArguments: Type?): Type {
        return TypeToken.getParameterized(rawType, *typeArguments).type
    }

    fun isJson(jsonStr: String): Boolean {
        try {
            // Only an object counts: "[1]" or "5" parse but return false, and unparseable text
            // also returns false.
            if (JsonParser().parse(jsonStr).isJsonObject) {
                return true
            }
        } catch (e: Exception) {
            return false
        }
        return false
    }

    fun toJson(obj: Any): String {
        return toJson(obj, true)
    }

    /**
     * With includeNulls false, a null field is left out, giving {} rather than {"a":null}.
     */
    fun toJson(obj: Any, includeNulls: Boolean): String {
        return if (includeNulls) GSON.toJson(obj) else GSON_NO_NULLS.toJson(obj)
    }
}
