/*
 * Exposes native actions to page scripts through JavascriptInterface methods, whose names end in
 * Sync when they return a JSONObject directly and in Async when they take a CallBackHandler. Most
 * results reuse the shared success and fail JSONObjects from the companion object. The
 * navigation-bar methods build beans from the page's JSON and post them to the activity-scoped
 * WebViewModel. The back-handling methods cast the host to WebViewActivity. Image saving first
 * obtains a Bitmap, either by decoding base64 or by downloading it, then requests storage
 * permissions in saveBitmapToAlbum before writing to the gallery.
 */
package com.dalbetia.js

import account.AccountService
import android.Manifest
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.os.Build
import android.text.TextUtils
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.activity.viewModels
import com.dalbetia.WebViewActivity
import com.dalbetia.bean.BaseResponseV2
import com.dalbetia.bean.WebRightIconItemsBean
import com.dalbetia.bean.WebTitileBarThemeBean
import com.dalbetia.viewmodel.WebViewModel
import com.comm.utils.BackgroundExecutor
import com.ralsadex.raltavel.BaseActivity
import com.ralsadex.liblog.TLog
import com.ralsadex.libregion.UserHelper
import jsbridge.CallBackHandler
import dallatec.utils.AppGlobals
import org.json.JSONArray
import org.json.JSONObject
import permissions.PermissionUtils
import service.ServiceRegistry
import webutils.ImageDownloadCallback
import app.util2.downloadImage
import app.util2.MediaSaver
import app.util2.UrlRouter

//通信类，处理js和原生之间的通信,用于处理某些特殊事件，例如：回退等
class CommJsApi(activity: BaseActivity<*>, webView: WebView) : BaseJsApi(activity, webView) {

    /**
     * These stay null until jsRegisterPlatformAsync runs, then hold the page's strings, or empty
     * strings for missing keys.
     */
    private var appName: String? = null
    private var appId: String? = null
    private var appSecret: String? = null

    @JavascriptInterface
    fun jsRegisterPlatformAsync(param: Any?, handler: CallBackHandler) {
        // Non-object input is rejected before any field is touched.
        if (param !is JSONObject) {
            handler.onResult(failResult)
            return
        }
        try {
            appName = param.optString("appName", "")
            appId = param.optString("appId", "")
            appSecret = param.optString("appSecret", "")
        } catch (e: Exception) {
        }
        // Success is sent even if reading a field threw, because the catch above swallows it.
        handler.onResult(successResult)
    }


    @JavascriptInterface
    fun jsGetDeviceInfoAsync(param: Any?, handler: CallBackHandler) {
        //TODO:获取设备信息
    }

    @JavascriptInterface
    fun jsGetAppInfoSync(param: Any?): JSONObject? {
        if (param is JSONObject) {
            var majorVersion = ""
            var minorVersion = ""
            // The package query falls back to empty strings; the inner try keeps an already-read
            // versionName when versionCode fails.
            try {
                val packageInfo: PackageInfo =
                    activity.packageManager.getPackageInfo(activity.packageName, 0)
                majorVersion = packageInfo.versionName
                try {
                    minorVersion = activity
                        .packageManager
                        .getPackageInfo(activity.packageName, 0).versionCode.toString()
                } catch (e: Exception) {
                }
            } catch (e: Exception) {
            }
            val map = mapOf<String, String?>(
                "routeName" to "homesecure",
                "appName" to "HomeSecure",
                "platform" to "Android",
                "majorVersion" to majorVersion,
                "minorVersion" to minorVersion,
                "systemVersion" to Build.VERSION.RELEASE// 添加系统版本号
            )
            // The map becomes the data part next to code "0" and "success", and its JSON shape
            // follows BaseResponseV2's field names.
            return JsonConverter.toJsonObject(BaseResponseV2("0", "success", map))
        } else {
            return failResult
        }
    }


    @JavascriptInterface
    fun jsIsLoginSync(param: Any?): JSONObject? {
        var value = "0"
        if (UserHelper.isLoggedIn()) {
            value = "1"
        }
        // isLogin is written as a bare number, so the page gets 1 or 0; code here is numeric,
        // unlike the string "0" in successResult.
        return JSONObject("{\"code\":0,\"msg\":\"ok\",\"data\":{\"isLogin\":$value}}")
    }

    @JavascriptInterface
    fun jsRequestLoginAsync(param: Any?, handler: CallBackHandler) {
        // UserHelper is checked first, and only when it reports logged out is AccountService
        // asked, inside a task given to BackgroundExecutor.
        if (UserHelper.isLoggedIn()) {
            handler.onResult(successResult)
        } else {
            BackgroundExecutor.execute {
                val accountService: AccountService? =
                    ServiceRegistry.getService<AccountService>(
                        AppGlobals.getApplication(),
                        AccountService::class.java
                    )
                // A null service counts as not logged in.
                if (accountService != null && accountService.isLoggedIn()) {
                    handler.onResult(
                        JSONObject("{\"code\":0,\"msg\":\"ok\",\"data\":null}")
                    )
                } else {
                    BackgroundExecutor.execute {
                        //TODOL 跳转登录页
                    }
                }
            }
        }


    }

    @JavascriptInterface
    fun jsRequestUserInfoAsync(param: Any?, handler: CallBackHandler) {
        val accountService: AccountService? =
            ServiceRegistry.getService<AccountService>(
                AppGlobals.getApplication(),
                AccountService::class.java
            )
        // Login state here comes only from AccountService, not UserHelper; "0" or "1" picks the
        // branch below.
        var value = "0"
        if (accountService != null && accountService.isLoggedIn()) {
            value = "1"
        }
        if (value == "0") {
            handler.onResult(
                JSONObject(
                    "{\"code\":-1,\"msg\":\"${"use the requestLogin api to login"}\",\"data\":null}"
                )
            )
        } else {
            //TODO:获取用户信息
        }
    }

    @JavascriptInterface
    fun jsCloseWebViewSync(param: Any?): JSONObject? {
        // finish is queued on BackgroundExecutor and successResult returns at once, so the page
        // sees success before the activity closes.
        BackgroundExecutor.execute {
            activity.finish()
        }
        return successResult
    }


    @JavascriptInterface
    fun jsGoBackSync(param: Any?): JSONObject? {
        // Hosts that are not a WebViewActivity are skipped by the as? cast, yet success is still
        // returned.
        BackgroundExecutor.execute {
            (activity as? WebViewActivity)?.onBackPressed()
        }
        return successResult
    }


    @JavascriptInterface
    fun jsOpenURLAsync(param: Any?, handler: CallBackHandler) {
        if (param !is JSONObject) {
            handler.onResult(failResult)
            return
        }

        // A missing path gives an empty string, which is still passed to UrlRouter.
        val path = param.optString("path")
        TLog.i("CommJsApi", "jsOpenURLAsync: path = $path")
        UrlRouter.openUrl(AppGlobals.getApplication(), path)
        // Success is sent right after routing without looking at any routing outcome.
        handler.onResult(successResult)
    }

    @JavascriptInterface
    fun webViewBackForH5(param: Any?, jsCallBack: CallBackHandler?) {
        // Expects a plain string: "0" runs the activity's back handling, "1" finishes it, and any
        // other value does nothing.
        if (param is String) {
            if (TextUtils.equals(param, "0")) {
                (activity as WebViewActivity).onBackPressed()
            } else if (TextUtils.equals(param, "1")) {
                activity.finish()
            }
        }
    }

    @JavascriptInterface
    fun jsDataStatisticsSync(param: Any?, jsCallBack: CallBackHandler?) {
        if (param !is JSONObject) {

            return
        }
        //TODO:数据统计
    }


    @JavascriptInterface
    fun jsSaveImageToAlbumAsync(param: Any?, handler: CallBackHandler) {
        // Non-object input returns without calling handler.
        if (param !is JSONObject) {

            return
        }
        val webImageValue = param.optString("value")
        val imageType = param.optString("type")


        // Type "1" means value is base64 image data decoded here; every other type, including a
        // missing one, passes value to downloadImage.
        if (imageType == "1") {
            val bitmap: Bitmap? = MediaSaver.decodeBase64Bitmap(webImageValue)
            saveBitmapToAlbum(bitmap, handler)
        } else {
            activity.downloadImage(webImageValue, object : ImageDownloadCallback<Bitmap> {
                override fun onSuccess(bitmap: Bitmap?) {
                    saveBitmapToAlbum(bitmap, handler)
                }

                override fun onError(message: String) {
                    // getFailResult returns the same shared failResult instance.
                    handler.onResult(getFailResult())
                }
            })
        }

    }

    private fun saveBitmapToAlbum(bitmap: Bitmap?, handler: CallBackHandler) {
        // Both image paths end here; a null bitmap fails at once, before any permission request.
        if (bitmap == null) {
            handler.onResult(failResult)
            return
        }

        // Both storage permissions are requested together, and the granted flag alone decides
        // between saving and failResult.
        PermissionUtils.with(activity)
            .request(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .setCallback { _, granted ->
                if (granted) {
                    MediaSaver.saveBitmapToGallery(activity, bitmap)
                    handler.onResult(successResult)
                } else {
                    handler.onResult(failResult)
                }
            }
    }


    //下面是一些导航栏相关的处理---------------------
    @JavascriptInterface
    fun jsSetNavigationBarAppearanceSync(param: Any?): JSONObject? {
        // result turns into success only after the bean is posted, so any exception inside leaves
        // failResult.
        var result = failResult
        if (param is JSONObject) {
            try {
                // Missing keys become empty strings, so each bean field is non-null.
                val theme = param.optString("theme")
                val style = param.optString("style")
                val title = param.optString("title")
                val titleColor = param.optString("titleColor")
                val backgroundColor = param.optString("backgroundColor")
                val shadowColor = param.optString("shadowColor")
                val lineColor = param.optString("lineColor")

                var bean = WebTitileBarThemeBean(
                    theme,
                    style,
                    title,
                    titleColor,
                    backgroundColor,
                    shadowColor,
                    lineColor
                )
                // The viewModels() delegate yields the WebViewModel from the activity's own
                // ViewModelStore, the same instance the activity gets.
                val titleBarViewModel: WebViewModel by activity.viewModels()
                // postValue may be called from the thread that runs JavascriptInterface methods;
                // observers receive the value later on the main thread.
                titleBarViewModel.webTitileBarThemeBean.postValue(bean)
                result = successResult
            } catch (E: Exception) {
            }
        }
        return result
    }


    @JavascriptInterface
    fun jsSetNavigationBarRightItemsSync(param: Any?): JSONObject? {
        var result = failResult
        if (param is JSONObject) {
            try {
                // A missing navigationItems array leaves beans empty, and that empty list is still
                // posted with success.
                val jsonArray: JSONArray? = param.optJSONArray("navigationItems")
                val beans = ArrayList<WebRightIconItemsBean>()
                if (jsonArray != null) {
                    // getJSONObject throws for a non-object entry, which aborts the whole update:
                    // nothing is posted and failResult is returned.
                    for (i in 0..<jsonArray.length()) {
                        val text = jsonArray.getJSONObject(i).optString("text")
                        val textColor = jsonArray.getJSONObject(i).optString("textColor")
                        val imageUrl = jsonArray.getJSONObject(i).optString("imageUrl")
                        val action = jsonArray.getJSONObject(i).optString("action")
                        val drawableName = jsonArray.getJSONObject(i).optString("drawableName")
                        beans.add(
                            WebRightIconItemsBean(
                                text,
                                textColor,
                                imageUrl,
                                action,
                                drawableName
                            )
                        )
                    }
                }
                val rightItemsViewModel: WebViewModel by activity.viewModels()
                // toList hands observers a separate read-only copy of the mutable ArrayList.
                rightItemsViewModel.webRightIconStatu.postValue(beans.toList())
                result = successResult
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return result
    }

    /**
     * Installs a back interceptor on the host; whenever the activity invokes it, the page is
     * answered through onBitmapResult(null, false). A host that is not a WebViewActivity makes the
     * cast throw.
     */
    @JavascriptInterface
    fun jsAddBackEventListenerAsync(param: Any?, callBackHandler: CallBackHandler) {
        //设置监听返回
        (activity as WebViewActivity).setInterceptBackPressed {
            callBackHandler.onBitmapResult(null, false)
        }
    }

    /**
     * Passing null clears the interceptor set by jsAddBackEventListenerAsync; callBackHandler gets
     * no result.
     */
    @JavascriptInterface
    fun jsRemoveBackEventListenerSync(param: Any?, callBackHandler: CallBackHandler) {
        (activity as WebViewActivity).setInterceptBackPressed(null)
    }

    companion object {
        /**
         * These single instances are shared by every caller, and their code is the string "0" or
         * "-1", unlike the numeric codes built inline above.
         */
        private val successResult: JSONObject = JSONObject(" {\"msg\":\"success\",\"code\":\"0\",\"data\":\"\"} ")
        private val failResult: JSONObject = JSONObject(" {\"msg\":\"fail\",\"code\":\"-1\",\"data\":\"\"} ")
        private val cancelResult: JSONObject = JSONObject(" {\"msg\":\"cancel\",\"code\":\"-1\",\"data\":\"\"} ")

        /**
         * Public accessor that returns the shared failResult instance.
         */
        fun getFailResult(): JSONObject {
            return failResult
        }
    }
}
