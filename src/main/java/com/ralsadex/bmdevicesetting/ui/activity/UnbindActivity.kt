/*
 * Shows the devices of the currently selected project and lets the user select some of them in an
 * edit mode and unbind them after a confirmation dialog. loadData reads the project id from the
 * shared AppProjectViewModel and asks UnbindViewModel for the list. The LiveData observers in
 * initViewModel switch the LoadSir page state (loading, empty, error or content) and fill
 * deviceAdapter. The title's right text enters edit mode, where the bottom button opens the
 * confirm dialog. Confirming sends deduplicated device ids to deviceUnbind, and on success the
 * list is reloaded and edit mode is left. titleBean is shared, mutable title state, and each
 * change to it is pushed to the view with updateTitle.
 */
package com.ralsadex.bmdevicesetting.ui.activity

import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.ZalleNia.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.comm.utils.BackgroundExecutor
import com.velraria.viewmodel.AppProjectViewModel
import com.ralsadex.raltavel.BaseActivity
import com.ralsadex.raltavel.bean.TitleBean
import com.ralsadex.raltavel.ktx.setCommTitle
import com.ralsadex.raltavel.loadsir.ErrorCallback
import com.ralsadex.raltavel.loadsir.HttpErrorCallback
import com.ralsadex.raltavel.loadsir.LoadingCallback
import com.ralsadex.bmdevicesetting.databinding.DevicesettingActivityUnbindBinding
import com.ralsadex.bmdevicesetting.model.bean.UnbindDeviceTreeItem
import com.ralsadex.bmdevicesetting.ui.adapter.UnbindDeviceAdapter
import com.ralsadex.bmdevicesetting.ui.adapter.UnbindDeviceItemDecoration
import com.ralsadex.bmdevicesetting.ui.adapter.UnbindGatewayAdapter
import com.ralsadex.bmdevicesetting.ui.dialog.UnbindConfirmDialog
import com.ralsadex.bmdevicesetting.viewmodel.UnbindViewModel
import com.syroza.mibemex.core.TclDialog
import app.common.CommonLifecycleHelper
import com.ralsadex.raltavel.loadsir.EmptyCallback
import com.kingja.loadsir.core.LoadSir
import ui.ToastUtils

/**
 * 解绑设备页面
 * Unbind Devices Page
 */
@Route(path = "/devicesetting/unbind")
class UnbindActivity : BaseActivity<DevicesettingActivityUnbindBinding>() {

    private val unbindViewModel: UnbindViewModel by viewModels()
    /**
     * Comes from the app-level provider, so the selected project is shared with other screens.
     * LazyThreadSafetyMode.NONE means it must only be first touched on the main thread.
     */
    private val appProjectViewModel: AppProjectViewModel by lazy(LazyThreadSafetyMode.NONE) { getAppViewModelProvider()[AppProjectViewModel::class.java] }

    private val gatewayAdapter by lazy {
        UnbindGatewayAdapter().apply {
            // Enables the unbind button straight from the adapter's boolean selection flag.
            itemSelectChangeListener = UnbindGatewayAdapter.ItemSelectChangeListener {
                binding.tvUnbind.isEnabled = it
            }
        }
    }

    private val deviceAdapter by lazy {
        UnbindDeviceAdapter().apply {
            // Recomputes the button on each selection change: 0 selected disables it, and 3
            // selected enables it with the text "txt_unbind" + " " + the count string formatted
            // with 3.
            onSelectionChangeListener = UnbindDeviceAdapter.OnSelectionChangeListener { selectedCount ->
                binding.tvUnbind.isEnabled = selectedCount > 0
                val unitText =
                    getString(R.string.unbind_selected_count_with_unit, selectedCount)
                binding.tvUnbind.text = getString(R.string.txt_unbind) + " " + unitText
            }
        }
    }

    private var titleBean: TitleBean? = null

    override fun initBinding() {
        binding.rvList.layoutManager = LinearLayoutManager(binding.rvList.context)
        binding.rvList.adapter = deviceAdapter
        binding.rvList.addItemDecoration(UnbindDeviceItemDecoration(deviceAdapter))
        binding.tvUnbind.setOnClickListener {
            // Blocks a second tap for 300 ms so that a quick double tap cannot open two confirm
            // dialogs.
            it.isClickable = false
            showConfirmDialog()
            it.postDelayed({ it.isClickable = true }, 300)
        }
    }

    override fun initTitle(): TitleBean? {
        // The edit action starts hidden and only becomes visible once a non-empty list arrives.
        titleBean = setCommTitle(getString(R.string.txt_unbind_device))?.apply {
            rightTitle = getString(R.string.txt_edit)
            rightListener = View.OnClickListener { enterEditMode() }
            rightTextVisibility = View.GONE
        }
        return titleBean
    }

    override fun initViewModel() {
        // Each emission is a Result. The loading dialog is dismissed first, whatever the outcome.
        // A null or empty list goes to showEmpty, which hides the edit action.
        unbindViewModel.deviceUnbindListLiveData.observe(this) { result ->
            // 关闭loading框
            TclDialog.dismissLoading()

            result.onSuccess { list ->
                if (!list.isNullOrEmpty()) {
                    showSuccess()
                    // 推迟数据设置
                    binding.rvList.post {
                        deviceAdapter.setData(list)
                        titleBean?.rightTitle = getString(R.string.txt_edit)
                        titleBean?.rightListener = View.OnClickListener { enterEditMode() }
                        titleBean?.rightTextVisibility = View.VISIBLE
                        updateTitle(titleBean)
                    }
                } else {
                    showEmpty()
                }
            }.onFailure {
                showError()
            }
        }
        // Same pattern as the device list, but it fills gatewayAdapter directly, without posting.
        // addDataListWithClear replaces the old contents rather than appending.
        unbindViewModel.gatewaysLiveData.observe(this) { result ->
            // 关闭loading框
            TclDialog.dismissLoading()

            result.onSuccess { list ->
                if (!list.isNullOrEmpty()) {
                    showSuccess()
                    gatewayAdapter.addDataListWithClear(list)
                    titleBean?.rightTitle = getString(R.string.txt_edit)
                    titleBean?.rightListener = View.OnClickListener { enterEditMode() }
                    titleBean?.rightTextVisibility = View.VISIBLE
                    updateTitle(titleBean)
                } else {
                    showEmpty()
                }
            }.onFailure {
                showError()
            }
        }
        unbindViewModel.unbindResultLiveData.observe(this) { result ->
            result.onSuccess {
                // 延迟1秒发送通知
                BackgroundExecutor.runDelayed(1000) {
                    runOnUiThread {
                        CommonLifecycleHelper.instance.notifyDeviceFragmentDestroyed()
                    }
                }

                appProjectViewModel.selectedProjectLiveData.value?.let { project ->
                    project.id?.let { projectId ->
                        unbindViewModel.getDeviceUnbindList(projectId)
                    }
                }
            }.onFailure {
                ToastUtils.showToastRes(R.string.do_fail)
            }
        }

        // 设备解绑结果监听
        unbindViewModel.deviceUnbindResultLiveData.observe(this) { result ->
            // 关闭loading框
            TclDialog.dismissLoading()

            // On success the user gets a toast, the delayed notification and a reload of the list
            // for the selected project, and edit mode is left. Nothing is reloaded if no project
            // or project id is set.
            result.onSuccess {
                ToastUtils.showToast(getString(R.string.unbind_success))

                // 延迟1秒发送通知
                BackgroundExecutor.runDelayed(1000) {
                    runOnUiThread {
                        CommonLifecycleHelper.instance.notifyDeviceFragmentDestroyed()
                    }
                }

                // 刷新设备列表
                appProjectViewModel.selectedProjectLiveData.value?.let { project ->
                    project.id?.let { projectId ->
                        unbindViewModel.getDeviceUnbindList(projectId)
                    }
                }
                exitEditMode()
            }.onFailure { error ->
                ToastUtils.showToast(getErrorMessage(error))
            }
        }
    }

    /**
     * 获取错误信息
     */
    private fun getErrorMessage(error: Throwable?): String {
        // A null error, a null message or an empty message all fall back to the generic do_fail
        // text.
        return error?.message?.takeIf { it.isNotEmpty() } ?: getString(R.string.do_fail)
    }

    override fun loadData() {
        // The return inside the inner let leaves loadData, so showError is only reached when the
        // project or its id is null.
        appProjectViewModel.selectedProjectLiveData.value?.let { project ->
            project.id?.let { projectId ->
                showLoading()
                unbindViewModel.getDeviceUnbindList(projectId)
                return
            }
        }
        showError()
    }

    override fun getLoadSir(): LoadSir {
        // Registers the four page states that mLoadService can switch between, including the
        // LoadingCallback used by showLoading.
        return LoadSir.beginBuilder()
            .addCallback(EmptyCallback())
            .addCallback(ErrorCallback())
            .addCallback(HttpErrorCallback())
            .addCallback(LoadingCallback())
            .build()
    }

    override fun showEmpty() {
        mLoadService.showCallback(EmptyCallback::class.java)
        titleBean?.rightTextColor = getColor(com.dallatec.R.color.main_text_color_60)
        // The order matters: exitEditMode sets rightListener back to enterEditMode, so the
        // listener is cleared and the text hidden afterwards to keep the edit action disabled on
        // an empty page.
        exitEditMode()
        titleBean?.rightListener = null
        titleBean?.rightTextVisibility = View.GONE
        updateTitle(titleBean)
    }

    /**
     * The button is made visible but its enabled state is left as exitEditMode set it (false), so
     * it stays disabled until the selection listener reports a count above 0. The Cancel and
     * Complete title actions both lead back to exitEditMode.
     */
    private fun enterEditMode() {
        deviceAdapter.isSelectMode = true
        binding.tvUnbind.visibility = View.VISIBLE
        val unitText = getString(R.string.unbind_selected_count_with_unit, 0)
        binding.tvUnbind.text = getString(R.string.txt_unbind) + " " + unitText
        titleBean?.apply {
            rightTitle = getString(R.string.txt_complete)
            leftTitle = getString(R.string.txt_cancel)
            leftImgVisibility = View.GONE
            leftTextVisibility = View.VISIBLE
            leftListener = View.OnClickListener { exitEditMode() }
            rightListener = View.OnClickListener { exitEditMode() }
        }
        updateTitle(titleBean)
    }

    /**
     * Restores the back arrow and makes the left action call onBackPressed again.
     */
    private fun exitEditMode() {
        deviceAdapter.isSelectMode = false
        binding.tvUnbind.visibility = View.GONE
        binding.tvUnbind.isEnabled = false
        titleBean?.apply {
            rightTitle = getString(R.string.txt_edit)
            leftTitle = getString(R.string.txt_cancel)
            leftImgVisibility = View.VISIBLE
            leftTextVisibility = View.GONE
            leftListener = View.OnClickListener { onBackPressed() }
            rightListener = View.OnClickListener { enterEditMode() }
        }
        updateTitle(titleBean)
    }

    /**
     * 显示确认弹框
     */
    internal fun showConfirmDialog() {
        // The count passed to the dialog is the number of selected tree items, virtual items
        // included, so it can be larger than the number of ids finally sent.
        val selectedDevices = deviceAdapter.getSelectedDevices()
        if (selectedDevices.isEmpty()) {
            ToastUtils.showToast(getString(R.string.unbind_please_select_device))
            return
        }

        val selectedCount = selectedDevices.size
        // The first callback does nothing. The second re-reads the selection at confirm time
        // instead of reusing selectedDevices.
        UnbindConfirmDialog.newInstance(selectedCount, {
        }, {
            // 确认回调 - 从 deviceAdapter 获取选中的设备
            val devices = deviceAdapter.getSelectedDevices()
            
            
            // VirtualSystemItem entries add no id, null or empty ids are dropped, and distinct
            // removes repeats. For example, main device "a", sub device "a" and a virtual item
            // give ["a"]. If only virtual items are selected, the list is empty and no request is
            // sent.
            if (devices.isEmpty()) {
                ToastUtils.showToast(getString(R.string.unbind_please_select_device))
                return@newInstance
            }

            // 提取并校验设备id
            // 过滤掉重复的 deviceId
            val deviceIdList = devices.mapNotNull {
                (when (it) {
                    is UnbindDeviceTreeItem.MainDeviceItem -> it.device.deviceId
                    is UnbindDeviceTreeItem.SubDeviceItem -> it.subDevice.deviceId
                    is UnbindDeviceTreeItem.VirtualSystemItem -> null
                }).takeIf { !it.isNullOrEmpty() }
            }.distinct() // 去重

            
            devices.forEachIndexed { index, device ->
                val deviceId = when (device) {
                    is UnbindDeviceTreeItem.MainDeviceItem -> device.device.deviceId
                    is UnbindDeviceTreeItem.SubDeviceItem -> device.subDevice.deviceId
                    is UnbindDeviceTreeItem.VirtualSystemItem -> "ROOM_VIRTUAL"
                }
            }
            
            if (deviceIdList.isEmpty()) {
                ToastUtils.showToast(getString(R.string.unbind_device_id_empty))
                return@newInstance
            }

            // 显示loading框
            TclDialog.showLoading(this)

            // 调用API删除设备
            val currentProject = appProjectViewModel.selectedProjectLiveData.value
            // A project id that is missing or not numeric becomes null and is still passed on. The
            // loading dialog shown above is dismissed by the deviceUnbindResultLiveData observer.
            val tetId = currentProject?.id?.toLongOrNull()
            unbindViewModel.deviceUnbind(deviceIdList, tetId)
        }).show(supportFragmentManager, "UnbindConfirmDialog")
    }
}
