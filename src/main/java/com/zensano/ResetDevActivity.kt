/*
 * Shows reset instructions for a device before manual network setup, taken from the first entry of
 * the routed network info. initBinding calls initCommDev. If no network info arrived, it shows a
 * toast and closes the screen; otherwise it hands the first array entry to renderUi. renderUi
 * fills the title, text and image, then updateButtonInfo decides whether the action button is
 * shown.
 */
package com.zensano

import android.text.TextUtils
import android.view.View
import com.ZalleNia.R
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.zensano.databinding.ActivityResetDevBinding
import com.bumptech.glide.Glide
import com.ralsadex.raltavel.BaseActivity
import com.ralsadex.raltavel.bean.TitleBean
import com.ralsadex.raltavel.ktx.setCommTitle
import com.ralsadex.raltavel.utils.showToast
import com.ralsadex.bmiot_device_search.beans.DevResetInfo
import com.ralsadex.bmiot_device_search.beans.ManualNetwork

@Route(path = "/scanConfig/reset_dev")
class ResetDevActivity : BaseActivity<ActivityResetDevBinding>() {

    companion object{
        private const val TAG="ResetDevActivity"
    }


    /**
     * The router injects this from the "manual_net" extra; null means the product info could not
     * be obtained.
     */
    @JvmField
    @Autowired(name = "manual_net")
    var mManualNetwork: ManualNetwork? =null

    /**
     * 根据配网信息渲染首条重置说明
     */
    private fun initCommDev(){
        // An existing object with a null or empty infoArray leaves the screen open but unfilled;
        // only a missing object closes it.
        this.mManualNetwork?.let {
            it.infoArray?.let { array->
                if(array.isNotEmpty()){
                    renderUi(array[0])
                }
            }
            // Without this Unit, a null infoArray would make the outer let yield null and wrongly
            // trigger the run branch.
            Unit
        } ?: run {
            //提示获取产品信息失败
            showToast(R.string.get_product_info_fail)
            finish()
        }

    }

    /**
     * 渲染布局
     */
    private fun renderUi(resetInfo: DevResetInfo){
        binding.apply {
            tvDevName.setText(resetInfo.title)
            tvDesc1.setText(resetInfo.content)
            //加载图片
            Glide.with(this@ResetDevActivity).load(resetInfo.url).into(imageDev)
        }
        updateButtonInfo(resetInfo)
    }


    private fun updateButtonInfo(resetInfo: DevResetInfo){
        val buttonText=resetInfo.buttonText
        // Always enabled here; empty text hides the button with INVISIBLE, which keeps its layout
        // space, rather than GONE.
        binding.tvGo.isEnabled=true
        if(TextUtils.isEmpty(buttonText)){
            binding.tvGo.visibility=View.INVISIBLE
        }else{
            binding.tvGo.visibility=View.VISIBLE
            binding.tvGo.text=buttonText
        }

    }




    override fun initBinding() {

        initCommDev()
    }

    override fun initTitle(): TitleBean {
        return setCommTitle(getString(R.string.config_str_net_reset_device))
    }


    override fun initViewModel() {
    }

    override fun loadData() {
        showSuccess()
    }
}
