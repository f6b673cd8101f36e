package pushsdk

/**
 * Where a phone maker's push service (its message service or receiver in libpush) hands the
 * token it was given; [PushSdk] sets the listener of the maker it registered with.
 */
open class PushHolder {
    /** The token a push service delivered; null when the service gave none. */
    fun interface TokenListener {
        fun onTokenReceived(token: String?)
    }

    var pushListener: TokenListener? = null
}
