/*
 * Routes TV-cast playback and control calls to the cast SDK singletons and the local player
 * controllers. init sets up the image controller and hands the status listener to the audio and
 * video controllers. play records the media type and dispatches to the audio, video or image
 * controller. pause, resume and seekTo go to both the video and audio controllers, whichever one
 * is playing, and stop reaches all three. The img and shot methods reach only the image or
 * screenshot controllers. The read-only properties query the controllers and CastManager on every
 * access instead of caching.
 */
package com.ralsadex.bmiot_object_model.tv.tvcast

import app.cast.listener.CastManager
import castsdk.ImagePlayerProxy
import app.cast.listener.MessageProxy
import app.cast.listener.OnlineVideoPlayerProxy
import app.cast.listener.RemoteControlProxy
import app.cast.listener.VideoPlayerProxy
import castmodel.CastRequest
import castmodel.ShortVideoInfo
import com.ralsadex.bmiot_object_model.tv.tvcast.api.FileServerManager
import com.ralsadex.bmiot_object_model.tv.tvcast.controller.AudioPlayerController
import com.ralsadex.bmiot_object_model.tv.tvcast.controller.ImagePlayerController
import com.ralsadex.bmiot_object_model.tv.tvcast.controller.KeyCodeController
import com.ralsadex.bmiot_object_model.tv.tvcast.controller.MediaUtils
import com.ralsadex.bmiot_object_model.tv.tvcast.controller.ShotPicListener
import com.ralsadex.bmiot_object_model.tv.tvcast.controller.TCLShotPicController
import com.ralsadex.bmiot_object_model.tv.tvcast.controller.UpdateStatusListener
import com.ralsadex.bmiot_object_model.tv.tvcast.controller.VideoPlayerController
import com.ralsadex.liblog.TLog

object TvMediaManager {
    private const val TAG = "TvMediaManager"
    /**
     * Holds the last type passed to play. It is null until the first play call, and playImg,
     * playShortVideo and the online methods leave it unchanged.
     */
    var mediaType: Int? = null
    /**
     * Position and duration come only from the video controller, even after audio was started with
     * play.
     */
    val currentPosition: Int
        get() = VideoPlayerController.getInstance().currentPosition
    val duration: Int
        get() = VideoPlayerController.getInstance().duration
    /**
     * Returns an empty string, not null, when no device is connected.
     */
    val currentIp: String
        get() {
            val device = CastManager.getInstance().connectedDevice
            return device?.ip ?: ""
        }
    val port: Int
        get() = FileServerManager.getInstance().port
    val isConnected: Boolean
        get() = CastManager.getInstance().isConnected
    val isSupportDoc: Boolean
        get() = OnlineVideoPlayerProxy.getInstance().isConnected
    val isSupportSave: Boolean
        get() = ImagePlayerController.getInstance().isSupportSave

    fun init(updateStatusListener: UpdateStatusListener) {
        ImagePlayerController.getInstance().init()
        AudioPlayerController.getInstance().init(updateStatusListener)
        VideoPlayerController.getInstance().init(updateStatusListener)
    }

    fun initImgListener(mOnImgPlayer: ImagePlayerProxy.PlayListener?) {
        ImagePlayerController.getInstance().initListener(mOnImgPlayer)
    }

    fun initShotPic(shotPicListener: ShotPicListener) {
        TCLShotPicController.getInstance().init(shotPicListener)
    }

    fun play(path: String, type: Int, title: String) {
        TLog.i(TAG, "play, path = $path type = $type")
        mediaType = type
        // Any type other than the three media codes, MEDIA_MIRROR included, only updates mediaType
        // and starts nothing.
        when (type) {
            TvCastConst.MEDIA_AUDIO -> AudioPlayerController.getInstance().play(path)
            // An empty title uses the one-argument play; any other title is passed along with the
            // path.
            TvCastConst.MEDIA_VIDEO -> if (title.isEmpty()) {
                VideoPlayerController.getInstance().play(path)
            } else {
                VideoPlayerController.getInstance().play(path, title)
            }

            TvCastConst.MEDIA_IMAGE -> ImagePlayerController.getInstance().play(path)
            else -> {}
        }
    }

    fun pause() {
        TLog.i(TAG, "pause")
        // Both controllers get the call, so whichever is playing pauses, and the idle one receives
        // it too.
        VideoPlayerController.getInstance().pause()
        AudioPlayerController.getInstance().pause()
    }

    fun resume() {
        TLog.i(TAG, "resume")
        VideoPlayerController.getInstance().resume()
        AudioPlayerController.getInstance().resume()
    }

    fun seekTo(progress: Int) {
        TLog.i(TAG, "seekTo, progress = $progress")
        VideoPlayerController.getInstance().seekTo(progress)
        AudioPlayerController.getInstance().seekTo(progress)
    }

    fun sendKeyCode(keyCode: Int) {
        TLog.i(TAG, "setKeyCode, keyCode = $keyCode")
        // The code is sent as its decimal text, e.g. 24 becomes "24".
        KeyCodeController.getInstance().sendCode(keyCode.toString())
    }

    fun sendKeyboardText(msg: String) {
        RemoteControlProxy.getInstance().sendText(msg)
        // Each typed text is also recorded in the TV diagnosis log with a KEYBOARD prefix.
        TvDiagnosisRecorder.getInstance().logReportTvControl("KEYBOARD: $msg")
    }

    fun stop() {
        TLog.i(TAG, "stop")
        VideoPlayerController.getInstance().stop()
        AudioPlayerController.getInstance().stop()
        ImagePlayerController.getInstance().stop()
    }

    /**
     * Unlike stop, this leaves audio and image playback running.
     */
    fun stopVideo() {
        TLog.i(TAG, "stopVideo")
        VideoPlayerController.getInstance().stop()
    }

    fun wakeupLeLink() {
        MessageProxy.getInstance().requestStatus()
    }

    fun moveBy(distX: Int, distY: Int) {
        ImagePlayerController.getInstance().moveBy(distX, distY)
    }

    fun rotateImg(clockwise: Boolean, degree: Int) {
        ImagePlayerController.getInstance().rotateImg(clockwise, degree)
    }

    fun saveImg() {
        ImagePlayerController.getInstance().save()
    }

    fun stopImg() {
        ImagePlayerController.getInstance().stop()
    }

    fun zoom(scale: Float, centerX: Float, centerY: Float) {
        ImagePlayerController.getInstance().zoom(scale, centerX, centerY)
    }

    fun playImg(path: String?) {
        // Null or empty paths are dropped here, while the image branch of play passes any path
        // through.
        if (path.isNullOrEmpty()) return
        ImagePlayerController.getInstance().play(path)
    }

    fun shotPic() {
        TCLShotPicController.getInstance().play()
    }

    fun playShortVideo(title: String?, url: String?) {
        val info = ShortVideoInfo()
        info.title = title
        info.url = url
        // Short videos go straight to the SDK proxy, bypassing VideoPlayerController.
        VideoPlayerProxy.getInstance().play(info)
    }

    fun playOnlineDoc(fileName: String?, fileUrl: String?, fileSize: String?) {
        // The file url is turned into a cast path by MediaUtils before it is sent; the name and
        // size go as given.
        OnlineVideoPlayerProxy.getInstance()
            .castVideo(fileName, MediaUtils.getTvCastPath(fileUrl), fileSize)
    }

    fun playOnlineVideo(playerInfo: CastRequest, url: String) {
        OnlineVideoPlayerProxy.getInstance().sendCastRequest(playerInfo, url)
    }
}
