/*
 * Requests the message overview on load and renders it when the view model's LiveData delivers it.
 * A null value switches to the error layout; any other value fills the notice badge and the device
 * rows. The notices entry and each device row navigate through the same action, told apart by the
 * "type" argument and, for devices, by the ids in the bundle.
 */
package com.ralsadex.bmmessage.ui.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.ZalleNia.R
import com.ralsadex.bmmessage.R as MessageR
import com.ralsadex.raltavel.BaseContentFragment
import com.ralsadex.raltavel.bean.TitleBean
import com.ralsadex.bmmessage.databinding.BmmessageFragmentMessageBinding
import com.ralsadex.bmmessage.model.bean.DeviceMessageBean
import com.ralsadex.bmmessage.model.bean.MessageOverviewBean
import com.ralsadex.bmmessage.ui.adapter.DeviceMessageAdapter
import com.ralsadex.bmmessage.viewmodel.MessageViewModel
import com.syroza.mibemex.core.TclDialog

/**
 * The message centre's first page: the system notices entry with its unread count, and one row
 * per device with messages. Each opens MessageListFragment (type 1 notices, type 4 one device's
 * messages); the title's right button marks everything read.
 */
class MessageFragment : BaseContentFragment<BmmessageFragmentMessageBinding>() {

    private val messageViewModel by viewModels<MessageViewModel>()

    /**
     * Built on first use without locking, so it is meant for the main thread; each row click
     * passes its device to openDeviceMessages.
     */
    private val deviceMessageAdapter by lazy(LazyThreadSafetyMode.NONE) {
        DeviceMessageAdapter { openDeviceMessages(it) }
    }

    override val contentLayout: ViewGroup
        get() = mBinding.root

    override fun initTitle(): TitleBean = TitleBean.build {
        mainTitle = getString(R.string.txt_message_center)
        leftDrawableId = com.dallatec.R.drawable.title_back_black
        leftListener = View.OnClickListener { goBack(it) }
        rightTitle = getString(R.string.txt_all_read)
        rightListener = View.OnClickListener {
            // Sends an empty id together with ALL_MESSAGE_IS_READ; this listener itself refreshes
            // nothing on the page.
            messageViewModel.updateMessageStatus("", MessageViewModel.ALL_MESSAGE_IS_READ)
        }
        bgColor = resources.getColor(com.dallatec.R.color.color_white, null)
    }

    override fun initBinding() {
        super.initBinding()
        mBinding.rvMessages.layoutManager = LinearLayoutManager(requireContext())
        mBinding.rvMessages.adapter = deviceMessageAdapter
        mBinding.layoutSystemMessage.setOnClickListener {
            // Clicks stay off for 300 ms until the posted runnable turns them back on, so a quick
            // double tap navigates once.
            it.isClickable = false
            // Zeroes the cached count in place and hides the red point at once; changing a field
            // of the held value does not make the LiveData emit again.
            messageViewModel.messageOverviewLiveData.value?.notice = 0
            mBinding.noticeRedPoint.visibility = View.GONE
            mNavController.navigate(MessageR.id.action_message_tp_list, Bundle().apply { putInt("type", TYPE_SYSTEM) })
            it.postDelayed({ it.isClickable = true }, 300)
        }
    }

    override fun initViewModel() {
        // A null value means the load failed, so the loading dialog is dismissed before either
        // branch runs.
        messageViewModel.messageOverviewLiveData.observe(this) {
            TclDialog.dismissLoading()
            if (it == null) {
                showErrorLayout()
            } else {
                showSuccessLayout()
                showOverview(it)
            }
        }
    }

    override fun loadData() {
        showSuccess()
        TclDialog.showDefaultLoading(context)
        messageViewModel.loadMessageOverview()
    }

    private fun showOverview(overview: MessageOverviewBean) {
        // The badge shows only for a positive count; its text is still set when hidden, so 0 is
        // written as "0" on a gone view.
        mBinding.noticeRedPoint.visibility = if (overview.notice > 0) View.VISIBLE else View.GONE
        mBinding.noticeRedPoint.text = "${overview.notice}"
        deviceMessageAdapter.serviceTime = overview.timestamp
        // Null devices becomes an empty list, so an overview without devices clears the old rows.
        deviceMessageAdapter.addDataListWithClear(overview.devices ?: emptyList())
    }

    private fun openDeviceMessages(device: DeviceMessageBean) {
        // The four id strings go in as they are, any of them possibly null; type 4 tells the list
        // page to show one device's messages.
        mNavController.navigate(MessageR.id.action_message_tp_list, Bundle().apply {
            putInt("type", TYPE_DEVICE)
            putString("deviceId", device.deviceId)
            putString("productKey", device.productKey)
            putString("category", device.category)
            putString("parentDeviceId", device.parentDeviceId)
        })
    }

    companion object {
        /** MessageListFragment's "type": system notices, and one device's (OTA) messages. */
        const val TYPE_SYSTEM = 1
        const val TYPE_DEVICE = 4
    }
}
