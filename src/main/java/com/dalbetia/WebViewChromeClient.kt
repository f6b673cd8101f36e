/*
 * Connects WebView browser-chrome events to the hosting WebViewActivity. Console messages go to
 * the log, and loading progress, page titles and file-chooser requests go to the activity.
 * Fullscreen video works by attaching the page's custom view to the window's decor view. Before
 * that, the system UI visibility and requested orientation are saved so that onHideCustomView can
 * restore them, which means show and hide run as a pair.
 */
package com.dalbetia

import android.content.pm.ActivityInfo
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout

import com.dalbetia.base.DWebView

class WebViewChromeClient(private val mActivity: WebViewActivity) : WebChromeClient() {
    /**
     * This is the page's fullscreen view while it is shown and null otherwise. onShowCustomView
     * uses null to tell whether one is already up.
     */
    private var customView: View? = null
    private var customViewCallback: CustomViewCallback? = null
    /**
     * This value and the one below are captured on entering fullscreen and written back on leaving
     * it.
     */
    private var originalOrientation = 0
    private var originalUiVisibility = 0

    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        Log.i(
            "VideoWebChromeClient",
            """
     [console] message: ${consoleMessage.message()}
     sourceId: ${consoleMessage.sourceId()}
     lineNumber: ${consoleMessage.lineNumber()}
     """.trimIndent()
        )
        return super.onConsoleMessage(consoleMessage)
    }

    override fun onHideCustomView() {
        (mActivity.window.decorView as FrameLayout).removeView(customView)
        customView = null
        mActivity.window.decorView.systemUiVisibility = originalUiVisibility
        mActivity.requestedOrientation = originalOrientation //恢复屏幕旋转
        // This tells the WebView fullscreen has ended, using the callback that onShowCustomView
        // stored.
        customViewCallback!!.onCustomViewHidden()
        customViewCallback = null
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        mActivity.setLoadinProgress(newProgress)
    }

    override fun onReceivedTitle(view: WebView, title: String) {
        super.onReceivedTitle(view, title)
        if (TextUtils.isEmpty(title)) {
            mActivity.setTitleBar(title)
        } else {
            if (view.url!!.contains(title)) { // the title is only part of the url, so ask the page for its title
                // Other WebView types leave the title bar unchanged in this branch.
                if (view is DWebView) {
                    view.fetchTitle(object : DWebView.ResultCallback2() {
                        override fun onTitle(title: String) {
                            mActivity.setTitleBar(title)
                        }
                    })
                }
            } else mActivity.setTitleBar(title)
        }
    }

    override fun onShowCustomView(
        view: View?,
        callback: CustomViewCallback?
    ) { // 这个是实现全屏播放的方法
        //如果一个视图已经存在，那么立刻终止
        if (customView != null) {
            // A second request tears down the current view, and the new one is refused by
            // reporting it hidden at once.
            onHideCustomView()
            callback?.onCustomViewHidden()
            return
        }
        customView = view
        originalUiVisibility = mActivity.window.decorView.systemUiVisibility
        originalOrientation = mActivity.requestedOrientation
        // USER lets the device's rotation follow the user's rotation setting during playback.
        mActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
        customViewCallback = callback
        (mActivity.window.decorView as FrameLayout).addView(
            customView,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        // This hides the status and navigation bars and lays content behind them. IMMERSIVE keeps
        // them hidden while the user interacts.
        mActivity.window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE
    }

    override fun onShowFileChooser(
        webView: WebView,
        valueCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams,
    ): Boolean {
        mActivity.onShowFileChooser(valueCallback)
        // Returning true claims the request, so the activity must eventually deliver a result
        // through valueCallback.
        return true
    }
}
