package com.ralsadex.bmqrcode.ui

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.graphics.Bitmap
import android.net.Uri
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import backend.Backend
import backend.ConfigNetRoutes
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.ralsadex.appinit.AppHost
import com.ralsadex.appmain.activity.HomeActivity
import com.ralsadex.bmqrcode.developer.DeveloperActivity
import com.ralsadex.tsmart.confignet.ConfigNetHost
import com.ralsadex.tsmart.confignet.ConfigNetRule
import com.ralsadex.tsmart.confignet.manual.ResetDevActivity
import com.ralsadex.libregion.utils.HostConstant
import com.zensano.BindResultFailActivity
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import com.zensano.BindResultSuccessActivity
import com.syroza.mibemex.dialog.CommonEditDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import com.ralsadex.liblog.TLog
import route.nav.RouteNavigator
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the crop page reads the photo through a file descriptor and places it with matrices
class IotScanActivityTest {

    @get:Rule
    val host = ConfigNetRule()
    private val backend: Backend get() = host.backend
    private lateinit var scan: IotScanActivity

    @Before
    fun setUp() {
        AppHost.forgetFileProviderRoots()
        RouteNavigator.build("/qrcode/scan").navigate(RuntimeEnvironment.getApplication())
        scan = AppHost.follow(null) as IotScanActivity
    }


    private fun pixels(text: String, size: Int): IntArray {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size)
        return IntArray(size * size) { i -> if (matrix[i % size, i / size]) 0xff000000.toInt() else -1 }
    }

    /** The camera hands the scanner a frame showing this QR code. */
    private fun showCode(text: String) {
        scan.mlKit!!.analyze(pixels(text, 240), 240, 240)
    }

    /**
     * The user picks a photo of this QR code in the album (the system's picker answers with it), and
     * taps the crop page's done button; the host hands the crop page's result back, as Android does.
     */
    private fun pickFromAlbum(text: String) {
        val photo = File(scan.cacheDir, "code.png")
        photo.outputStream().use { Bitmap.createBitmap(pixels(text, 240), 240, 240, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        AppHost.tap(scan.binding.mergeIotScanLayout.rlAlbum)
        val album = shadowOf(scan).nextStartedActivityForResult
        assertEquals(5002, album.requestCode)
        shadowOf(scan).receiveResult(album.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        val started = shadowOf(scan).nextStartedActivityForResult
        assertEquals(UCrop.REQUEST_CROP, started.requestCode)
        val crop = AppHost.launch(started.intent) as UCropActivity
        val image = crop.findViewById<ImageView>(com.yalantis.ucrop.R.id.image_view_crop)
        ConfigNetHost.await("the photo on the crop page") { image.drawable != null && crop.findViewById<View>(com.yalantis.ucrop.R.id.menu_crop)?.isShown == true }
        AppHost.tap(crop.findViewById<View>(com.yalantis.ucrop.R.id.menu_crop))
        ConfigNetHost.await("the crop page done") { crop.isFinishing }
        assertEquals(shadowOf(crop).resultIntent?.let { UCrop.getError(it) }?.toString(), Activity.RESULT_OK, shadowOf(crop).resultCode)
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities() // the album and the crop page: handled here, not for AppHost.follow
        shadowOf(scan).receiveResult(started.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
    }

    private fun texts(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The view laid out just before this one: its label. */
    private fun label(view: View): TextView = (view.parent as ViewGroup).let { it.getChildAt(it.indexOfChild(view) - 1) as TextView }

    private fun next(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()

    /**
     * A device's QR code, picked from the album, binds it to the user's project and opens the
     * bind-success page, which names the device, renames it in the cloud and, on Finish, goes home.
     */
    @Test
    fun scannedDeviceIsBound() {
        val device = ConfigNetRoutes.get().addQrDevice("860000000000001", "pk-split-wifi", null)
        pickFromAlbum("https://qr.example/device?pk=pk-split-wifi&IMEI=860000000000001")
        ConfigNetHost.await("the bind-success page") { next()?.component?.className == BindResultSuccessActivity::class.java.name }
        assertEquals(backend.state.users[0].userId, device.boundTo)
        assertTrue(backend.state.devices.any { it.deviceId == device.deviceId && it.projectId == "20001" })
        assertTrue(scan.isFinishing)

        val page = AppHost.follow(scan) as BindResultSuccessActivity
        assertEquals("Split AC Wi-Fi", page.binding.kvAccount.getValueText().toString())
        AppHost.tap(page.binding.kvAccount)
        val dialog = page.supportFragmentManager.fragments.filterIsInstance<CommonEditDialog>().single()
        dialog.requireView().findViewById<EditText>(com.mibemex.R.id.edit).setText("Lobby AC")
        AppHost.tap(dialog.requireView().findViewById(com.mibemex.R.id.right_btn))
        ConfigNetHost.await("the cloud renamed the device") { backend.state.devices.first { it.deviceId == device.deviceId }.name == "Lobby AC" }
        ConfigNetHost.await("the new name shown") { page.binding.kvAccount.getValueText().toString() == "Lobby AC" }
        AppHost.tap(page.binding.tvConfirm)
        ConfigNetHost.await("the home page") { ConfigNetHost.started(HomeActivity::class.java) }
        assertEquals(1, next()!!.getIntExtra("pageIndex", -1))
    }

    /**
     * A code whose device someone else has bound goes to the bind-failure page, and binds nothing;
     * the page says so, and its button leads on to the product's reset guide.
     */
    @Test
    fun deviceOfAnotherAccountFails() {
        val device = ConfigNetRoutes.get().addQrDevice("860000000000002", "pk-split-wifi", "other-user")
        showCode("IMEI=860000000000002")
        ConfigNetHost.await("the bind-failure page") { next()?.component?.className == BindResultFailActivity::class.java.name }
        assertEquals(1, next()!!.getIntExtra("failType", -1))
        assertEquals("other-user", device.boundTo)
        assertTrue(backend.state.devices.none { it.deviceId == device.deviceId })

        val page = AppHost.follow(scan) as BindResultFailActivity
        assertEquals("Binding failed", AppHost.words(page.binding.tvBindState))
        assertEquals("The device could not be bound. Check the QR code and try again.", AppHost.words(page.binding.tvBindInfo))
        assertEquals("Connect manually", AppHost.words(page.binding.tvConfirm))
        AppHost.tap(page.binding.tvConfirm)
        ConfigNetHost.await("the reset guide opened") { ConfigNetHost.started(ResetDevActivity::class.java) }
        val guide = AppHost.follow(page) as ResetDevActivity
        ConfigNetHost.await("the guide shown") { AppHost.words(guide.binding.tvDevName) == "Reset the Split AC Wi-Fi" }
    }

    /** A code with no IMEI, or one the cloud does not know, shows the scan-failed dialog and stays; the close button leaves. */
    @Test
    fun unknownCodesShowScanFailed() {
        for (code in listOf("https://example.com/hello", "IMEI=869999999999999")) {
            val before = ShadowDialog.getShownDialogs().size
            showCode(code)
            ConfigNetHost.await("the scan-failed dialog for $code") { ShadowDialog.getShownDialogs().size > before }
            assertNull(next())
            assertTrue(!scan.isFinishing)
            // the user closes the dialog, and the scanner looks again
            val confirm = scan.getString(com.ZalleNia.R.string.comm_confirm)
            texts(ShadowDialog.getLatestDialog().window!!.decorView).first { it.text.toString() == confirm }.performClick()
            ConfigNetHost.await("the scanner looking again") { scan.mlKit!!.isAnalyze }
        }
        // the user gives up and leaves the page by its close button
        AppHost.tap(scan.binding.ivClosePage)
        assertTrue(scan.isFinishing)
    }

    /**
     * The developer code opens the developer page, whose switches and versions each show their label,
     * and its environment row, tapped, opens the environment switch.
     */
    @Test
    fun developerCodeOpensDeveloperPage() {
        showCode("app://settings?developer=true")
        ConfigNetHost.await("the developer page") { next()?.component?.className == DeveloperActivity::class.java.name }
        val developer = AppHost.follow(scan)
        assertEquals(DeveloperActivity::class.java, developer.javaClass)
        assertTrue(scan.isFinishing)
        val page = (developer as DeveloperActivity).binding
        // each switch and version has its label just before it
        assertEquals("Shake to show layout bounds", AppHost.words(label(page.btnShakeLayout)))
        assertEquals("App version", AppHost.words(label(page.developerIotversion)))
        assertEquals("SDK version", AppHost.words(label(page.developerSdkversion)))
        assertEquals("MQTT", AppHost.words(label(page.mqttToggle)))
        assertEquals(HostConstant.getVersion(), AppHost.words(page.developerSdkversion))
        val row = developer.findViewById<TextView>(com.ralsadex.bmqrcode.R.id.txt_log_change_environment)
        assertEquals("Switch environment", AppHost.words(row))
        AppHost.tap(row)
        val switch = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog?
        assertTrue(switch?.isShowing == true)
        assertEquals(developer.getString(com.alvirio.R.string.backdoor_title), shadowOf(switch).title.toString())
    }

    /** The hidden code offers the app's log files, and the one chosen is shared. */
    @Test
    fun hiddenCodeSharesLogs() {
        TLog.i("IotScanActivityTest", "a line to share")
        showCode("MGWIsJKFAPmdKsd4@")
        ConfigNetHost.await("the log choice") { (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog?)?.isShowing == true }
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ConfigNetHost.await("the share chooser") { next()?.action == Intent.ACTION_CHOOSER }
        val send = next()!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("${scan.packageName}.log.provider", send.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!.authority)
        assertTrue(scan.isFinishing)
    }
}
