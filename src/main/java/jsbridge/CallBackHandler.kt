package jsbridge

/**
 * The page's callback of one asynchronous bridge call (see com.dalbetia.base.DWebView): what a
 * native method hands its answer to.
 */
interface CallBackHandler {

    /** Sends the result to the page's callback and ends the call. */
    fun onResult(result: Any?)

    /**
     * Sends a value to the page's callback; with complete false the call stays open, so the same
     * callback can be sent more values later.
     */
    fun onBitmapResult(result: Any?, complete: Boolean)
}
