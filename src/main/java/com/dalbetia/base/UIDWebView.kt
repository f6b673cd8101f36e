/*
 * Wraps a DWebView in a frame with a progress bar, both supplied by the inflated layout.
 * initWebView enables scripts and DOM storage and installs two clients. The WebViewClient shows
 * the bar when a page starts and hides it when it finishes. The WebChromeClient moves the bar with
 * load progress and forwards titles to the single listener set through setOnLoadReceivedTitle.
 */
package com.dalbetia.base

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import com.dalbetia.databinding.WebViewUidwebviewBinding

/**
 * A page view for plain web content (agreements, help pages): a [DWebView] with a progress bar
 * over it while the page loads, reporting the page's title.
 */
class UIDWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated attached to this frame, so the layout's views are its children from construction.
     */
    private val binding = WebViewUidwebviewBinding.inflate(LayoutInflater.from(context), this, true)
    private var titleListener: OnLoadReceivedTitle? = null

    /** The page's web view. */
    val webView: DWebView
        get() = binding.web

    /**
     * Runs after binding and titleListener are initialised, since Kotlin runs property
     * initializers and init blocks in declaration order.
     */
    init {
        initWebView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        binding.web.settings.javaScriptEnabled = true
        binding.web.settings.domStorageEnabled = true
        binding.web.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                binding.progressbar.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                binding.progressbar.visibility = View.GONE
            }
        }
        binding.web.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                binding.progressbar.progress = newProgress
                // Also hides the bar at 100, without waiting for onPageFinished.
                if (newProgress >= 100) binding.progressbar.visibility = View.GONE
            }

            override fun onReceivedTitle(view: WebView, title: String?) {
                // A null title is passed on as an empty string; with no listener set, the title is
                // dropped.
                titleListener?.onReceivedTitle(title ?: "")
            }
        }
    }

    /** Called with each title the page reports. */
    fun setOnLoadReceivedTitle(listener: OnLoadReceivedTitle?) {
        titleListener = listener
    }

    fun loadUrl(url: String) {
        // Shown at once, before onPageStarted fires.
        binding.progressbar.visibility = View.VISIBLE
        binding.web.loadUrl(url)
    }

    /** Same as [loadUrl]. */
    fun loadPage(url: String) = loadUrl(url)

    fun interface OnLoadReceivedTitle {
        fun onReceivedTitle(title: String)
    }
}
