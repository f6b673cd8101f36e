/*
 * Lets any Context have Glide download an image to a cached file and pass the result to an
 * ImageDownloadCallback. On success the listener reads the callback's declared type argument and
 * delivers a Bitmap, a path string or the File; failures go to onError. The request starts with
 * submit() and nothing waits on it, so results arrive only through the listener.
 */
package app.util2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.io.File
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import webutils.ImageDownloadCallback

@Suppress("UNCHECKED_CAST")
fun Context.downloadImage(url: String?, downloadImageListener: ImageDownloadCallback<*>) {
    Glide.with(this).downloadOnly().load(url)
        .listener(object : RequestListener<File> {

            private fun resolveBitmapType(c: Class<*>): Type? {
                // Reads the type argument of the first interface that the callback's own class
                // declares, so it resolves only for classes such as an anonymous object
                // implementing ImageDownloadCallback<Bitmap> directly; any other result matches no
                // branch below and onSuccess is not called.
                val type = c.genericInterfaces[0]
                return if (type is ParameterizedType) type.actualTypeArguments[0] else null
            }

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<File>,
                isFirstResource: Boolean
            ): Boolean {
                // 图片下载失败
                downloadImageListener.onError(e?.message ?: "")
                // Returning false lets Glide go on to notify the target as usual after this
                // listener runs.
                return false
            }

            override fun onResourceReady(
                resource: File,
                model: Any,
                target: Target<File>,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                //根据onSuccess(T t)方法的泛型参数类型来判断要将图片资源转为什么类型处理
                val type = resolveBitmapType(downloadImageListener.javaClass)
                when (type) {
                    Bitmap::class.java -> {
                        // BitmapFactory.decodeFile returns null when the file cannot be decoded,
                        // and that null is passed on to onSuccess.
                        val bitmap = BitmapFactory.decodeFile(resource.absolutePath)
                        (downloadImageListener as? ImageDownloadCallback<Bitmap>)?.onSuccess(bitmap)
                    }

                    String::class.java -> {
                        (downloadImageListener as? ImageDownloadCallback<String>)?.onSuccess(resource.absolutePath)
                    }

                    File::class.java -> {
                        (downloadImageListener as? ImageDownloadCallback<File>)?.onSuccess(resource)
                    }
                }
                return false
            }
        })
        .submit()
}
