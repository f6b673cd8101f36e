/*
 * Shows a device that has just finished binding, lets the user rename it, and sends them back to
 * the home screen. The device data arrives as a routed extra. Tapping the name row opens an edit
 * dialog whose save button calls modifyDevName, which shows a loading dialog and asks the view
 * model to rename the device. The observer registered in initViewModel closes that loading dialog.
 * On success it writes the new name both to the row and back into mBindResult, so reopening the
 * dialog prefills the updated name.
 */
package com.zensano

import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.ZalleNia.R
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.zensano.databinding.ActivityBindSuccessBinding
import com.zensano.viewmodel.ConfigNetMainViewModel
import com.ralsadex.raltavel.BaseActivity
import com.ralsadex.raltavel.bean.TitleBean
import com.ralsadex.raltavel.utils.showToast
import com.ralsadex.bmqrcode.bean.BindResult
import com.ralsadex.networkapi.errorhandler.ExceptionHandle
import com.syroza.mibemex.bean.CommonEditDialogDataDefault
import com.syroza.mibemex.core.TclDialog
import route.nav.RouteNavigator

@Route(path = "/scanConfig/bindSuccess")
class BindResultSuccessActivity : BaseActivity<ActivityBindSuccessBinding>() {

    /**
     * The router fills this from the "bind_result" extra, and JvmField gives the injector a plain
     * field to write. It can stay null, which leaves the name row blank and makes modifyDevName
     * refuse to send.
     */
    @JvmField
    @Autowired(name = "bind_result")
    var mBindResult: BindResult? = null


    private val mConfigNetMainViewModel by viewModels<ConfigNetMainViewModel>()

    override fun initBinding() {

        mBindResult?.deviceName?.let { binding.kvAccount.setValueText(it) }
        binding.tvConfirm.setOnClickListener {
            // Disabling the view for 300 ms drops repeated taps, so one quick double press
            // navigates only once.
            it.isClickable = false
            // Opens home with page index 1 and a refresh flag; this activity is not finished here
            // and stays on the back stack.
            RouteNavigator.Companion.build("/app/home")
                .withInt("pageIndex", 1)
                .withInt("pageRefresh", 1)
                .navigation()
            it.postDelayed({ it.isClickable = true }, 300)
        }

        binding.kvAccount.setOnClickListener {
            // The same 300 ms guard keeps a double tap from stacking two edit dialogs.
            it.isClickable = false
            TclDialog.newCommonEditBuilder().setContext(this).setDataTogether(
                CommonEditDialogDataDefault()
                    .setTitle(getString(R.string.iot_device_name_value))     //弹窗标题
                    .setBtnText1(getString(R.string.comm_cancel)) //左按钮
                    .setBtnText2(getString(R.string.comm_save))    //右按钮
                    .setInputLengthLimit(15)
                    .setInputHint(
                        if (mBindResult?.deviceName.isNullOrEmpty()) getString(R.string.iot_input_device_name_hint)
                        else ""
                    ) //提示输入内容
                    .setEditContent(mBindResult?.deviceName)
                    .setBtnClickListener2 { _, s: String ->
                        modifyDevName(s)
                    }
            ).show()
            it.postDelayed({ it.isClickable = true }, 300)
        }

    }

    override fun initTitle(): TitleBean {
        return TitleBean.build {
            mainTitle = getString(R.string.iot_add_device_success)
            viewLineVisibility = View.GONE
            titleColor = ContextCompat.getColor(this@BindResultSuccessActivity, com.dallatec.R.color.main_text_color)
            leftTitle = getString(R.string.comm_cancel)
            leftListener = View.OnClickListener { onBackPressed() }
            bgColor = ContextCompat.getColor(this@BindResultSuccessActivity, com.dallatec.R.color.color_white)
        }
    }


    override fun initViewModel() {
        /**
         * 修改设备名称
         */
        mConfigNetMainViewModel.modifyDevNameResult.observe(this) {
            TclDialog.dismissLoading()
            if(it.isSuccess){
                // The success value goes through toString, so a null value shows and stores null
                // as the name.
                binding.kvAccount.setValueText(it.getOrNull()?.toString())
                mBindResult?.deviceName= it.getOrNull()?.toString()
                showToast(getString(R.string.config_modify_success))
            }else{
                // A ResponeThrowable with a non-empty message shows that server message and
                // returns early, skipping the generic failure toast below.
                it.exceptionOrNull()?.let { e->
                    if(e is ExceptionHandle.ResponeThrowable && !e.message.isNullOrEmpty()){
                        showToast(e.message!!)
                        return@observe
                    }
                }

                showToast(getString(R.string.config_modify_fail_retry))
            }
        }
    }

    override fun loadData() {
        showSuccess()
    }

    /**
     * 修改设备名称
     */
    fun modifyDevName(newDevName: String){
        // Without a device id nothing is sent and no loading dialog is shown, so there is nothing
        // for the observer to dismiss.
        val devId=mBindResult?.deviceId
        if(devId.isNullOrEmpty()){
            showToast("deviceId is null")
            return
        }
        TclDialog.showLoading(this)

        mConfigNetMainViewModel.modifyDevName(newDevName,devId)
    }
}
