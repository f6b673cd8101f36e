/*
 * A frame layout wrapping one ImageView that shows an animated PNG from a web address, an asset, a
 * drawable resource or a file. loadImage records the address and the auto-play flag, stops the
 * current animation and starts loading. Local sources are decoded directly, while web and content
 * addresses go through Glide. Half a second after a load attempt, a main-thread check reloads the
 * image if no APNG drawable is shown yet, at most three times per loadImage call. The pause,
 * resume and stop methods act on whatever APNG drawable the image view holds.
 */
package com.ralsadex.bmreact.device.rnpackage.apng

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.github.penfeizhou.animation.apng.APNGDrawable
import com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme
import com.ralsadex.liblog.TLog

/**
 * 1.支持自动播放动画
 * 2.支持本地、网络、 asset路径下的加载
 * 3.支持设置播放次数
 * 4.支持自动重新加载
 * 5.支持手动停止/恢复
 */
@SuppressLint("ResourceType", "ViewConstructor")
class APngView2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Runs the delayed retry check on the main thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Null after loadStaticImage, which makes a pending retry do nothing and makes isSameImage
     * false for every address.
     */
    private var mApngUrl: String? = null
    private var mAutoPlay = true

    private var mRetryPlayCount = 0
    /**
     * The loop limit and callback are read only when a drawable is loaded, so changing them
     * affects the next load, not the animation already playing.
     */
    private var mAnimCallback: Animatable2Compat.AnimationCallback? = null
    private var mLoopLimit = 0

    // The drawable currently shown by the image view, if it is an APNG
    private val mApngDrawable: APNGDrawable?
        get() = mImageView.drawable as? APNGDrawable

    /**
     * Counts 0, 1 and 2 pass the test, but a count of 3 does not, so each loadImage allows at most
     * three reloads. The chain also ends once a drawable is present, because nothing is posted
     * again.
     */
    private val mRunnable = Runnable {
        mApngUrl?.apply {
            if (mRetryPlayCount++ < 3) {
                checkIsRunning(this)
            }
        }
    }

    /**
     * The layout's only child, created and added during construction.
     */
    private val mImageView = ImageView(context).apply {
        addView(this)
    }

    private fun checkIsRunning(iconUri: String) {
        TLog.i(TAG, "checkIsRunning")
        // A missing drawable counts as a failed load, so the image is loaded again from
        // scratch.
        if (mApngDrawable == null) {
            TLog.i(TAG, "start retry")
            startPlay(iconUri)
        }
    }

    /**
     * Local sources hand the auto-play flag to the drawable, while the Glide path below calls
     * start itself.
     */
    private fun loadApng(imageView: ImageView, apngDrawable: APNGDrawable) {
        apngDrawable.apply {
            setLoopLimit(mLoopLimit)
            setAutoPlay(mAutoPlay)
            mAnimCallback?.apply {
                registerAnimationCallback(this)
            }
            imageView.setImageDrawable(apngDrawable)
        }
    }

    private fun loadApngByGlide(imageView: ImageView, uri: String) {
        Glide.with(imageView).load(uri).into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                // A download for an image that was replaced since is dropped.
                if (resource is APNGDrawable && uri == mApngUrl) {
                    resource.apply {
                        setLoopLimit(mLoopLimit)
                        mAnimCallback?.apply {
                            registerAnimationCallback(this)
                        }
                        imageView.setImageDrawable(this)
                        if (mAutoPlay) {
                            start()
                        }
                    }
                }
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
    }

    /**
     * An empty address leaves the current image and state untouched. isAutoPlay always replaces
     * the value from setAutoPlay, so the default true wins unless it is passed.
     */
    fun loadImage(iconUri: String, isAutoPlay: Boolean = true) {
        TLog.d(TAG, "loadImage:$iconUri")
        if (TextUtils.isEmpty(iconUri)) {
            TLog.i(TAG, "iconUri is empty")
            return
        }
        mRetryPlayCount = 0
        mApngUrl = iconUri
        mAutoPlay = isAutoPlay
        // Stops the old animation before its drawable is replaced.
        stopPlay()
        startPlay(iconUri)
    }

    private fun startPlay(iconUri: String) {
        try {
            // Matches both http and https addresses.
            if (iconUri.startsWith("http")) {
                loadApngByGlide(mImageView, iconUri)
            } else {
                val scheme = Scheme.ofUri(iconUri)
                if (scheme == Scheme.UNKNOWN) {
                    TLog.e(TAG, "unknown scheme:$iconUri")
                    // Returning here skips the retry post below, so an unknown scheme is never
                    // retried.
                    return
                }
                val cropUri = scheme.crop(iconUri)
                when (scheme) {
                    Scheme.ASSETS -> {
                        loadApng(
                            mImageView,
                            APNGDrawable.fromAsset(mImageView.context, cropUri)
                        )
                    }
                    Scheme.DRAWABLE -> {
                        // Text that is not a number throws here, and the catch below logs it
                        // without posting a retry.
                        val resId = cropUri.toInt()
                        loadApng(
                            mImageView,
                            APNGDrawable.fromResource(mImageView.context, resId)
                        )
                    }
                    Scheme.FILE -> {
                        loadApng(
                            mImageView,
                            APNGDrawable.fromFile(cropUri)
                        )
                    }
                    else -> {
                        // Content addresses reach this branch, since web addresses were handled
                        // above.
                        loadApngByGlide(mImageView, iconUri)
                    }
                }
            }
            // Replaces any pending check so only one retry is scheduled at a time, 500 ms after
            // this attempt.
            mHandler.run {
                removeCallbacks(mRunnable)
                postDelayed(mRunnable, 500)
            }
            TLog.i(TAG, "startPlay")
        } catch (e: Exception) {
            TLog.e(TAG, "startPlay error:" + e.message + ",iconUri:" + iconUri)
            e.printStackTrace()
        }
    }

    /**
     * False whenever the image view holds no APNG drawable, such as after loadStaticImage.
     */
    fun isPlaying(): Boolean = mApngDrawable?.isRunning ?: false

    fun isSameImage(iconUri: String): Boolean {
        return mApngUrl == iconUri
    }

    /**
     * The static image replaces the APNG drawable, so pause, resume and stop then do nothing.
     */
    fun loadStaticImage(@DrawableRes drawableRes: Int) {
        mApngUrl = null
        mImageView.setImageResource(drawableRes)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        TLog.i(TAG, "onDetachedFromWindow")
        // Drops pending retry checks so none runs after detachment.
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Only a running animation is paused.
     */
    fun pausePlay() {
        if (mApngDrawable != null && mApngDrawable!!.isRunning){
            TLog.i(TAG, "pause")
            mApngDrawable?.pause()
        }
    }

    fun resumePlay() {
        if (mApngDrawable != null){
            TLog.i(TAG, "resume")
            // A paused animation is resumed, while one that is not running is started.
            if (mApngDrawable!!.isPaused) {
                mApngDrawable?.resume()
            } else if (!mApngDrawable!!.isRunning){
                mApngDrawable?.start()
            }
        }
    }

    fun setAnimCallback(callback: Animatable2Compat.AnimationCallback) {
        mAnimCallback = callback
    }

    fun setAutoPlay(boolean: Boolean) {
        mAutoPlay = boolean
    }

    fun setLoopLimit(loop: Int) {
        mLoopLimit = loop
    }

    /**
     * Called by loadImage before each new load, and does nothing unless an animation is running.
     */
    fun stopPlay() {
        if (mApngDrawable != null && mApngDrawable!!.isRunning) {
            TLog.i(TAG, "stop")
            mApngDrawable?.stop()
        }
    }

    companion object {
        private const val TAG = "APngView2"
    }
}
