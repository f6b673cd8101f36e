/*
 * Decodes barcodes with ZXing along two paths: album images are read and decoded on one background
 * thread, and camera frames passed to analyze are decoded on the caller's thread. Each decode also
 * posts a redraw of the overlay showing the box around the code. Results reach the listener on the
 * main thread through deliver, which may beep and vibrate first. Formats are kept as this class's
 * own int codes and mapped to ZXing's formats on each decode. The preview flags are only recorded,
 * while the torch is switched through the camera service.
 */
package com.ralsadex.libmlkit

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.RectF
import android.hardware.camera2.CameraManager
import android.media.AudioManager
import android.media.ToneGenerator
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.ralsadex.liblog.TLog
import java.util.EnumMap
import java.util.concurrent.Executors

/**
 * The code scanner of the scan page: decodes the codes in an image (from the album, or a camera
 * frame handed to analyse) with ZXing, in the formats asked for, and tells its listener what they
 * carry. While analysis is off, frames are dropped. The camera itself is the host's: the manager
 * keeps the preview and torch state the page asks for.
 */
class MLKitManager(
    private val activity: Activity,
    private val previewView: View?,
    private val graphicOverlay: GraphicOverlay
) {
    /** What a scan found, or why it found nothing. */
    interface ScanListener {
        fun onSuccess(barcodes: List<j4.a_2?>?, graphicOverlay: GraphicOverlay, imageProxy: l4.a_2?)
        fun onFailed(code: Int, exception: Exception?)
    }

    companion object {
        private const val TAG = "MLKitManager"
        /**
         * These format codes belong to this class's own API; toZxing and fromZxing translate them
         * to and from ZXing formats.
         */
        const val FORMAT_QR_CODE = 256
        const val FORMAT_AZTEC = 4096
        const val FORMAT_DATA_MATRIX = 16
        const val FORMAT_PDF417 = 2048

        /** The image could not be read. */
        const val ERROR_IMAGE = 1
        /** No code in the image. */
        const val ERROR_NOT_FOUND = 2
    }

    /**
     * A single worker, so album decodes run one at a time in the order they were requested.
     */
    private val executor = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())
    private var listener: ScanListener? = null
    /**
     * Defaults to QR only, and an empty option list also falls back to that default.
     */
    private var formats: List<Int> = listOf(FORMAT_QR_CODE)
    private var playBeepAndVibrate = false

    /**
     * Volatile so that a change made on one thread is seen by analyze running on another.
     */
    @Volatile
    var isAnalyze = true
        private set
    var isPreviewing = true
        private set
    var isTorchOn = false
        private set

    fun setPlayBeepAndVibrate(play: Boolean) {
        playBeepAndVibrate = play
    }

    fun setBarcodeFormats(options: i4.a_2) {
        formats = options.formats.ifEmpty { listOf(FORMAT_QR_CODE) }
    }

    fun setOnScanListener(listener: ScanListener) {
        this.listener = listener
    }

    fun setAnalyze(analyze: Boolean) {
        isAnalyze = analyze
    }

    fun stopPreview() {
        isPreviewing = false
    }

    fun resumePreview() {
        isPreviewing = true
    }

    fun openTorch() = setTorch(true)

    fun closeTorch() = setTorch(false)

    private fun setTorch(on: Boolean) {
        try {
            val cameraManager = activity.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            // Uses the first camera id the system lists; with no cameras no call is made, and
            // isTorchOn changes only if nothing threw.
            cameraManager.cameraIdList.firstOrNull()?.let { cameraManager.setTorchMode(it, on) }
            isTorchOn = on
        } catch (e: Exception) {
            TLog.w(TAG, "torch: $e")
        }
    }

    /** Decodes the codes in the image at uri; the answer comes to the listener given. */
    fun detectImgUri(contentResolver: ContentResolver, uri: Uri?, scanListener: ScanListener) {
        executor.execute {
            // Every failure, from an unreadable uri to ZXing finding nothing, ends in a single
            // onFailed call on the main thread.
            val result = try {
                // A null uri, a null stream or a bitmap that cannot be decoded all reach the throw
                // below and are reported as ERROR_IMAGE.
                val pixels = uri?.let { u ->
                    contentResolver.openInputStream(u)?.use { BitmapFactory.decodeStream(it) }
                } ?: throw IllegalArgumentException("no image at $uri")
                val width = pixels.width
                val height = pixels.height
                // Memory grows with the image size: a 4000 by 3000 photo needs 12,000,000 ints,
                // about 48 MB, on top of the bitmap itself.
                val argb = IntArray(width * height)
                pixels.getPixels(argb, 0, width, 0, 0, width, height)
                decode(argb, width, height)
            } catch (e: Exception) {
                // Only ZXing's NotFoundException maps to ERROR_NOT_FOUND; every other exception is
                // reported as ERROR_IMAGE.
                mainHandler.post { scanListener.onFailed(if (e is NotFoundException) ERROR_NOT_FOUND else ERROR_IMAGE, e) }
                return@execute
            }
            // Unlike analyze, the album result goes to the listener passed in, with no frame
            // attached, whatever the value of isAnalyze.
            mainHandler.post { deliver(result, null, scanListener) }
        }
    }

    /** Analyses one camera frame (ARGB pixels) when analysis is on; codes go to the listener. */
    fun analyze(argb: IntArray, width: Int, height: Int) {
        // Dropped frames get no callback at all, neither success nor failure.
        if (!isAnalyze) return
        val found = try {
            decode(argb, width, height)
        } catch (e: Exception) {
            // Decode failures on frames, such as no code in view, are dropped silently so the next
            // frame can simply try again.
            return
        }
        // The listener is read when the post runs, so one set in the meantime receives the result,
        // and with none set the result is dropped. The frame size is passed along with the codes.
        mainHandler.post { listener?.let { deliver(found, l4.a_2(width, height), it) } }
    }

    private fun decode(argb: IntArray, width: Int, height: Int): List<j4.a_2> {
        val hints = EnumMap<DecodeHintType, Any>(DecodeHintType::class.java)
        // Format codes that toZxing does not know are dropped from the hint.
        hints[DecodeHintType.POSSIBLE_FORMATS] = formats.mapNotNull { toZxing(it) }
        hints[DecodeHintType.TRY_HARDER] = true
        // RGBLuminanceSource reads width times height pixels row by row, the layout getPixels
        // produces above.
        val bitmap = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(width, height, argb)))
        // MultiFormatReader returns at most one code per image and throws NotFoundException when
        // it finds none.
        val result = MultiFormatReader().decode(bitmap, hints)
        // The box is the bounding rectangle of the result points in image pixels: points (10,40),
        // (90,35) and (85,120) give left 10, top 35, right 90 and bottom 120. With fewer than two
        // points there is no box.
        val box = result.resultPoints?.takeIf { it.size >= 2 }?.let { points ->
            RectF(points.minOf { it.x }, points.minOf { it.y }, points.maxOf { it.x }, points.maxOf { it.y })
        }
        // Posted before the caller posts deliver on the same handler, so the overlay already shows
        // the new box when onSuccess runs.
        mainHandler.post {
            graphicOverlay.clear()
            box?.let { graphicOverlay.add(it) }
        }
        // A one-item list holding the text and the mapped format code, which is 0 for formats
        // outside the four constants.
        return listOf(j4.a_2(result.text, fromZxing(result.barcodeFormat)))
    }

    private fun deliver(barcodes: List<j4.a_2>, frame: l4.a_2?, to: ScanListener) {
        // Beeps and vibrates only when at least one code came back and the page asked for
        // feedback.
        if (barcodes.isNotEmpty() && playBeepAndVibrate) {
            beepAndVibrate()
        }
        to.onSuccess(barcodes, graphicOverlay, frame)
    }

    private fun beepAndVibrate() {
        try {
            val tone = ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80)
            tone.startTone(ToneGenerator.TONE_PROP_BEEP, 150)
            // Released after the tone's 150 ms, so the generator is freed without cutting the beep
            // short.
            mainHandler.postDelayed({ tone.release() }, 150)
            (activity.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator)
                ?.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
        } catch (e: Exception) {
            TLog.w(TAG, "beep: $e")
        }
    }

    /**
     * Codes outside the four constants map to null and are filtered out by decode.
     */
    private fun toZxing(format: Int): BarcodeFormat? = when (format) {
        FORMAT_QR_CODE -> BarcodeFormat.QR_CODE
        FORMAT_AZTEC -> BarcodeFormat.AZTEC
        FORMAT_DATA_MATRIX -> BarcodeFormat.DATA_MATRIX
        FORMAT_PDF417 -> BarcodeFormat.PDF_417
        else -> null
    }

    /**
     * Any other ZXing format maps to 0, which matches none of the FORMAT constants.
     */
    private fun fromZxing(format: BarcodeFormat): Int = when (format) {
        BarcodeFormat.QR_CODE -> FORMAT_QR_CODE
        BarcodeFormat.AZTEC -> FORMAT_AZTEC
        BarcodeFormat.DATA_MATRIX -> FORMAT_DATA_MATRIX
        BarcodeFormat.PDF_417 -> FORMAT_PDF417
        else -> 0
    }
}
