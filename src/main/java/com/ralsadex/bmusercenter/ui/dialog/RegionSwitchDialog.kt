/*
 * Shows a bottom dialog listing the regions from the host configuration and reports the confirmed
 * choice through OnRegionSelectedListener. The caller sets the current region code and the
 * listener before the dialog builds its views, because initBinding builds the list and the default
 * selection from that code. Taps in the list only move the adapter's selection. Nothing is
 * reported until confirm, and cancel dismisses without a callback.
 */
package com.ralsadex.bmusercenter.ui.dialog

import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.ZalleNia.R
import com.mibemex.R.style
import com.blankj.utilcode.util.StringUtils
import com.ralsadex.bmusercenter.adapter.RegionSwitchAdapter
import com.ralsadex.bmusercenter.databinding.UsercenterDialogRegionSwitchBinding
import com.ralsadex.libregion.HostHelper
import com.ralsadex.libregion.bean.RegionType
import com.syroza.mibemex.base.BaseDialogFragment
import dallatec.utils.PxConvert
import region.RegionItem

class RegionSwitchDialog : BaseDialogFragment<UsercenterDialogRegionSwitchBinding>() {

    private lateinit var adapter: RegionSwitchAdapter
    private var listener: OnRegionSelectedListener? = null
    /**
     * Filled by loadRegionData and holds only regions that have a display name.
     */
    private var regionList: List<RegionItem> = emptyList()
    private var selectedRegionCode: String = ""


    interface OnRegionSelectedListener {
        fun onRegionSelected(regionCode: String, regionName: String)
    }

    override fun initBinding() {
        // Runs first because the default index below searches regionList.
        loadRegionData()
        mBinding.rvRegionList.layoutManager = LinearLayoutManager(requireContext())

        // 设置默认选中的地区
        val defaultIndex = regionList.indexOfFirst { it.regionCode == selectedRegionCode }
            .takeIf { it >= 0 } ?: 0

        // If no region matches the selected code, indexOfFirst gives -1 and the first row, index
        // 0, is preselected.
        adapter = RegionSwitchAdapter(regionList, defaultIndex) { regionItem ->
            val index = regionList.indexOfFirst { it.regionCode == regionItem.regionCode }
            adapter.setSelectedPosition(index)
        }

        mBinding.rvRegionList.adapter = adapter

        mBinding.tvCancel.setOnClickListener { view ->
            view?.isClickable = false
            // Clicks are turned off during dismissal and turned back on after 300 ms, so a quick
            // second tap does nothing.
            dismiss()
            view?.postDelayed({
                view.isClickable = true
            }, 300)
        }

        mBinding.tvConfirm.setOnClickListener { view ->
            view?.isClickable = false
            val selectedItem = adapter.getSelectedItem()
            // The listener is only called when the adapter has a selected item; the dialog closes
            // either way.
            selectedItem?.let {
                listener?.onRegionSelected(it.regionCode, it.regionName)
            }
            dismiss()
            view?.postDelayed({
                view.isClickable = true
            }, 300)
        }
    }

    override fun initLayoutParams(): WindowManager.LayoutParams {
        return setBottomHeightLp(PxConvert.dp2px(600f))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style is in place before the dialog window is created.
        setStyle(STYLE_NORMAL, style.ActionSheetDialogStyle)
    }

    private fun loadRegionData() {
        // 获取地区与国家的映射
        val regionCountryMap = HostHelper.getCountryConfigMap()
        Log.i(TAG, "regionCountryMap size = ${regionCountryMap.size}")


        // 转换为RegionItem列表
        regionList = regionCountryMap.map { (regionCode, _) ->
            val regionName = when (regionCode) {
                RegionType.EU.accountCode -> StringUtils.getString(R.string.txt_region_FR)
                RegionType.SG.accountCode -> StringUtils.getString(R.string.txt_region_SG)
                else -> ""
            }

            val isSelected = regionCode == selectedRegionCode
            RegionItem(regionCode, regionName, isSelected)
        }

        regionList = regionList.filter { it.regionName.isNotEmpty() }

        Log.i(TAG, "RegionSwitchDialog: regionList size = ${regionList.size}")
        regionList.forEach { region ->
            Log.i(TAG, "RegionSwitchDialog: region = ${region.regionCode}, name = ${region.regionName}")
        }

    }

    companion object {
        private const val TAG = "RegionSwitchDialog"
    }

    fun setOnRegionSelectedListener(listener: OnRegionSelectedListener) {
        this.listener = listener
    }

    /**
     * 设置当前选中的地区代码
     *
     * @param regionCode 地区代码
     */
    fun setSelectedRegion(regionCode: String) {
        // Only read when the list is built, so calling this after the dialog has built its views
        // does not move the selection.
        this.selectedRegionCode = regionCode
    }
}
