/*
 * Shows one fault and its device. loadData reads projectId and faultId from the arguments and asks
 * FaultDetailViewModel for the detail. The observer in initViewModel closes the loading dialog and
 * then either fills the key-value rows or shows the error layout. The show-number button reads the
 * last loaded result and sends an accordingNumber property to the device over MQTT. On success it
 * starts a countdown job that keeps the button disabled until the job finishes; onDestroy cancels
 * that job.
 */
package com.ralsadex.bmfault.ui.fragment

import android.util.Log
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.ZalleNia.R
import com.ralsadex.raltavel.BaseContentFragment
import com.ralsadex.raltavel.bean.TitleBean
import com.ralsadex.raltavel.ktx.setCommTitle
import com.ralsadex.raltavel.view.BaseErrorView
import com.ralsadex.raltavel.view.CommErrorView
import com.ralsadex.bmfault.databinding.BmfaultFragmentFaultDetailBinding
import com.ralsadex.bmfault.model.bean.FaultResultData
import com.ralsadex.bmfault.viewmodel.FaultDetailViewModel
import com.ralsadex.bmmqtt.repository.MqttRepository
import com.ralsadex.bmmqtt.utils.getPropertySetBean
import com.syroza.mibemex.core.TclDialog
import kotlinx.coroutines.Job
import dallatec.utils.flowCountDown
import ui.ToastUtils

class FaultDetailFragment : BaseContentFragment<BmfaultFragmentFaultDetailBinding>() {

    private val TAG = "FaultDetailFragment"

    private val faultDetailViewModel: FaultDetailViewModel by viewModels()

    /**
     * Holds the running countdown so a new one can cancel the old one, and so onDestroy can cancel
     * it.
     */
    private var sendProjectNumJob: Job? = null

    override fun initTitle(): TitleBean? {
        return setCommTitle(getString(R.string.txt_fault_detail))
    }

    override fun initErrorLayout(): BaseErrorView {
        return CommErrorView(requireContext())
    }

    override fun initBinding() {
        super.initBinding()
        mBinding.btnShowNum.setOnClickListener {
            // Blocks repeat taps for 300 ms. This uses isClickable, which is a separate flag from
            // the isEnabled state that the countdown controls.
            mBinding.btnShowNum.isClickable = false
            // Nothing is sent unless the last result was a success that contains a deviceFault,
            // but the 300 ms re-enable below still runs.
            faultDetailViewModel.faultDetailLiveData.value?.getOrNull()?.let {
                it.deviceFault?.let { deviceFault ->
                    val propertySetList = listOf(mapOf("accordingNumber" to 1))
                    val propertySetBean = getPropertySetBean(deviceFault.deviceId, deviceFault.productKey, propertySetList)
                    TclDialog.showLoading(context)
                    // The callback closes the loading dialog first. Only a successful send starts
                    // the countdown; a failure just shows the fail toast.
                    MqttRepository.propertyControl(propertySetBean) { success ->
                        TclDialog.dismissLoading()
                        if (success) {
                            startProjectJob()
                            ToastUtils.showToastRes(R.string.do_success)
                        } else {
                            ToastUtils.showToastRes(R.string.do_fail)
                        }
                    }
                }
            }

            mBinding.btnShowNum.postDelayed({
                mBinding.btnShowNum.isClickable = true
            }, 300)
        }
    }

    internal fun startProjectJob() {
        // Cancelling first means two countdowns never write the button text at the same time.
        sendProjectNumJob?.cancel()
        mBinding.btnShowNum.isEnabled = false
        // 120 is the count passed in. The first lambda puts each tick value into the button text,
        // and the second restores the plain text and re-enables the button.
        sendProjectNumJob = flowCountDown(120, lifecycleScope, {
            mBinding.btnShowNum.text = getString(R.string.txt_show_project_num_format, it)
        }, {
            mBinding.btnShowNum.isEnabled = true
            mBinding.btnShowNum.text = getString(R.string.txt_show_project_num)
        })
    }

    override val contentLayout: ViewGroup
        get() = mBinding.slContent

    override fun loadData() {
        showSuccess()
        // The content stays hidden behind the loading dialog until the observer gets a result.
        showLoadingView()
        // Missing arguments become empty strings, so the request is still made.
        val projectId = arguments?.getString("projectId") ?: ""
        val faultId = arguments?.getString("faultId") ?: ""
        Log.i(TAG, "loadData: projectId= $projectId   faultId = $faultId")
        faultDetailViewModel.getFaultDetail(projectId, faultId)
    }

    private fun showLoadingView() {
        mBinding.slContent.isVisible = false
        TclDialog.showDefaultLoading(context)
    }

    override fun initViewModel() {

        faultDetailViewModel.faultDetailLiveData.observe(this) { result ->

            TclDialog.dismissLoading()
            if (result.isSuccess) {
                showSuccessLayout()
                // A success with null data shows the content layout but leaves every row unfilled.
                val data = result.getOrNull()
                data?.let {
                    setDataInfo(it)
                }
            } else {
                showErrorLayout()
            }
        }
    }

    /**
     * 设置数据信息
     */
    private fun setDataInfo(faultResultData: FaultResultData) {
        faultResultData.deviceFault?.run {
            mBinding.kvFaultName.setValue(errorDesc ?: "")
            mBinding.kvFaultCode.setValue(errorCode ?: "")
            mBinding.kvOccurTime.setValue(faultTime ?: "")

            // Codes 1 to 5 each map to a type string; any other value, including null, leaves the
            // row blank.
            val faultTypeTxt = when (faultType) {
                1 -> getString(R.string.txt_protect_type)
                2 -> getString(R.string.txt_sense_type)
                3 -> getString(R.string.txt_communicate_type)
                4 -> getString(R.string.txt_safety_type)
                5 -> getString(R.string.txt_other_type)
                else -> ""
            }
            mBinding.kvFaultType.setValue(faultTypeTxt)

            // Only isRealTime == 1 counts as not resolved; any other value, including null, shows
            // resolved.
            mBinding.kvFaultState.setValue(if (isRealTime == 1) getString(R.string.txt_not_resolved) else getString(R.string.txt_resolved))

            val levelTxt = when (alarmLevel) {
                1 -> getString(R.string.txt_general_fault)
                2 -> getString(R.string.txt_serious_fault)
                else -> ""
            }
            mBinding.kvFaultLevel.setValue(levelTxt)
            mBinding.kvFaultReason.setValue(errorCause ?: "")

        }

        faultResultData.deviceDetail?.run {
            var group = ""
            // Each name is followed by a space, so ["A","B"] gives "A B " with a trailing space.
            groupNameList?.forEach {
                group += "$it "
            }
            mBinding.kvDeviceName.setValue(deviceName ?: "")
            mBinding.kvGroup.setValue(group)
            mBinding.kvSystem.setValue(gatewayName ?: "")
            mBinding.kvDeviceType.setValue(productType ?: "")
            mBinding.kvDeviceCategory.setValue(categoryName ?: "")
            mBinding.kvProjectNum.setValue(projectNo ?: "")
            // When isInnerDevice is true, the project number, category and button are shown. The
            // system row is hidden only for devices where isModDevice is true.
            val isInnerDevice = isInnerDevice()
            mBinding.kvProjectNum.isVisible = isInnerDevice
            mBinding.kvDeviceCategory.isVisible = isInnerDevice
            mBinding.btnShowNum.isVisible = isInnerDevice
            mBinding.kvSystem.isVisible = !isModDevice()

            Log.i(TAG, "setDataInfo: isInnerDevice=$isInnerDevice")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so its callbacks no longer update the binding once the fragment is
        // destroyed.
        sendProjectNumJob?.cancel()
    }
}
