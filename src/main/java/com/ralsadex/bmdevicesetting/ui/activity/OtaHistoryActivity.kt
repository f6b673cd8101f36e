/*
 * Shows a device's OTA history as a list: loadData reads the deviceId extra and asks
 * OtaHistoryViewModel for the records, and the observer set up in initViewModel turns the
 * resulting Result into an empty page or a filled list. A blank id goes straight to the error
 * state without a request, while a failed or null result shows the empty state instead. The
 * RecyclerView uses a vertical LinearLayoutManager and an item decoration that pads only the first
 * row.
 */
package com.ralsadex.bmdevicesetting.ui.activity

import android.graphics.Rect
import android.text.TextUtils
import android.view.View

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ZalleNia.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.ralsadex.raltavel.BaseActivity
import com.ralsadex.raltavel.bean.TitleBean
import com.ralsadex.raltavel.ktx.setCommTitle
import com.ralsadex.bmdevicesetting.databinding.DevicesettingActivityOtaHistoryBinding
import com.ralsadex.bmdevicesetting.ui.adapter.OtaHistoryAdapter
import com.ralsadex.bmdevicesetting.viewmodel.OtaHistoryViewModel

import dallatec.utils.PxConvert

@Route(path = "/iot/ota_device_history")
class OtaHistoryActivity : BaseActivity<DevicesettingActivityOtaHistoryBinding>() {

    /**
     * The adapter is created on first access, with no locking.
     */
    private val historyAdapter by lazy(LazyThreadSafetyMode.NONE) {
        OtaHistoryAdapter()
    }
    private val historyViewModel: OtaHistoryViewModel by viewModels()

    override fun initBinding() {
        binding.rvHistory.apply {
            adapter = historyAdapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Only the row at adapter position 0 gets 9 dp of top space, so the gap sits
                    // above the list rather than between rows.
                    if (parent.adapter != null && parent.getChildAdapterPosition(view) == 0) {
                        outRect.top = PxConvert.dp2px(9f)
                    }
                }
            })
        }
    }

    override fun initTitle(): TitleBean {
        return setCommTitle(getString(R.string.iot_device_ota_history))
    }

    override fun initViewModel() {
        historyViewModel.getHistoryLiveData().observe(this) {
            if (it.isFailure) {
                showEmpty()
            } else {
                val data = it.getOrNull()
                if (data == null) {
                    showEmpty()
                } else {
                    showSuccess()
                    historyAdapter.addDataListWithClear(data)
                }
            }
        }
    }

    override fun loadData() {
        showLoading()
        val deviceId = intent.getStringExtra("deviceId")
        // TextUtils.isEmpty is true for null as well as for an empty string, so the non-null
        // assertion below only runs on a non-empty id.
        if (TextUtils.isEmpty(deviceId)) {
            showError()
        } else {
            historyViewModel.getDeviceOtaHistory(deviceId!!)
        }
    }

    override fun shouldShowFullTitle(): Boolean {
        return true
    }

}
