package com.comm.utils

import android.app.AlertDialog
import android.content.Context
import android.util.Log
import android.widget.Toast
import com.alvirio.R
import java.lang.reflect.Field

/**
 * 开发者后门：切换服务器环境。
 * 选择保存在本地，下次启动时由 AppInitializer 调用 [resetBuildConfig] 写回构建配置的 HOST_TYPE
 * （该字段以 Integer.parseInt 生成，不会被编译期内联）。
 */
object BackdoorBridge {
    private const val TAG = "BackdoorBridge"
    private const val PREFS = "backdoor"
    private const val KEY_HOST_TYPE = "host_type"
    private const val BUILD_CONFIG = "com.ralsadex.libregion.BuildConfig"
    private const val FIELD_HOST_TYPE = "HOST_TYPE"

    /**
     * The environments the app can start in, by host type: 0 product and 2 overseas, which take the
     * host config's production servers. The config has no servers for 1 develop and 3 pre-release,
     * and the account SDK no environment for 4 test.
     */
    private val environmentNames = linkedMapOf(
        0 to R.string.backdoor_env_product,
        2 to R.string.backdoor_env_overseas,
    )

    /**
     * 启动时把后门中选择的环境写入构建配置；没有选择过则保持构建时的值
     */
    @JvmStatic
    fun resetBuildConfig(context: Context) {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        if (!prefs.contains(KEY_HOST_TYPE)) return
        val hostType = prefs.getInt(KEY_HOST_TYPE, 0)
        try {
            writeStaticInt(Class.forName(BUILD_CONFIG).getDeclaredField(FIELD_HOST_TYPE), hostType)
            Log.i(TAG, "host type set to $hostType")
        } catch (e: Exception) {
            Log.e(TAG, "host type $hostType not applied", e)
        }
    }

    /**
     * 打开环境选择；选择后需重启应用生效
     */
    @JvmStatic
    fun openBackDoor(context: Context) {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val current = if (prefs.contains(KEY_HOST_TYPE)) prefs.getInt(KEY_HOST_TYPE, 0) else currentHostType()
        val hostTypes = environmentNames.keys.toList()
        val names = environmentNames.values.map { context.getString(it) }.toTypedArray()
        AlertDialog.Builder(context)
            .setTitle(R.string.backdoor_title)
            .setSingleChoiceItems(names, hostTypes.indexOf(current)) { dialog, which ->
                prefs.edit().putInt(KEY_HOST_TYPE, hostTypes[which]).apply()
                dialog.dismiss()
                Toast.makeText(context, R.string.backdoor_restart_hint, Toast.LENGTH_LONG).show()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    private fun currentHostType(): Int = try {
        val field = Class.forName(BUILD_CONFIG).getDeclaredField(FIELD_HOST_TYPE)
        field.isAccessible = true
        field.getInt(null)
    } catch (e: Exception) {
        -1
    }

    /**
     * The field is static final. The Android runtime sets it once it is accessible; the JVM
     * refuses that, and there it is written in place instead.
     */
    private fun writeStaticInt(field: Field, value: Int) {
        try {
            field.isAccessible = true
            field.setInt(null, value)
            return
        } catch (e: IllegalAccessException) {
            // the JVM's refusal: written in place below
        }
        val unsafeClass = Class.forName("sun.misc.Unsafe")
        val theUnsafe = unsafeClass.getDeclaredField("theUnsafe")
        theUnsafe.isAccessible = true
        val unsafe = theUnsafe.get(null)
        val base = unsafeClass.getMethod("staticFieldBase", Field::class.java).invoke(unsafe, field)
        val offset = unsafeClass.getMethod("staticFieldOffset", Field::class.java).invoke(unsafe, field) as Long
        unsafeClass.getMethod("putInt", Any::class.java, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType)
            .invoke(unsafe, base, offset, value)
    }
}
