/*
 * Shows the billing entries for one project and bill status, with an optional year selector above
 * the list. Arguments supply the project id, the status, the year options and an index. When the
 * year list is present and non-empty, its first year becomes the selection, and tapping the year
 * area opens ChooseYearDialog. Picking a year updates the label and calls request, which asks
 * InvoiceViewModel for the list. The LiveData observer then switches between the list and an empty
 * view, and tapping a row opens the invoice detail route for that entry.
 */
package com.ralsadex.bminvoice.ui.fragment

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralsadex.raltavel.BaseFragment
import com.ralsadex.bminvoice.databinding.InvoiceFragmentListBinding
import com.ralsadex.bminvoice.model.BillingListItem
import com.ralsadex.bminvoice.ui.adapter.InvoiceListAdapter
import com.ralsadex.bminvoice.ui.dialog.ChooseYearDialog
import com.ralsadex.bminvoice.viewmodel.InvoiceViewModel
import route.nav.RouteNavigator

class InvoiceListFragment : BaseFragment<InvoiceFragmentListBinding>() {

    private val TAG = "InvoiceListFragment"

    private val viewModel by viewModels<InvoiceViewModel>()

    private var projectId = ""

    private var selectedYear = 0

    private var billStatus = 0

    private var index = 0

    override fun initBinding() {
        arguments?.run {
            // Missing keys keep the current defaults: an empty projectId and zero for status and
            // index. A missing year list leaves optionalYears null.
            projectId = getString("projectId") ?: projectId
            billStatus = getInt("status", billStatus)
            optionalYears = getIntegerArrayList("optionalYears")
            index = getInt("index", index)
        }

        Log.i(TAG, "initBinding: billStatus = $index, optionalYears = $optionalYears")

        optionalYears?.run {
            if (isNotEmpty()) {
                mBinding.groupYear.visibility = View.VISIBLE

                // Sets the first year as the initial selection without sending a request.
                refreshYear(first())

                // Clicks are disabled for 300 ms to ignore repeated taps
                val vYearBg = mBinding.vYearBg
                vYearBg.setOnClickListener {
                    vYearBg.isClickable = false
                    showYearPicker()
                    vYearBg.postDelayed({ vYearBg.isClickable = true }, 300L)
                }
            } else {
                mBinding.groupYear.visibility = View.GONE
            }
        } ?: let { mBinding.groupYear.visibility = View.GONE }

        mBinding.rvInvoiceList.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@InvoiceListFragment.adapter
        }
    }

    /**
     * When this is null or empty, the year group is hidden and selectedYear stays 0, so request
     * sends 0 as the year.
     */
    private var optionalYears: ArrayList<Int>? = null

    private fun showYearPicker() {
        optionalYears?.run {
            val dialog = ChooseYearDialog()
            dialog.setYearList(toList())
            dialog.setCurSelectedYear(selectedYear)
            // Only called for a year that is in the list. The label is updated before request
            // runs, so the request uses the new year.
            dialog.setOnYearSelectedListener {
                refreshYear(it)
                request()
            }
            dialog.show(childFragmentManager, "ChooseYearDialog")
        }
    }

    override fun initViewModel() {
        viewModel.billingListLiveData.observe(this) {
            val result = it.getOrNull()
            if (it.isSuccess) {
                result as List<BillingListItem>
                Log.i(TAG, "initViewModel: status = $index, list = $result")
                // An empty success shows the empty view but does not clear the adapter, so older
                // rows stay in it while the list is hidden.
                if (result!!.isNotEmpty()) {
                    adapter.setList(result)
                    showEmptyView(false)
                } else {
                    showEmptyView(true)
                }
            }
            // Any failure hides the list and shows the empty view instead.
            if (it.exceptionOrNull() != null) {
                showEmptyView(true)
            }
        }
    }

    private fun refreshYear(year: Int) {
        selectedYear = year
        mBinding.tvYearText.setText(selectedYear.toString())
    }

    private fun showEmptyView(isShow: Boolean) {
        mBinding.rvInvoiceList.visibility = if (isShow) View.GONE else View.VISIBLE
        mBinding.tvEmpty.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * Built on first access in initBinding. The click handler reads projectId at click time and
     * passes the row's billingPeriod and billingId to the detail route.
     */
    private val adapter by lazy {
        InvoiceListAdapter().apply {
            setOnItemClickListener { adapter, _, position ->
                val item = adapter.getItem(position)
                item?.run {
                    item as BillingListItem
                    RouteNavigator.build("/invoice/detail")
                        .withParam("projectId", projectId)
                        .withParam("period", item.billingPeriod)
                        .withParam("billingId", item.billingId)
                        .navigate(requireContext())
                }
            }
        }
    }

    override fun loadData() {
        // Only marks the page as loaded; the list itself is fetched through request.
        showSuccess()
    }

    fun request() {
        Log.i(TAG, "request: projectId = $projectId, year = $selectedYear, status = $billStatus")

        viewModel.getBillingList(projectId, selectedYear, billStatus)
    }
}
