package webutils

/**
 * Result of an image download. The downloader hands over the image as the type argument the
 * implementation names: Bitmap (decoded), String (the file's path) or File.
 */
interface ImageDownloadCallback<T> {
    fun onSuccess(t: T?)

    fun onError(message: String)
}
