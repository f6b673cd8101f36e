/*
 * Hosts one DWebView, built at runtime inside the layout container, and loads the URL passed in
 * the launching intent. It also connects the page's JavaScript bridge, the title bar and back
 * navigation to that view. initBinding builds and configures the view and its clients, initTitle
 * and initViewModel set up the title bar, and loadData reads the title and URL extras and starts
 * loading. Page callbacks toggle the loading bar and the isShowError flag, which onBackPressed
 * combines with native and script history to choose between going back and finishing. onDestroy
 * tears the view down and nulls it, and most other methods dereference it with !!, so they expect
 * it to exist.
 */
package com.dalbetia

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.KeyboardUtils
import com.dalbetia.base.DWebView
import com.dalbetia.bean.WebLeftIconItemsBean
import com.dalbetia.bean.WebRightIconItemsBean
import com.dalbetia.bean.WebTitileBarThemeBean
import com.dalbetia.databinding.WebviewActivityBinding
import com.dalbetia.js.CommJsApi
import com.dalbetia.js.InterceptBackPressed
import com.dalbetia.viewmodel.WebViewModel
import com.ralsadex.raltavel.BaseActivity
import com.ralsadex.raltavel.bean.TitleBean
import com.ralsadex.liblog.TLog
import app.util2.UserAgentHelper
import app.util2.WebRightIconActionHandler
import com.ralsadex.libregion.utils.HostConstant

/**
 * Description: WebView
 */
@Route(path = "/webView/web")
open class WebViewActivity : BaseActivity<WebviewActivityBinding>() {
    /**
     * Assigned in initBinding; stays null if the DWebView constructor throws, and the activity
     * then finishes.
     */
    private var webView: DWebView? = null
    private val webViewModel: WebViewModel by viewModels()
    private var title: String? = null
    private var valueCallback: ValueCallback<Array<Uri>>? = null
    /**
     * When set, it takes over back presses entirely, so neither WebView history nor finish is
     * consulted.
     */
    private var interceptBackPressed: InterceptBackPressed? = null
    /**
     * Set only by onReceivedError for matching requests and cleared at every page start, so a
     * later successful navigation drops the error state.
     */
    private var isShowError = false
    /**
     * Holds the delayed history check posted by setTitleBar, so a newer call or onDestroy can
     * cancel one still pending.
     */
    private var mRunnable: Runnable? = null

    /**
     * Throws if called before initBinding creates the view or after onDestroy has nulled it.
     */
    fun runJsCode(jsCode: String?) {
        webView!!.evaluateJs(jsCode)
    }

    fun setInterceptBackPressed(backPressed: InterceptBackPressed?) {
        interceptBackPressed = backPressed
    }

    fun onShowFileChooser(
        filePathCallback: ValueCallback<Array<Uri>>?
    ) {
        if (valueCallback != null) {
            valueCallback!!.onReceiveValue(null)
        }
    }

    /**
     * Progress runs up to MAX_PROGRESS: 99 keeps the bar showing, while 100 hides it;
     * onPageStarted makes it visible again.
     */
    fun setLoadinProgress(i: Int) {
        binding.webviewLoading.setProgress(i)
        if (i >= MAX_PROGRESS) {
            binding.webviewLoading.visibility = View.GONE
        }
    }

    fun refreshTitlebarTheme(commWebViewTitileBarThemeBean: WebTitileBarThemeBean) {
        binding.wbTitleBar.refreshTitlebarTheme(commWebViewTitileBarThemeBean)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initBinding() {
        KeyboardUtils.hideSoftInput(this)
        try {
            // If construction throws, the activity finishes and returns before any setup, leaving
            // webView null.
            webView = DWebView(this)
        } catch (e: Exception) {
            finish()
            return
        }

        //设置webview背景色
        webView!!.setBackgroundColor(getColor(com.dallatec.R.color.color_white))

        //隐藏滚动条
        webView!!.isVerticalScrollBarEnabled = false
        webView!!.isHorizontalScrollBarEnabled = false
        //设置滚动条一开始就显示
        webView!!.isScrollbarFadingEnabled = false

        // The view goes into the same container that onDestroy removes it from and that
        // registerLoadSir returns.
        binding.webviewContainer.addView(webView)
        //设置webview是否可以缩放
        val webSettings = webView!!.settings
        webSettings.builtInZoomControls = false
        //是否使用宽视图
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        //打开js功能
        webSettings.useWideViewPort = true
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        // Cache mode comes from the launching intent, falling back to LOAD_DEFAULT when the extra
        // is absent.
        val cacheMode = intent.getIntExtra(KEY_CACHE_MODE, WebSettings.LOAD_DEFAULT)
        webSettings.cacheMode = cacheMode

        // The helper's suffix is appended to the default agent string; because the assignment is
        // inside the try, a throwing helper leaves the default agent unchanged.
        val sbCustomUserAgent = StringBuffer(webSettings.userAgentString)
        try {
            sbCustomUserAgent.append(UserAgentHelper.getUserAgentSuffix(this))
            webSettings.userAgentString = sbCustomUserAgent.toString()
        } catch (e: java.lang.Exception) {
        }
        // Remote debugging of page contents is turned on only when HostConstant reports logging
        // enabled.
        if (HostConstant.isLogEnabled()) WebView.setWebContentsDebuggingEnabled(
            true
        )

        //第一次显示
        showSuccess()

        webView!!.webChromeClient = WebViewChromeClient(this)

        webView!!.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                // After a matching error isShowError is still true here, so the error state is not
                // replaced by success; the loading bar is hidden either way.
                if (!isShowError) {
                    showSuccess()
                }
                binding.webviewLoading.visibility = View.GONE

            }

            override fun onPageStarted(
                view: WebView,
                url: String?,
                favicon: Bitmap?
            ) {
                super.onPageStarted(view, url, favicon)

                isShowError = false
                binding.webviewLoading.visibility = View.VISIBLE
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                TLog.i(
                    "WebViewActivity",
                    "onReceivedError request:" + request.url
                )
                val urlLoader = request.url.toString()
                // Errors on request URLs without this substring are only logged, so failures of
                // those resources never switch the screen to the error state.
                if (!urlLoader.contains("cam.service.example")) {
                    return
                }
                isShowError = true
                showError()
                super.onReceivedError(view, request, error)
            }

            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                val urlLoader = request.url.toString()
                // tel: links are handed to the system and never loaded by the WebView; every other
                // URL gets default handling.
                if (telScheme(urlLoader, this@WebViewActivity)) {
                    return true
                }
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
        //移除 webview 的 searchBoxJavaBridge_ 等 JS 接口
        webView!!.removeJavascriptObject("searchBoxJavaBridge_")
        webView!!.removeJavascriptObject("accessibility")
        webView!!.removeJavascriptObject("accessibilityTraversal")
        // CommJsApi gets this activity and the view, and is registered with a null name argument
        // after the listed objects have been removed.
        webView!!.addJavascriptObject(CommJsApi(this, webView!!), null)
        // Downloads are not performed in the app: a non-empty URL is opened through an ACTION_VIEW
        // intent, and failures such as a missing handler are swallowed.
        webView?.setDownloadListener { url: String?, user: String?, content: String?, mediaType: String?, contentLength: Long ->
            try {
                if (!TextUtils.isEmpty(url)) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.setData(Uri.parse(url))
                    startActivity(intent)
                }
            } catch (closeException: java.lang.Exception) {
            }
        }
    }

    override fun initTitle(): TitleBean? {
        binding.wbTitleBar.initTitleCenter("", -0x1000000, getColor(com.dallatec.R.color.color_white))
        val wbLeftIconItemsBeanList: MutableList<WebLeftIconItemsBean> = java.util.ArrayList<WebLeftIconItemsBean>()
        wbLeftIconItemsBeanList.add(
            WebLeftIconItemsBean(
                "",
                "",
                "",
                "homesecure://webview/local?type=back",
                "title_back_black"
            )
        )
        // The close icon starts hidden; setTitleBar later shows or hides this entry, at left index
        // 1.
        wbLeftIconItemsBeanList.add(
            WebLeftIconItemsBean(
                "",
                "",
                "",
                "homesecure://webview/local?type=finish",
                "title_close_black",
                View.GONE
            )
        )
        // A click acts only when the view's tag under comm_webview_title_bar_bean is a
        // WebRightIconItemsBean; otherwise the safe cast yields null and nothing happens.
        binding.wbTitleBar.addViewByWebLeftIconBean(wbLeftIconItemsBeanList) { v: View? ->
            val menu = v!!.getTag(R.id.comm_webview_title_bar_bean) as? WebRightIconItemsBean
            if (menu != null) {
                WebRightIconActionHandler.handleRightIconAction(menu, this)
            }
        }
        // Returning null gives the base class no TitleBean; the custom bar is configured directly
        // above.
        return null
    }

    override fun initViewModel() {
        // A null emission on either LiveData throws because of the !! in its observer.
        webViewModel.webTitileBarThemeBean.observe(this) { data: WebTitileBarThemeBean?
            ->
            refreshTitlebarTheme(data!!)
        }
        webViewModel.webRightIconStatu.observe(this) { commWebViewRightIconBean: List<WebRightIconItemsBean>? ->
                refreshRightIcon(commWebViewRightIconBean!!)
            }
    }

    /**
     * Rebuilds the right icons from the emitted list, using the same tag lookup and handler as the
     * left icons.
     */
    private fun refreshRightIcon(webRightIconBean: List<WebRightIconItemsBean>) {
        binding.wbTitleBar.addViewByWebRightIconBean(webRightIconBean) { v: View? ->
            val menu = v!!.getTag(R.id.comm_webview_title_bar_bean) as? WebRightIconItemsBean
            if (menu != null) {
                WebRightIconActionHandler.handleRightIconAction(menu, this)
            }
        }
    }

    private fun refreshTitle() {
        // Kept in the field so setTitleBar can fall back to it when the page supplies an empty
        // title.
        title = intent.getStringExtra(KEY_TITLE)
        if (title != null && title!!.isNotEmpty()) {
            binding.wbTitleBar.initTitleCenter(title!!)
        }
    }

    override fun loadData() {
        refreshTitle()
        val url = intent.getStringExtra(KEY_LOAD_URL)
        Log.i("WebViewActivity", "loadData url : $url")
        // Only a null extra shows the error state; any other string is loaded as given.
        if (url != null) {
            val sb = StringBuilder()
            sb.append(url)
            Log.i("WebViewActivity", "loadData: $sb")
            webView!!.loadUrl(sb.toString())
        } else {
            showError()
        }
    }

    /**
     * Decision order: an installed interceptor wins. Otherwise native history is used unless it is
     * empty or the page is in error. In that case the activity finishes at once while the loading
     * bar shows, and otherwise asks the page through canGoBackByJs. Example: error page, two
     * native entries, bar hidden, so the script check decides.
     */
    override fun onBackPressed() {
        if (this.interceptBackPressed != null) {
            this.interceptBackPressed!!.handleBackPressed()
        } else if (!webView!!.canGoBack() || isShowError) {
            if (binding.webviewLoading.visibility != View.VISIBLE) {
                webView!!.canGoBackByJs(object : DWebView.ResultCallback2() {
                    override fun onResult(canGoBack: Boolean) {
                        // The null check covers a result arriving after onDestroy has nulled the
                        // view.
                        if (!canGoBack || webView == null) {
                            finish()
                        } else {
                            webView!!.goBackByJs()
                        }
                    }
                })
            } else {
                finish()
            }
        } else {
            webView!!.goBack()
        }
    }

    override fun onDestroy() {
        try {
            if (webView != null) {
                // Teardown order: cancel the pending check, detach from the container, stop
                // loading, disable script, clear history and child views, drop the chrome client,
                // then destroy last.
                webView!!.removeCallbacks(mRunnable)
                binding.webviewContainer.removeView(webView)
                webView!!.stopLoading()
                webView!!.settings.javaScriptEnabled = false
                webView!!.clearHistory()
                webView!!.removeAllViewsInLayout()
                webView!!.removeAllViews()
                webView!!.webChromeClient = null
                webView!!.destroy()
            }
            // Nulled so late callbacks such as canGoBackByJs results see no view.
            webView = null
        } catch (e: Exception) {
            e.toString()
        } finally {
            // Runs in finally so the base teardown happens even if cleanup throws.
            super.onDestroy()
        }
    }

    override fun onPause() {
        // The view is paused before the base pause and resumed before the base resume.
        webView!!.onPause()
        super.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        webView!!.onResume()
        super.onResume()
    }

    /**
     * Returns true for any tel: URL even if starting the dialer fails, so the WebView never tries
     * to load it.
     */
    private fun telScheme(url: String, context: Activity): Boolean {
        if (url.startsWith("tel:")) {
            val dialIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            try {
                context.startActivity(dialIntent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return true
        }
        return false
    }

    /**
     * The container is the view returned to the base class here; reloadData reloads the page into
     * it.
     */
    override fun registerLoadSir(): Any {
        return binding.webviewContainer
    }

    /**
     * Title precedence: a non-empty argument, else the intent title, else an empty string. If
     * native history exists, left icon 1 is shown at once. Otherwise any earlier check is
     * cancelled and a new one runs after 200 ms, asking the page whether it can go back and
     * showing or hiding the icon to match.
     */
    open fun setTitleBar(title: String?) {
        binding.wbTitleBar.initTitleCenter(
            title?.takeIf { it.isNotEmpty() } ?: this.title ?: ""
        )
        webView?.let { webView ->
            if (webView.canGoBack()) {
                binding.wbTitleBar.getLeftImageViewByIndex(
                    1
                )?.visibility = View.VISIBLE
            } else {
                webView.removeCallbacks(mRunnable)
                mRunnable = Runnable {
                    webView.canGoBackByJs(object : DWebView.ResultCallback2() {
                        override fun onResult(canGoback: Boolean) {
                            val imageView: ImageView? = binding.wbTitleBar.getLeftImageViewByIndex(
                                1
                            )
                            if (imageView != null) {
                                imageView.visibility = if (canGoback) View.VISIBLE else View.GONE
                            }
                        }
                    })
                }
                webView.postDelayed(
                    mRunnable,
                    200
                )
            }
        }
    }

    override fun reloadData(viewToRegistration: ViewGroup?) {
        // Reloads the current page after the base class handles its own reload; does nothing if
        // the view is null.
        super.reloadData(viewToRegistration)
        webView?.reload()
    }

    companion object {
        private const val TAG = "WebViewActivity"
        protected const val KEY_LOAD_URL: String = "url"
        protected const val KEY_TITLE: String = "key_title"
        protected const val KEY_CACHE_MODE: String = "cache_mode"
        private const val MAX_PROGRESS = 100

        /**
         * JvmOverloads gives Java callers overloads without title and cache mode; a null title
         * makes refreshTitle leave the bar title unchanged.
         */
        @JvmStatic
        @JvmOverloads
        fun show(context: Context, url: String, title: String? = null, webViewCacheMode: Int? = null) {
            Intent(context, WebViewActivity::class.java).apply {
                putExtra(KEY_LOAD_URL, url)
                putExtra(KEY_TITLE, title)
                putExtra(KEY_CACHE_MODE, webViewCacheMode)
            }.let { intent -> context.startActivity(intent) }
        }
    }
}
