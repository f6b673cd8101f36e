/*
 * Turns Base64 text into a Bitmap and writes Bitmaps into the device's shared image collection
 * through MediaStore, taking one path on Android 10 (API 29) and later and another on older
 * versions.
 */
package app.util2

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import java.io.OutputStream

object MediaSaver {

    fun decodeBase64Bitmap(base64: String?): Bitmap? {
        return try {
            // Invalid Base64 makes decode throw, which the catch turns into null; bytes that are
            // not an image make decodeByteArray return null.
            val bytes = Base64.decode(base64, Base64.DEFAULT)
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun saveBitmapToGallery(context: Context, bitmap: Bitmap) {
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            // RELATIVE_PATH is only recognized from Android 10, so the folder is set only on those
            // versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_DCIM + "/Camera"
                )
            }
        }
        val resolver = context.contentResolver
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val uri = resolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                contentValues
            )
            var ops: OutputStream? = null
            try {
                ops = resolver.openOutputStream(uri!!)
                // Quality 100 is the highest JPEG setting; the bytes go to the row just inserted,
                // and the finally block closes the stream even if compress throws.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, ops)
            } finally {
                ops!!.close()
            }
        } else {
            @Suppress("DEPRECATION")
            MediaStore.Images.Media.insertImage(resolver, bitmap, null, null)
        }
    }
}
