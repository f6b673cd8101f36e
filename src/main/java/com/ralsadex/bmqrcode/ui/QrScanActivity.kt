/*
 * Base screen for reading QR codes, either live from the camera preview or from an album image
 * that is picked and cropped first, with subclasses deciding what a decoded string means through
 * handleScanResult and what a miss means through scanImageFail. The BaseActivity hooks set it up:
 * initBinding attaches the debounced click listeners, initViewModel builds the MLKitManager over
 * the preview and overlay and registers the live listener, and loadData and onRestart run the
 * camera permission check. The album path runs through onActivityResult, which crops the picked
 * image and then scans the cropped Uri. Both paths turn analysis off and pass only the first
 * barcode's c() value on to handleScanResult.
 */
package com.ralsadex.bmqrcode.ui

import android.Manifest
import android.content.Intent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.ZalleNia.R
import com.comm.utils.AlbumUtils
import com.ralsadex.raltavel.BaseActivity
import app.common.MarketUtils
import com.ralsadex.raltavel.utils.ResourceUtil
import com.ralsadex.evsavex.PermissionChecker
import com.ralsadex.evsavex.PermissionExplainManager
import com.ralsadex.bmqrcode.databinding.BmqrcodeActivityQrCodeBinding
import com.ralsadex.liblog.TLog
import com.ralsadex.libmlkit.GraphicOverlay
import com.ralsadex.libmlkit.MLKitManager
import com.ralsadex.libregion.HostHelper
import com.syroza.mibemex.bean.CommonDialogDataDefault
import com.syroza.mibemex.core.DialogButtonClickListener
import com.syroza.mibemex.core.TclDialog
import com.yalantis.ucrop.UCrop
import dallatec.utils.StatusBarUtil
import route.nav.RouteNavigator
import x4.k_2
import x4.s0_2

abstract class QrScanActivity : BaseActivity<BmqrcodeActivityQrCodeBinding>() {
    /**
     * Stays null until initViewModel runs, so the ?. calls made elsewhere are skipped when they
     * happen before that.
     */
    var mlKit: MLKitManager? = null


    /**
     * Only RESULT_OK results are handled, so a cancelled pick or crop is ignored without calling
     * scanImageFail. The album flow takes two results in turn: the one for 5002 hands data.data to
     * AlbumUtils.startCrop with cacheDir and 800 by 800, and the crop's own result is then
     * scanned.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (RESULT_OK == resultCode) {
            when (requestCode) {
                5002 -> {
                    if (null != data) {
                        //剪裁选中的图片
                        AlbumUtils.startCrop(
                            data.data, this, cacheDir,
                            800, 800
                        )
                    }
                }

                UCrop.REQUEST_CROP -> {
                    if (null != data) {
                        //剪裁完成
                        val resultUrl = UCrop.getOutput(data)
                        TLog.d(TAG, "onActivityResult UCrop.REQUEST_CROP uri $resultUrl")
                        // The listener given with this call sends results to
                        // dealPhotoSingleQrResult, so an image with no barcode ends in
                        // scanImageFail, and an ML Kit error takes the same path through onFailed.
                        mlKit?.detectImgUri(contentResolver, resultUrl, object : MLKitManager.ScanListener {
                            override fun onSuccess(
                                list: List<j4.a_2?>?, graphicOverlay: GraphicOverlay,
                                result: l4.a_2?
                            ) {
                                TLog.d(TAG, "MLKitManager onSuccess $list")
                                dealPhotoSingleQrResult(list)
                            }

                            override fun onFailed(code: Int, exception: Exception?) {
                                TLog.d(TAG, "find qr fail, code =$code , exception = $exception")
                                scanImageFail()
                            }
                        })
                    }

                }
            }
        }
    }

    abstract fun scanImageFail()


    /**
     * Album variant: a null or empty list counts as a failure. Otherwise analysis is switched off,
     * every code is logged, and only barcodes[0] is handled; for example, an image holding three
     * codes gives three log lines and one handleScanResult call. If the first element is null,
     * handleScanResult receives null.
     */
    private fun dealPhotoSingleQrResult(barcodes: List<j4.a_2?>?) {
        if (!barcodes.isNullOrEmpty()) {
            mlKit?.setAnalyze(false)
            for (barcode in barcodes) {
                val qr = barcode?.c()
                TLog.d(TAG, "find qr = $qr")
            }
            val barcode0 = barcodes[0]
            TLog.d(TAG, "deal first barcode =${barcode0?.c()}")
            handleScanResult(barcode0?.c())
        } else {
            scanImageFail()
        }
    }

    /**
     * Live variant of the method above, with one difference: a null or empty list does nothing, so
     * frames without a code leave analysis on. After a hit analysis stays off until
     * resumeAnalyseBarCode turns it back on.
     */
    private fun dealSingleQrResult(barcodes: List<j4.a_2?>?) {
        if (!barcodes.isNullOrEmpty()) {
            mlKit?.setAnalyze(false)
            for (barcode in barcodes) {
                val qr = barcode?.c()
                TLog.d(TAG, "find qr = $qr")
            }
            val barcode0 = barcodes[0]
            TLog.d(TAG, "deal first barcode =${barcode0?.c()}")
            handleScanResult(barcode0?.c())
        }
    }


    /**
     * Receives the c() value of the first barcode found, which can be null.
     */
    abstract fun handleScanResult(result: String?)

    /**
     * HelpClickListener opens this URL through the "/uikit/web" route.
     */
    fun getHelpUrl(): String {
        // The static H5 host, with or without its trailing "/".
        return HostHelper.getIotStaticH5Host()?.removeSuffix("/") + "/static/h5/multipage/share-scan-help.html"
    }

    /**
     * Only the selected state of rlLight changes here. LightClickListener switches the torch and
     * reads this same flag to choose the next toggle, so the flag and the torch have to stay in
     * step.
     */
    fun switchLight(hasOn: Boolean) {
        binding.mergeIotScanLayout.rlLight.isSelected = hasOn
    }

    /**
     * Runs on first load and again on every onRestart, which also covers coming back from the
     * settings screen. When s0_2.d returns true for CAMERA nothing happens. Otherwise the
     * explanation panel is shown first, and then a request is built through
     * s0_2.v(this).j(CAMERA).l(...) with a k_2 callback that dismisses the panel in each branch.
     */
    open fun doCheckPermission() {
        if (s0_2.d(this, Manifest.permission.CAMERA)) {

        } else {
            //提前弹出提示框，然后立刻去请求权限
            PermissionExplainManager.getInstance().show(
                this, arrayOf(Manifest.permission.CAMERA),
                getString(R.string.permission_explain),
                getString(R.string.permission_camera_explain)
            )
            s0_2.v(this).j(
                Manifest.permission.CAMERA
            ).l(object : k_2 {
                // If isPermanentDenied is true, a dialog is shown that can't be dismissed by
                // tapping outside it. Its cancel button finishes the activity, and its second
                // button calls s0_2.q with CAMERA and leaves the activity open, so onRestart
                // checks again on return. Without the dialog the screen finishes at once.
                override fun a(permissions: List<String>, doNotAskAgain: Boolean) {
                    if (isPermanentDenied()) {
                        TclDialog.newCommonBuilder()
                            .setContext(this@QrScanActivity)
                            .setName("permission")
                            .setContentType(0)
                            .setBtnType(2)
                            .setDataTogether(
                                CommonDialogDataDefault()
                                    .setTitle("")
                                    .setContent(getString(R.string.please_access_your_camera_on_settings))
                                    .setBtnText1(ResourceUtil.getString(R.string.comm_cancel))
                                    .setBtnText2(ResourceUtil.getString(R.string.comm_check_permission_accredit))
                                    .setCancelOutside(false)
                                    .setBtnClickListener2 { view: View?, btnText: String? ->
                                        PermissionExplainManager.getInstance().dismiss()
                                        s0_2.q(
                                            this@QrScanActivity,
                                            Manifest.permission.CAMERA
                                        )
                                    }
                                    .setBtnClickListener1 { view: View?, btnText: String? ->
                                        PermissionExplainManager.getInstance().dismiss()
                                        finish()
                                    }
                            )
                            .show()
                    } else {
                        PermissionExplainManager.getInstance().dismiss()
                        finish()
                    }
                }

                // Analysis is paused and then resumed, which restarts the preview and leaves
                // analysis switched on.
                override fun b(permissions: List<String>, doNotAskAgain: Boolean) {
                    PermissionExplainManager.getInstance().dismiss()
                    pauseAnalyseBarCode()
                    resumeAnalyseBarCode()
                }
            })

        }
    }


    /**
     * The title bar's top margin is set to the status bar height so the bar is drawn below it.
     * Each button gets a listener that locks it for 300 ms after a tap.
     */
    override fun initBinding() {
        showSuccess()
        //동적으로 titlebar margin top 값 설정
        val layoutTitleBar = binding.rlTitleBar
        val layoutTitleBarParams = layoutTitleBar.layoutParams as ConstraintLayout.LayoutParams
        layoutTitleBarParams.topMargin = StatusBarUtil.getStatusBarHeight(this)
        layoutTitleBar.layoutParams = layoutTitleBarParams
        binding.ivClosePage.setOnClickListener(CloseClickListener(binding.ivClosePage, 300, this))
        binding.mergeIotScanLayout.rlLight.setOnClickListener(
            LightClickListener(
                binding.mergeIotScanLayout.rlLight,
                300,
                this
            )
        )
        binding.mergeIotScanLayout.rlAlbum.setOnClickListener(
            AlbumClickListener(
                binding.mergeIotScanLayout.rlAlbum,
                300,
                this
            )
        )
        // The help button is hidden and gets no listener when MarketUtils.isGlobalMarket() is
        // true.
        if (MarketUtils.isGlobalMarket()) {
            binding.mergeIotScanLayout.ivServiceMoreHolder.visibility = View.GONE
        } else {
            binding.mergeIotScanLayout.ivServiceMoreHolder.visibility = View.VISIBLE
            binding.mergeIotScanLayout.ivServiceMore.setOnClickListener(
                HelpClickListener(
                    binding.mergeIotScanLayout.ivServiceMore,
                    300,
                    this
                )
            )
        }

    }

    /**
     * The manager is bound to previewView and graphicOverlay, so initBinding's views have to exist
     * before this runs. The formats come from the i4.a_2.a_3 builder with b(256, 4096).a().
     */
    override fun initViewModel() {
        mlKit = MLKitManager(this@QrScanActivity, binding.previewView, binding.graphicOverlay)
        mlKit?.setPlayBeepAndVibrate(true)
        val options = i4.a_2.a_3()
            .b(256, 4096)
            .a()
        mlKit?.setBarcodeFormats(options)
        // The !! can't throw here because mlKit was assigned two lines above. The live listener
        // sends hits to dealSingleQrResult, while onFailed calls scanImageFail just like an album
        // failure does.
        mlKit!!.setOnScanListener(object : MLKitManager.ScanListener {
            override fun onSuccess(
                barcodes: List<j4.a_2?>?, graphicOverlay: GraphicOverlay,
                imageProxy: l4.a_2?
            ) {
                dealSingleQrResult(barcodes)
            }

            override fun onFailed(code: Int, exception: Exception?) {
                scanImageFail()
            }
        })
    }

    override fun loadData() {
        doCheckPermission()
    }

    override fun onRestart() {
        super.onRestart()
        doCheckPermission()
    }



    /**
     * The camera callback's a branch uses this to choose between the settings dialog and closing
     * the screen.
     */
    protected fun isPermanentDenied(): Boolean {
        return s0_2.g(this, Manifest.permission.CAMERA)
    }


    /**
     * Callback for the album request made by AlbumClickListener. Unlike the camera flow it never
     * finishes the activity: cancelling or a plain refusal only dismisses the panel and the user
     * stays on the scan screen. Its b branch opens the album, and the result then arrives in
     * onActivityResult.
     */
    class AlbumPermissionCallback(private val activity: QrScanActivity) : k_2 {
        override fun a(permissions: List<String?>, doNotAskAgain: Boolean) {
            if (activity.isAlbumPermanentDenied()) {
                TclDialog.newCommonBuilder()
                    .setContext(activity)
                    .setName("permission")
                    .setContentType(0)
                    .setBtnType(2)
                    .setDataTogether(
                        CommonDialogDataDefault()
                            .setTitle("")
                            .setContent(
                                activity.getString(R.string.please_access_your_photos_on_settings)
                            )
                            .setBtnText1(ResourceUtil.getString(R.string.comm_cancel))
                            .setBtnText2(ResourceUtil.getString(R.string.comm_check_permission_accredit))
                            .setCancelOutside(false)
                            .setBtnClickListener2(AlbumSettingsClickListener(activity))
                            .setBtnClickListener1(AlbumCancelClickListener)
                    )
                    .show()
            } else {
                PermissionExplainManager.getInstance().dismiss()
            }
        }

        override fun b(
            permissions: List<String?>,
            doNotAskAgain: Boolean
        ) {
            PermissionExplainManager.getInstance().dismiss()
            AlbumUtils.openAlbum(activity)
        }

        /**
         * Unlike the camera dialog's settings button, this calls s0_2.m with only the activity and
         * no permission.
         */
        class AlbumSettingsClickListener(private val activity: QrScanActivity) :
            DialogButtonClickListener {
            override fun onBtnClick(view: View?, btnText: String?) {
                PermissionExplainManager.getInstance().dismiss()
                s0_2.m(activity)
            }
        }

        /**
         * Holds no state, so a single object serves every album dialog.
         */
        object AlbumCancelClickListener : DialogButtonClickListener {
            override fun onBtnClick(view: View?, btnText: String?) {
                PermissionExplainManager.getInstance().dismiss()
            }
        }
    }

    /**
     * Checks READ_MEDIA_IMAGES only, while AlbumClickListener decides with
     * PermissionChecker.hasStoragePermissions and shows the panel for storagePermissions().
     */
    protected fun isAlbumPermanentDenied(): Boolean {
        return s0_2.g(this, Manifest.permission.READ_MEDIA_IMAGES)
    }

    companion object {
        private const val TAG = "QrScanActivity"
        private const val PHOTO_REQUEST_CODE = 100
        protected const val CAMERA_REQUEST_NEVER_ASK_CODE = 4

    }

    //关闭页面点击监听
    class CloseClickListener(
        private val target: View,
        private val delayMillis: Long,
        private val activity: QrScanActivity
    ) :
        View.OnClickListener {
        /**
         * The view is made unclickable and then made clickable again after delayMillis (300 in
         * initBinding), so a double tap inside that window can't call onBackPressed twice. The
         * light, album and help listeners use the same lock.
         */
        override fun onClick(v: View) {
            target.setClickable(false)
            activity.onBackPressed()
            target.postDelayed(CloseResetRunnable(target), delayMillis)
        }

        class CloseResetRunnable(private val target: View) : Runnable {
            override fun run() {
                target.setClickable(true)
            }
        }
    }

    //闪光灯点击监听
    class LightClickListener(
        private val target: View,
        private val delayMillis: Long,
        private val activity: QrScanActivity
    ) :
        View.OnClickListener {
        override fun onClick(v: View) {
            target.setClickable(false)
            // The selected flag on rlLight decides the action: if it is unselected the torch is
            // switched on and the flag set, otherwise both are switched off.
            if (!activity.binding.mergeIotScanLayout.rlLight.isSelected) {
                activity.switchLight(true)
                activity.mlKit?.openTorch()
            } else {
                activity.switchLight(false)
                activity.mlKit?.closeTorch()
            }
            target.postDelayed(LightResetRunnable(target), delayMillis)
        }

        class LightResetRunnable(private val target: View) : Runnable {
            override fun run() {
                target.setClickable(true)
            }
        }
    }

    //相册点击监听
    class AlbumClickListener(
        private val target: View,
        private val delayMillis: Long,
        private val activity: QrScanActivity
    ) :
        View.OnClickListener {
        override fun onClick(v: View) {
            target.setClickable(false)
            // With storage permissions already held, the album opens at once. Otherwise the panel
            // is shown and READ_MEDIA_IMAGES is requested, and the lock below is released on its
            // timer whatever the request's outcome, since that outcome arrives later in
            // AlbumPermissionCallback.
            if (PermissionChecker.hasStoragePermissions(activity)) {
                AlbumUtils.openAlbum(activity)
            } else {
                PermissionExplainManager.getInstance().show(
                    activity, PermissionChecker.storagePermissions(),
                    activity.getString(R.string.permission_explain),
                    activity.getString(R.string.permission_album_scan_explain)
                )
                s0_2.v(activity)
                    .j(
                        Manifest.permission.READ_MEDIA_IMAGES
                    )
                    .l(AlbumPermissionCallback(activity))
            }
            target.postDelayed(AlbumResetRunnable(target), delayMillis)
        }

        class AlbumResetRunnable(private val target: View) : Runnable {
            override fun run() {
                target.setClickable(true)
            }
        }
    }

    //帮助点击监听
    class HelpClickListener(
        private val target: View,
        private val delayMillis: Long,
        private val activity: QrScanActivity
    ) :
        View.OnClickListener {
        override fun onClick(v: View) {
            target.setClickable(false)
            doAction()
            target.postDelayed(HelpResetRunnable(target), delayMillis)
        }

        /**
         * Passes the URL from getHelpUrl as the "url" string to the "/uikit/web" route.
         */
        private fun doAction() {
            RouteNavigator.build("/uikit/web")
                .withString("url", activity.getHelpUrl())
                .navigation()
        }

        class HelpResetRunnable(private val target: View) : Runnable {
            override fun run() {
                target.setClickable(true)
            }
        }
    }

    /**
     * Analysis is switched off before the preview stops. The camera grant callback and subclasses
     * both use this.
     */
    protected fun pauseAnalyseBarCode() {
        mlKit?.setAnalyze(false)
        mlKit?.stopPreview()
    }

    /**
     * Analysis is switched back on, which a live hit in dealSingleQrResult had turned off, and
     * then the preview resumes.
     */
    protected fun resumeAnalyseBarCode() {
        mlKit?.setAnalyze(true)
        mlKit?.resumePreview()
    }

}
