package app.util2

/** The listener [downloadImage] reports to, under the name it gives it. */
typealias NoArgAction<T> = webutils.ImageDownloadCallback<T>
