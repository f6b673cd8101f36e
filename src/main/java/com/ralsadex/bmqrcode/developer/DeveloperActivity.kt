/*
 * Shows a developer page with the app's version name, the SDK version, and two switches that read
 * and write flags in DeveloperSettings.INSTANCE. initTitle builds a white title bar with a back
 * button and moves the background down below the status bar and title. initBinding fills in the
 * version texts and then wires up the switches through initEvent. The environment button hands
 * control to BackdoorBridge.
 */
package com.ralsadex.bmqrcode.developer

import android.content.pm.PackageManager
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import com.ZalleNia.R
import com.blankj.utilcode.util.BarUtils
import com.alvirio.R.mipmap
import com.comm.utils.BackdoorBridge
import com.ralsadex.raltavel.BaseActivity
import com.ralsadex.raltavel.bean.TitleBean
import com.ralsadex.raltavel.frame.BaseApplication
import com.ralsadex.bmqrcode.databinding.BmqrcodeIotActivityDeveloperBinding
import com.ralsadex.libregion.utils.HostConstant
import settings.DeveloperSettings
import me.jessyan.autosize.utils.AutoSizeUtils

class DeveloperActivity : BaseActivity<BmqrcodeIotActivityDeveloperBinding>() {

    companion object {
        private const val TAG = "DeveloperActivity"
    }

    override fun initTitle(): TitleBean? {
        super.initTitle()

        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        // The background starts below BarUtils.getStatusBarHeight() plus 44dp; on a 3.0-density screen the 44dp adds
        // 132px.
        params.topMargin = BarUtils.getStatusBarHeight() + AutoSizeUtils.dp2px(this, 44f);
        binding.developBg.layoutParams = params

        val titleBean = TitleBean(TitleBean.Builder())
        titleBean.titleColor = Color.BLACK
        titleBean.bgColor = Color.WHITE
        titleBean.leftDrawableId = mipmap.ic_comm_back
        // The back icon acts like the system back key.
        titleBean.leftListener = View.OnClickListener { this@DeveloperActivity.onBackPressed() }
        titleBean.mainTitle = getString(R.string.iot_developer_title)
        return titleBean
    }

    override fun initBinding() {
        val pm = BaseApplication.getInstance().applicationContext.packageManager
        // This stays empty if the package lookup below throws NameNotFoundException.
        var version = ""
        try {
            val pi = pm.getPackageInfo(BaseApplication.getInstance().applicationContext.packageName, 0)
            version = pi.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        binding.developerIotversion.text = version
        binding.developerSdkversion.text = HostConstant.getVersion()

        initEvent()
    }

    /**
     * No view model is set up here; the page only calls showSuccess from BaseActivity.
     */
    override fun initViewModel() {
        showSuccess()
    }

    override fun loadData() {}

    private fun initEvent() {
        val developerSettings = DeveloperSettings.INSTANCE
        // Each switch gets its saved state before its listener is attached, so setting isChecked
        // here does not write the same value back to DeveloperSettings.
        binding.btnShakeLayout.isChecked = developerSettings.isShakeLayoutEnabled()
        binding.btnShakeLayout.setOnCheckedChangeListener { _, isChecked ->
            developerSettings.setShakeLayoutEnabled(isChecked)
        }

        binding.mqttToggle.isChecked = developerSettings.isMqttEnabled()
        binding.mqttToggle.setOnCheckedChangeListener { _, isChecked ->
            developerSettings.setMqttEnabled(isChecked)
        }
    }

    fun onSearchLogInfo(view: View) {
    }

    /**
     * The clicked view is unused; the whole action is BackdoorBridge.openBackDoor with this
     * activity.
     */
    fun onExchangeEnvironment(view: View) {
        BackdoorBridge.openBackDoor(this)
    }
}
