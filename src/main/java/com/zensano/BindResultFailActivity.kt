/*
 * Shows a failed bind and offers a retry. Tapping confirm asks ConfigNetMainViewModel for manual
 * network info for the scanned product key and shows a loading dialog. The observer in
 * initViewModel closes that dialog. On success it opens the device reset page; on failure it shows
 * a toast.
 */
package com.zensano

import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.ZalleNia.R
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.zensano.databinding.ActivityBindFailBinding
import com.zensano.viewmodel.ConfigNetMainViewModel
import com.dallatec.R as BaseUiR
import com.ralsadex.raltavel.BaseActivity
import com.ralsadex.raltavel.bean.TitleBean
import com.ralsadex.raltavel.utils.showToast
import com.ralsadex.bmqrcode.bean.BindResult
import com.syroza.mibemex.core.TclDialog
import route.nav.RouteNavigator

@Route(path = "/scanConfig/bindFail")
class BindResultFailActivity : BaseActivity<ActivityBindFailBinding>() {
    @JvmField
    @Autowired(name = "bind_result")
    var mBindResult: BindResult? = null

    @JvmField
    @Autowired(name = "failType")
    var failType: Int = -1
    private val mConfigNetMainViewModel by viewModels<ConfigNetMainViewModel>()
    override fun initTitle() = TitleBean.build {
        mainTitle = getString(R.string.iot_add_device)
        viewLineVisibility = View.GONE
        titleColor = ContextCompat.getColor(this@BindResultFailActivity, BaseUiR.color.main_text_color)
        leftTitle = getString(R.string.comm_cancel)
        leftListener = View.OnClickListener { onBackPressed() }
        bgColor = ContextCompat.getColor(this@BindResultFailActivity, BaseUiR.color.color_white)
    }

    override fun loadData() {
        // No remote loading happens here. The page switches straight to its content state.
        showSuccess()
    }

    override fun initBinding() {
        binding.tvConfirm.setOnClickListener { view ->
            // 防止重复点击，300ms 后恢复可点击
            view.isClickable = false
            TclDialog.showLoading(this)
            // Sends an empty product key when there is no bind result or it has no key.
            mConfigNetMainViewModel.getManualNetwork(mBindResult?.productKey ?: "")
            view.postDelayed({
                view.isClickable = true
            }, 300)
        }
        // Only failType 0 selects tips_1. Every other value, including the default -1, shows the
        // general tips text. The state title is the same in both branches.
        if (failType == 0) {
            binding.tvBindState.text = getString(R.string.iot_scan_bind_fail)
            binding.tvBindInfo.text = getString(R.string.iot_scan_bind_fail_tips_1)
        } else {
            binding.tvBindState.text = getString(R.string.iot_scan_bind_fail)
            binding.tvBindInfo.text = getString(R.string.iot_scan_bind_fail_tips)
        }
    }

    override fun initViewModel() {
        mConfigNetMainViewModel.manualNetwork.observe(this) { res ->
            TclDialog.dismissLoading()
            // The result must be successful and hold a non-null value; any other case falls
            // through to the toast.
            val deviceInfo = res.getOrNull()
            if (res.isSuccess && deviceInfo != null) {
                // Sends the device info and the original product key on to the reset page.
                RouteNavigator.build("/config/reset_dev").putParcelable("manual_net", deviceInfo)
                    .putString("product_key", mBindResult?.productKey)
                    .navigate(this)
                return@observe
            }
            showToast(R.string.get_product_info_fail)
        }
    }
}
