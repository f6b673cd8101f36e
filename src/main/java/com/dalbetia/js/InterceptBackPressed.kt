package com.dalbetia.js

/** Takes over the back key of a WebViewActivity while the page listens for it. */
fun interface InterceptBackPressed {
    fun handleBackPressed()
}
