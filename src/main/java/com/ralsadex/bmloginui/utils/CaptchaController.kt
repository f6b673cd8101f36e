/*
 * Runs a NetEase captcha challenge for a lifecycle-owned screen. validate() first snapshots the
 * JVM default locale and the AppCompat app locales. It then builds one CaptchaConfiguration and
 * one Captcha lazily and shows the challenge. The caller's listener is wrapped, so close, error
 * and onDestroy restore the snapshot and clear it. Per-app locale access goes through reflection,
 * so a failing AppCompat call is logged rather than thrown.
 */
package com.ralsadex.bmloginui.utils

import android.content.Context
import android.util.Log
import androidx.annotation.WorkerThread
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import com.ralsadex.raltavel.frame.BaseApplication
import com.ralsadex.liblog.TLog
import streams.StreamUtils
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

class CaptchaController(
    private val context: Context,
    val captchaID: String = CAPTCHA_ID,
    private val listener: CaptchaListener
) : DefaultLifecycleObserver {

    private var mCaptchaConfiguration: CaptchaConfiguration? = null
    private var mCaptcha: Captcha? = null
    private var mCaptchaLangJsonObj: JSONObject? = null
    /**
     * A null snapshot means nothing is pending restore. snapshotLocales only fills null fields, so
     * repeated validate calls without a close keep the first snapshot.
     */
    private var savedDefaultLocale: Locale? = null
    private var savedAppLocales: LocaleListCompat? = null

    /**
     * Reads the "en" entry's captchaLang value and maps it by enum name. A missing asset, a
     * missing key or an unknown enum name all end in LANG_EN_US.
     */
    @WorkerThread
    private fun coverCaptchaLanguage(): CaptchaConfiguration.LangType {
        return try {
            val jsonObject = readCaptchaLanguageFile()
            //手动配置语言，en表示英语

            val curLang = "en"
            val lang = jsonObject.getJSONObject(curLang).getString("captchaLang")
            val langType = CaptchaConfiguration.LangType.valueOf(lang)
            TLog.i(TAG, "coverCaptchaLanguage: curLang=$curLang , lang=$lang , langType=$langType")
            return langType
        } catch (e: Throwable) {
            e.printStackTrace()
            CaptchaConfiguration.LangType.LANG_EN_US
        }
    }

    /**
     * Parses the asset once per instance and returns the cached object afterwards. If opening or
     * parsing throws, the cache stays null and the next call tries again.
     */
    @WorkerThread
    @Throws(IOException::class, JSONException::class)
    @Synchronized
    private fun readCaptchaLanguageFile(): JSONObject {
        if (null == mCaptchaLangJsonObj) {
            //读取json文件
            val inputStream = BaseApplication.instance.assets.open("json/captchaLanguage.json")
            val json = StreamUtils.readString(inputStream)
            //转成json对象
            mCaptchaLangJsonObj = JSONObject(json)
        }
        Log.i(TAG, "readCaptchaLanguageFile: $mCaptchaLangJsonObj")
        return mCaptchaLangJsonObj!!
    }


    /**
     * Covers the screen closing while the captcha is still open: the captcha is destroyed and any
     * pending snapshot is restored. mCaptcha is not cleared here.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        mCaptcha?.destroy()
        restoreLocales()
    }

    suspend fun validate() {
        // The configuration is built only once, so captchaID and language are fixed by the first
        // call. Locales are snapshotted only here, on every call, since close and error clear the
        // snapshot.
        snapshotLocales()
        if (mCaptchaConfiguration == null) {
            // The asset read blocks, so the language is resolved on IO, and only on the first
            // call.
            val curLangType = withContext(Dispatchers.IO) {
                coverCaptchaLanguage()
            }
            mCaptchaConfiguration = CaptchaConfiguration.Builder()
                .captchaId(captchaID)
                //是否显示加载中动画
                .isShowLoading(false)
                //是否隐藏关闭按钮
                .hideCloseButton(true)
                //是否显示内置关闭按钮
                .isShowInnerClose(true)
                //设置语言
                .languageType(curLangType)
                .touchOutsideDisappear(false)
                //设置验证回调
                .listener(RestoringCaptchaListener(listener))
                .build(context)
        }

        // The first Captcha is reused, so later calls only call validate() again on the same
        // instance.
        if (mCaptcha == null) {
            mCaptcha = Captcha.getInstance().init(mCaptchaConfiguration)
        }
        mCaptcha!!.validate()
    }

    /**
     * onCaptchaShow and onValidate only forward, so a successful validation does not restore
     * locales by itself. The try/finally pairs restore even when the delegate throws, and that
     * exception still propagates.
     */
    private inner class RestoringCaptchaListener(
        private val delegate: CaptchaListener
    ) : CaptchaListener {

        override fun onCaptchaShow() {
            delegate.onCaptchaShow()
        }

        override fun onClose(closeType: Captcha.CloseType) {
            try {
                delegate.onClose(closeType)
            } finally {
                restoreLocales()
            }
        }

        override fun onError(code: Int, msg: String?) {
            try {
                delegate.onError(code, msg)
            } finally {
                restoreLocales()
            }
        }

        override fun onValidate(result: String?, validate: String?, msg: String?) {
            delegate.onValidate(result, validate, msg)
        }
    }

    /**
     * Snapshot current locales (per-app locale if available, otherwise system/default) before applying captcha language
     */
    private fun snapshotLocales() {
        // Default JVM Locale
        if (savedDefaultLocale == null) {
            savedDefaultLocale = Locale.getDefault()
        }
        // AppCompat per-app locales; try to retrieve at runtime, fallback to creating from defaultLocale
        if (savedAppLocales == null) {
            // An empty per-app list is swapped for a list holding the saved default. A later
            // restore therefore sets an explicit app locale list even when none was set before.
            savedAppLocales = tryGetAppLocales()?.takeIf { !it.isEmpty() }
                ?: LocaleListCompat.create(savedDefaultLocale!!)
        }
        TLog.d(TAG, "snapshotLocales: default=$savedDefaultLocale, appLocales=$savedAppLocales")
    }

    /**
     * Restore locales to the snapshot contents
     */
    private fun restoreLocales() {
        // App locales are set before the JVM default. The finally block clears both fields, so a
        // second restore does nothing and the next validate takes a fresh snapshot.
        try {
            savedAppLocales?.let { trySetAppLocales(it) }
            savedDefaultLocale?.let { Locale.setDefault(it) }
            TLog.d(TAG, "restoreLocales: restored default=$savedDefaultLocale, appLocales=$savedAppLocales")
        } catch (e: Throwable) {
            TLog.w(TAG, "restoreLocales error: ${e.message}")
        } finally {
            savedDefaultLocale = null
            savedAppLocales = null
        }
    }

    /**
     * Try to get AppCompatDelegate application locales via reflection
     */
    private fun tryGetAppLocales(): LocaleListCompat? {
        return try {
            // Both methods are static, hence invoke(null). A result that is not a LocaleListCompat
            // becomes null, and so does any reflection failure.
            val getter = AppCompatDelegate::class.java.getMethod("getApplicationLocales")
            val result = getter.invoke(null)
            result as? LocaleListCompat
        } catch (e: Throwable) {
            TLog.i(TAG, "tryGetAppLocales exception: $e")
            null
        }
    }

    /**
     * Try to set AppCompatDelegate application locales via reflection
     */
    private fun trySetAppLocales(locales: LocaleListCompat) {
        try {
            val setter = AppCompatDelegate::class.java.getMethod(
                "setApplicationLocales",
                LocaleListCompat::class.java
            )
            setter.invoke(null, locales)
        } catch (e: Throwable) {
            TLog.i(TAG, "trySetAppLocales exception: $e")
        }
    }

    /**
     * CAPTCHA_ID is the constructor default. CAPTCHA_ID_USER_SECURITY is public so callers can
     * pass it as captchaID instead.
     */
    companion object {
        private const val TAG = "CaptchaController"
        const val CAPTCHA_ID_USER_SECURITY = "YOUR_USER_SECURITY_CAPTCHA_ID"
        private const val CAPTCHA_ID = "YOUR_CAPTCHA_ID"
    }
}
