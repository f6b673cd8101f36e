/*
 * Drives the TV cast view model and TvMediaManager against simulated TVs registered with
 * QuickControlApi, each a CastSession that records the messages it receives and can send replies.
 * start launches the local backend and the app and adds one TV; stop empties
 * QuickControlApi.NETWORK so the next test starts with no TVs. The view model is a shared instance
 * that is initialised, then scans, before it connects, and every test ends with release. Cast work
 * finishes on other threads as well as on the main looper, so await alternates pumping the looper
 * with sleeping until a condition holds or ten seconds pass.
 */
package com.ralsadex.bmiot_object_model.tv.tvcast

import android.graphics.Bitmap
import android.os.Looper
import app.cast.listener.AudioPlayerProxy
import app.control.QuickControlApi
import backend.Backend
import castmodel.Device2
import castsdk.ImagePlayerProxy
import castsdk.ShotPicProxy
import com.ralsadex.appinit.AppHost
import com.ralsadex.bmiot_object_model.tv.tvcast.bean.MusicInfo
import com.ralsadex.bmiot_object_model.tv.tvcast.controller.AudioPlayerController
import com.ralsadex.bmiot_object_model.tv.tvcast.controller.ShotPicListener
import com.ralsadex.bmiot_object_model.tv.tvcast.controller.UpdateStatusListener
import message.KeyMessage
import message.PauseMessage
import message.PlayMessage
import message.SeekMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import session.CastSession
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TvCastViewModelTest {
    /**
     * The simulated TV; its accessors report what the cast calls did to it.
     */
    private lateinit var tv: CastSession

    @Before
    fun start() {
        Backend.start()
        AppHost.start()
        tv = QuickControlApi.addTv(Device2().apply {
            id = "tv-1"
            name = "Living Room TV"
            ip = "127.0.0.1"
            mac = "AA:BB:CC:00:11:22"
            protocol = "1"
        })
    }

    @After
    fun stop() {
        QuickControlApi.NETWORK.clear()
    }

    /**
     * Idles 20 ms of main-looper time, checks, then sleeps 20 ms of real time so that work posted
     * from background threads can land; after 10 seconds it fails with the given label.
     */
    private fun await(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for: $what")
    }

    /** The cast view model, started, with the one TV on the network found. */
    private fun tvFound(): TvCastViewModel {
        // getInstance returns the shared view model, so init comes first in each test before
        // scanning.
        val vm = TvCastViewModel.getInstance()
        vm.init(RuntimeEnvironment.getApplication())
        await("the cast SDK's start finished") { vm.initFinishLiveData.value == true }
        vm.startScanDevice("tv")
        // With only the default TV on the network, exactly one is found.
        await("the TV found") { vm.searchData?.size == 1 }
        return vm
    }

    @Test
    fun theCastViewModelFindsATvConnectsAndDrivesItsPlayerKeysAndPictures() {
        val vm = TvCastViewModel.getInstance()
        vm.init(RuntimeEnvironment.getApplication())
        await("the cast SDK's start finished") { vm.initFinishLiveData.value == true }

        vm.startScanDevice("tv")
        await("the TV found") { vm.dataLiveData.value?.any { it.name == "Living Room TV" } == true }
        // The MAC is lower case here and upper case in the other tests, and both connect, so the
        // match ignores case.
        vm.connectDevice("aa:bb:cc:00:11:22", "tv")
        // The second pair of the connected value carries the status, compared with the success
        // constant.
        await("the TV connected") { vm.tvConnectedLiveData.value?.second?.second == TvCastConst.STATUS_CONNECTED_SUCCESS }
        assertTrue(vm.isConnected())
        assertTrue(TvMediaManager.isConnected)
        tv.reply("273>>{}") // a status message from the TV is taken without a crash
        shadowOf(Looper.getMainLooper()).idle()
        // Still connected after the reply, so the message does not drop the connection.
        assertTrue(vm.isConnected())

        val states = mutableListOf<Int>()
        // Installed after connecting, so only states from the play onward are recorded.
        TvMediaManager.init(object : UpdateStatusListener {
            override fun updateProgress(seconds: Int) {}
            override fun updateState(state: Int) { states.add(state) }
        })
        TvMediaManager.play("https://media.example/clip.mp4", TvCastConst.MEDIA_VIDEO, "")
        await("the TV plays") { states.contains(3) }
        assertEquals("https://media.example/clip.mp4", tv.playingUrl())
        TvMediaManager.pause()
        await("the TV paused") { tv.paused() && states.contains(4) }
        TvMediaManager.seekTo(30)
        // The seek is given in seconds and sent in milliseconds: 30 becomes position 30,000 and a
        // seek body of 30000.
        assertEquals(30_000, tv.position())
        TvMediaManager.sendKeyCode(4)

        TvMediaManager.playImg("https://media.example/photo.jpg")
        var shot: String? = null
        // Both the URL and a failure reason land in shot, so the wait ends either way, and the
        // prefix check tells them apart.
        TvMediaManager.initShotPic(object : ShotPicListener {
            override fun onGetPicUrl(url: String) { shot = url }
            override fun onSuccess(bitmap: Bitmap) {}
            override fun onFail(reason: String) { shot = reason }
        })
        TvMediaManager.shotPic()
        await("the screenshot") { shot != null }
        assertTrue(shot!!.startsWith("http://127.0.0.1:8080/screenshot/"))

        val received = tv.received()
        assertEquals("https://media.example/clip.mp4", received.filterIsInstance<PlayMessage>().first().body)
        assertEquals(1, received.filterIsInstance<PauseMessage>().size)
        assertTrue(received.filterIsInstance<SeekMessage>().any { it.body == "30000" })
        assertEquals("21", received.filterIsInstance<KeyMessage>().single().value) // volume up
        assertEquals("play:https://media.example/photo.jpg", received.filterIsInstance<ImagePlayerProxy.ImageCommand>().single().toString())
        assertEquals(1, received.filterIsInstance<ShotPicProxy.ShotCommand>().size)

        vm.disconnectDevice("tv")
        // The disconnect is confirmed by the reported MAC, upper case as registered, and by the
        // session's own connected flag.
        await("the TV let go") { vm.tvDisconnectLiveData.value?.second?.mac == "AA:BB:CC:00:11:22" }
        assertFalse(tv.isConnected)
        vm.release()
    }

    @Test
    fun aSongPlayedOnTheTvReportsThePlayersState() {
        val vm = tvFound()
        vm.connectDevice("AA:BB:CC:00:11:22", "tv")
        // Here the connection is awaited through the audio player proxy.
        await("the TV connected") { AudioPlayerProxy.getInstance().isConnected }
        val states = mutableListOf<Int>()
        TvMediaManager.init(object : UpdateStatusListener {
            override fun updateProgress(seconds: Int) {}
            override fun updateState(state: Int) { states.add(state) }
        })
        // The song is given to the audio controller before it is played.
        AudioPlayerController.getInstance().setMusicInfos(listOf(MusicInfo().apply { path = "https://media.example/song.mp3" }))
        TvMediaManager.play("https://media.example/song.mp3", TvCastConst.MEDIA_AUDIO, "")
        await("the TV's player reported playing") { states.contains(3) }
        // a song cast from elsewhere, paused and stopped on the TV: the stop reaches the player too
        tv.reply("145>>PAUSED_PLAYBACK>>7>>https://media.example/other.mp3")
        tv.reply("145>>STOPPED>>7>>https://media.example/other.mp3")
        // The replies name a different song than the one cast, yet the stop still reaches the
        // listener.
        await("the TV's player reported stopped") { states.contains(1) }
        vm.release()
    }

    @Test
    fun aFilteredTvStaysOutOfTheListAndARefusedConnectionIsReportedFailed() {
        // Added without a protocol, unlike the default TV, and still found by the scan.
        val other = QuickControlApi.addTv(Device2().apply {
            id = "tv-2"; name = "Bedroom TV"; ip = "127.0.0.2"; mac = "AA:BB:CC:00:11:33"
        })
        val vm = TvCastViewModel.getInstance()
        vm.init(RuntimeEnvironment.getApplication())
        // The filter holds the default TV's MAC in lower case; it keeps that TV out of the shown
        // list while searchData still counts both.
        vm.setFilterData(listOf("aa:bb:cc:00:11:22"))
        vm.startScanDevice("tv")
        await("both TVs found") { vm.searchData?.size == 2 }
        assertEquals(listOf("Bedroom TV"), vm.dataLiveData.value!!.map { it.name })

        // With accepting false, the session refuses the connection.
        other.accepting = false
        vm.connectDevice("AA:BB:CC:00:11:33", "tv")
        await("the refusal reported") { vm.tvConnectedLiveData.value?.second?.second == TvCastConst.STATUS_CONNECTED_FAILED }
        assertFalse(vm.isConnected())
        vm.release()
    }

    @Test
    fun connectingToATvThatLeftTheNetworkIsReportedFailed() {
        val vm = tvFound()
        // Removed after it was found, so the view model still knows it but the connect has nothing
        // to reach.
        QuickControlApi.NETWORK.remove(tv) // gone, before the scan reports it lost
        vm.connectDevice("AA:BB:CC:00:11:22", "tv")
        await("the failure reported") { vm.tvConnectedLiveData.value?.second?.second == TvCastConst.STATUS_CONNECTED_FAILED }
        vm.release()
    }
}
