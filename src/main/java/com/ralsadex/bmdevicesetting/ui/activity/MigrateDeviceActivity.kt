/*
 * Shows a list of devices that can be moved to another project, lets the user pick some in an edit
 * mode and sends them to a chosen project. loadData asks the view model for the list, and the
 * observer on migrateDeviceResultLiveData either fills the adapter or shows the empty layout. The
 * migrate button opens MigrateProjectDialog, whose callback shows a loading dialog and calls
 * migrateDevice; a successful migration reloads the list, so loading is dismissed only when the
 * reloaded list arrives. Edit mode is held by the adapter's isSelectMode, and enterEditMode and
 * exitEditMode switch the title views to match.
 */
package com.ralsadex.bmdevicesetting.ui.activity

import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.ZalleNia.R.string
import com.alibaba.android.arouter.facade.annotation.Route
import com.dallatec.R.color
import com.ralsadex.raltavel.BaseActivity
import com.ralsadex.bmdevicesetting.databinding.DevicesettingActivityDeviceMigrateBinding
import com.ralsadex.bmdevicesetting.ui.adapter.MigrateDeviceAdapter
import com.ralsadex.bmdevicesetting.ui.dialog.MigrateHelperDialog
import com.ralsadex.bmdevicesetting.ui.dialog.MigrateProjectDialog
import com.ralsadex.bmdevicesetting.viewmodel.MigrateDeviceViewModel
import com.syroza.mibemex.core.TclDialog
import dallatec.utils.PxConvert
import dallatec.utils.StatusBarUtil
import ui.ToastUtils

@Route(path = "/devicesetting/migrateDevice")
class MigrateDeviceActivity :
    BaseActivity<DevicesettingActivityDeviceMigrateBinding>() {

    private val migrateDeviceViewModel by viewModels<MigrateDeviceViewModel>()

    /**
     * The migrate button is enabled only while at least one item is selected; deselecting the last
     * item disables it again.
     */
    private val deviceAdapter by lazy(LazyThreadSafetyMode.NONE) {
        MigrateDeviceAdapter().apply {
            itemSelectedCallback = {
                binding.btnMigrate.isEnabled = getSelectList().isNotEmpty()
            }
        }
    }

    /**
     * 进入编辑模式
     */
    private fun enterEditMode() {
        binding.leftImg.visibility = View.GONE
        binding.leftText.visibility = View.VISIBLE
        // rightText works as a toggle, so after this change its next tap finds isSelectMode true
        // and leaves edit mode.
        binding.rightText.text = getString(string.txt_complete)
        binding.btnMigrate.visibility = View.VISIBLE
        deviceAdapter.enterSelectMode()
    }

    /**
     * 退出编辑模式
     */
    private fun exitEditMode() {
        binding.leftImg.visibility = View.VISIBLE
        binding.leftText.visibility = View.GONE
        binding.btnMigrate.visibility = View.GONE
        binding.rightText.text = getString(string.txt_edit)
        deviceAdapter.exitSelectMode()
    }

    private fun initContentUi() {
        binding.btnMigrate.apply {
            setOnClickListener {
                // Each click handler here and in initTitleClick blocks its view for 300 ms, so a
                // double tap cannot open two dialogs or run the action twice.
                isClickable = false
                showMigrateDialog()
                postDelayed({
                    isClickable = true
                }, 300)
            }

        }
        binding.rvDevice.apply {
            layoutManager =
                LinearLayoutManager(context)
            adapter = deviceAdapter
        }
    }

    private fun initTitleClick() {
        binding.leftImg.setOnClickListener {
            it.isClickable = false
            onBackPressed()
            it.postDelayed({
                it.isClickable = true
            }, 300)
        }
        binding.ivHelper.setOnClickListener {
            it.isClickable = false
            showHelperDialog()
            it.postDelayed({
                it.isClickable = true
            }, 300)
        }
        binding.rightText.setOnClickListener {
            it.isClickable = false
            // The choice follows the adapter's state, not the label text.
            if (deviceAdapter.isSelectMode) {
                exitEditMode()
            } else {
                enterEditMode()
            }
            it.postDelayed({
                it.isClickable = true
            }, 300)
        }
        binding.leftText.setOnClickListener {
            it.isClickable = false
            exitEditMode()
            it.postDelayed({
                it.isClickable = true
            }, 300)
        }
    }

    private fun showHelperDialog() {
        MigrateHelperDialog().show(supportFragmentManager, "MigrateHelperDialog")
    }

    private fun showMigrateDialog() {
        MigrateProjectDialog().apply {
            migrateClickCallBack = { projectId ->
                this@MigrateDeviceActivity.let {
                    // The selection is read when a project is confirmed, not when the dialog
                    // opened.
                    val migrateList = deviceAdapter.getSelectList()
                    // This loading dialog is dismissed by one of the two observers in
                    // initViewModel.
                    TclDialog.showLoading(it)
                    migrateDeviceViewModel.migrateDevice(projectId, migrateList)
                }
            }
        }.show(supportFragmentManager, "MigrateProjectDialog")
    }

    override fun initBinding() {
        val statusBarHeight = StatusBarUtil.getStatusBarHeight(this)
        val layoutParam = binding.clTitle.layoutParams
        // The title bar is 44 dp plus the status bar height; for example, at density 3 with a 72
        // px status bar that gives 132 + 72 = 204 px. The top padding keeps the title content
        // below the status bar.
        layoutParam.height = PxConvert.dp2px(44f) + statusBarHeight
        binding.clTitle.setPadding(0, statusBarHeight, 0, 0)
        binding.clTitle.layoutParams = layoutParam
        initTitleClick()
        initContentUi()
    }

    override fun initViewModel() {
        migrateDeviceViewModel.migrateDeviceResultLiveData.observe(this) { result ->
            TclDialog.dismissLoading()
            // Every list result, including the reload after a migration, leaves edit mode before
            // the new data is shown.
            exitEditMode()
            if (result.isSuccess) {
                result.getOrNull().let {
                    if (!it.isNullOrEmpty()) {
                        binding.rightText.visibility = View.VISIBLE
                        binding.rightText.isEnabled = true
                        binding.rightText.setTextColor(getColor(color.main_text_color))
                        // A non-empty list replaces the adapter contents and makes the Edit text
                        // usable.
                        deviceAdapter.addDataListWithClear(it)
                    } else {
                        // An empty list hides the content, shows the empty layout, and greys out
                        // and hides the Edit text.
                        binding.clContent.visibility = View.GONE
                        binding.emptyLayout.root.visibility = View.VISIBLE
                        binding.rightText.isEnabled = false
                        binding.rightText.setTextColor(getColor(color.main_text_color_60))
                        binding.rightText.visibility = View.GONE
                    }
                }

            } else {
                // On failure the empty layout is shown too, but rightText stays visible, only
                // disabled.
                binding.clContent.visibility = View.GONE
                binding.emptyLayout.root.visibility = View.VISIBLE
                binding.rightText.isEnabled = false
                binding.rightText.setTextColor(getColor(color.main_text_color_60))
            }
        }
        migrateDeviceViewModel.migrateResultLiveData.observe(this) { result ->
            if (result.isSuccess) {
                ToastUtils.showToastRes(string.txt_migrate_success)
                // Loading stays up until this reload reaches the list observer.
                migrateDeviceViewModel.loadMigrateDeviceList()
            } else {
                // Loading is dismissed here because a failed migration triggers no reload.
                TclDialog.dismissLoading()
                ToastUtils.showToastRes(string.txt_migrate_fail)
            }
        }
    }

    override fun loadData() {
        showSuccess()
        migrateDeviceViewModel.loadMigrateDeviceList()
    }
}
