/*
 * Shows one bill's detail screen: loadData asks the view model for the bill by the project and
 * billing ids read from the intent, and the observer in initViewModel stores the result, fills the
 * header and fills the list. dealResult fills one of two power layouts depending on energyRule.
 * updateTabContent swaps the device count, total and list rows between the tenant and shared
 * electricity details as the two custom tabs are selected. currentBillingDetail is shared state,
 * so tab switches do nothing until a load has succeeded. Scrolling the app bar fades the title
 * background in and the detail background out.
 */
package com.ralsadex.bminvoice.ui

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.ZalleNia.R.string
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.StringUtils
import com.alvirio.R.drawable
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.dallatec.R.color
import com.ralsadex.raltavel.BaseActivity
import com.ralsadex.raltavel.bean.TitleBean
import com.ralsadex.raltavel.ktx.setCommTitle
import com.ralsadex.bminvoice.R.style
import com.ralsadex.bminvoice.databinding.InvoiceActivityDetailBinding
import com.ralsadex.bminvoice.databinding.InvoiceLayoutDetailTabBinding
import com.ralsadex.bminvoice.model.BillingDetailData
import com.ralsadex.bminvoice.ui.adapter.InvoiceDetailAdapter
import com.ralsadex.bminvoice.viewmodel.InvoiceViewModel
import util.InvoiceFormatter
import dallatec.utils.PxConvert

/**
 * 账单详情
 */
@Route(path = "/invoice/detail")
class InvoiceDetailActivity : BaseActivity<InvoiceActivityDetailBinding>() {

    private val viewmodel: InvoiceViewModel by viewModels()
    private var projectId = ""
    private var billingId = ""
    private var period = ""//账单时间
    /**
     * Kept as a field so the scroll listener can change bgColor on the same object and publish it
     * again.
     */
    private lateinit var titleBean: TitleBean
    private lateinit var detailAdapter: InvoiceDetailAdapter
    /**
     * Stays null until the first successful load, and updateTabContent checks it before using it.
     */
    private var currentBillingDetail: BillingDetailData? = null


    /**
     * Inflates a fresh tab layout and styles it at once, so the first tab starts looking selected
     * before any listener runs.
     */
    private fun createTabView(text: String, isSelected: Boolean): View {
        val tabBinding = InvoiceLayoutDetailTabBinding.inflate(layoutInflater)
        tabBinding.tabText.text = text
        updateTabTextStyle(tabBinding.tabText, isSelected)
        return tabBinding.root
    }

    /**
     * An energyRule of 0 shows the simple layout, and any other value shows the balance layout. In
     * each pair from formatElectricity, first goes into the value text and second is formatted
     * into the description string.
     */
    private fun dealResult(data: BillingDetailData) {
        binding.apply {
            tvMoney.text=data.thousandthBillingAmount
            val deviceElectricity=InvoiceFormatter.formatElectricity(data.electricityUsage)
            val sharedElectricity=InvoiceFormatter.formatElectricity(data.electricityShared)
            if (data.energyRule==0){
                layoutBalancePower.root.visibility = View.GONE
                layoutSimplePower.root.visibility = View.VISIBLE
                layoutSimplePower.tvDeviceElectricity.text=deviceElectricity.first
                layoutSimplePower.tvDeviceElectricityDesc.text=getString(
                    string.device_electricity_desc,
                    deviceElectricity.second
                )
                layoutSimplePower.tvSharedElectricity.text=sharedElectricity.first
                layoutSimplePower.tvSharedElectricityDesc.text=getString(
                    string.shared_electricity_desc,
                    sharedElectricity.second
                )
            }else{
                layoutSimplePower.root.visibility = View.GONE
                layoutBalancePower.root.visibility = View.VISIBLE
                // Hidden on every call, so the label shows only when tenantAmountHighLight is 1
                // and energyRule is 1 together.
                layoutBalancePower.tvStoppedLabel.visibility = View.GONE
                // Both branches set the colour, so a later result never keeps the colour from an
                // earlier one.
                if (data.tenantAmountHighLight==1){
                    layoutBalancePower.tvBalance.setTextColor(getColor(color.color_FF4040))
                    if (data.energyRule==1){
                        layoutBalancePower.tvStoppedLabel.visibility = View.VISIBLE
                    }
                }else{
                    layoutBalancePower.tvBalance.setTextColor(getColor(color.color_000000))
                }
                layoutBalancePower.tvBalance.text=data.thousandthBillingAmount
                layoutBalancePower.tvDeviceElectricity.text=deviceElectricity.first
                layoutBalancePower.tvDeviceElectricityDesc.text=getString(
                    string.device_electricity_desc,
                    deviceElectricity.second
                )
                layoutBalancePower.tvSharedElectricity.text=sharedElectricity.first
                layoutBalancePower.tvSharedElectricityDesc.text=getString(
                    string.shared_electricity_desc,
                    sharedElectricity.second
                )
            }
        }
    }

    private fun initRecyclerView() {
        detailAdapter = InvoiceDetailAdapter()
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@InvoiceDetailActivity)
            adapter = detailAdapter
        }
    }

    private fun initTabLayout() {
        binding.tabLayout.apply {
            val tab1 = newTab()
            val tab2 = newTab()
            tab1.customView = createTabView(getString(string.txt_invoice_device_detail), true)
            tab2.customView = createTabView(getString(string.txt_invoice_common_detail), false)
            addTab(tab1)
            addTab(tab2)
            // Selection restyles both the new and the old tab and swaps the content, while
            // reselecting the current tab does nothing.
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    updateTabStyle(tab, true)
                    // Positions follow the addTab order: 0 is the device tab and 1 is the common
                    // tab.
                    tab?.let { updateTabContent(it.position) }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    updateTabStyle(tab, false)
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })
        }
    }

    /**
     * Picks the tenant detail for position 0 or any unknown position, and the shared detail for
     * position 1, then pushes its rows into the adapter.
     */
    private fun updateTabContent(tabPosition: Int) {
        currentBillingDetail?.let { data ->

            val currentDetail = when (tabPosition) {
                0 -> data.tenantElectricityDetail
                1 -> data.sharedElectricityDetail
                else -> data.tenantElectricityDetail
            }

            binding.apply {
                tvDeviceAccount.text =
                    StringUtils.getString(string.txt_invoice_device_count, currentDetail.deviceCount)
                tvTotalMoney.text =
                    StringUtils.getString(string.txt_invoice_energy_money, currentDetail.billingAmount)
                detailAdapter.updateData(currentDetail.deviceElectricityDetailList)
            }
        }
    }

    private fun updateTabStyle(tab: TabLayout.Tab?, isSelected: Boolean) {
        tab?.customView?.let { view ->
            InvoiceLayoutDetailTabBinding.bind(view).apply {
                updateTabTextStyle(tabText, isSelected)
            }
        }
    }

    private fun updateTabTextStyle(textView: TextView, isSelected: Boolean) {
        if (isSelected) {
            textView.setTextAppearance(style.InvoiceTabSelectedStyle)
            textView.background = getDrawable(drawable.comm_bg_white_21dp)
        } else {
            textView.setTextAppearance(style.InvoiceTabUnSelectedStyle)
            // Clearing the background removes the drawable that the selected style set.
            textView.background = null
        }
    }

    override fun initBinding() {
        // Loading stays shown until the observer calls showSuccess or showError.
        showLoading()
        initRecyclerView()
        initTabLayout()
        val maxScrollDistance = PxConvert.dp2px(44f)
        binding.layoutAppBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            val progress = (-verticalOffset.toFloat() / maxScrollDistance).coerceIn(0f, 1f)
            val alpha = (progress * 255).toInt()
            val color = Color.argb(alpha, 255, 255, 255)
            // The listener relies on initTitle having set titleBean before the first offset
            // change.
            titleBean.bgColor = color
            binding.detailBg.alpha = 1 - progress
            // The same object is assigned again so that observers of the title LiveData get the
            // new colour.
            toolbarViewModel.titleLiveData.value = titleBean
        })
    }

    override fun initTitle(): TitleBean {
        intent?.let {
            // A missing extra keeps the field's current value instead of storing null.
            projectId = it.getStringExtra("projectId") ?: projectId
            billingId = it.getStringExtra("billingId") ?: billingId
            period=it.getStringExtra("period")?:period
        }
        // The title starts with bgColor 0, and the scroll listener replaces that as the app bar
        // moves.
        titleBean = setCommTitle("$period ${getString(string.txt_invoice)}", bgColor = 0)
        return titleBean
    }

    override fun initViewModel() {
        viewmodel.billingDetailLiveData.observe(this, Observer { result ->
            if (result.isSuccess){
                showSuccess()
                // getOrThrow cannot throw here because isSuccess was checked first.
                val data=result.getOrThrow()
                currentBillingDetail=data
                dealResult(data)
                // The list always shows position 0's details after a successful load.
                updateTabContent(0)
            }
            // The failure case is checked on its own, so a failed result shows the error state.
            result.exceptionOrNull()?.let {
                showError()
            }
        })
    }

    override fun loadData() {
        // Uses the ids filled in by initTitle, so it needs initTitle to have run first.
        viewmodel.getBillingDetail(projectId, billingId)
    }
}
