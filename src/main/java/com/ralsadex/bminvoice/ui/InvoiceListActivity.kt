/*
 * Shows a project's invoices either as one page or as three status pages, depending on userType.
 * initTitle copies projectId, userType and optionalYears from the intent into fields, and
 * initBinding then builds the pages from those fields, so the extras must be read first. Each page
 * is an InvoiceListFragment whose arguments carry the project, its index, its status and sometimes
 * the year list, and InvoicePagerAdapter holds the pages. When a page is selected, the tab labels
 * are restyled and that page's fragment is asked to request its data.
 */
package com.ralsadex.bminvoice.ui

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.core.widget.TextViewCompat
import androidx.viewpager2.widget.ViewPager2

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayoutMediator
import com.ralsadex.raltavel.BaseActivity
import com.ralsadex.raltavel.bean.TitleBean
import com.ralsadex.raltavel.ktx.setCommTitle
import com.ralsadex.bminvoice.R
import com.ralsadex.bminvoice.databinding.InvoiceActivityListBinding
import com.ralsadex.bminvoice.ui.adapter.InvoicePagerAdapter
import com.ralsadex.bminvoice.ui.fragment.InvoiceListFragment

import util.InvoiceFormatter

@Route(path = "/invoice/list")
class InvoiceListActivity : BaseActivity<InvoiceActivityListBinding>() {
    private val TAG = "InvoiceListActivity"
    private var projectId = ""
    /**
     * 1 builds a single prepaid page with the tabs hidden, and 2 builds three tabbed recurring
     * pages; any other value builds no pager.
     */
    private var userType = 1
    private var optionalYear = arrayListOf<Int>()
    /**
     * Set by one of the two init...ViewPager methods just before initViewPager reads it; reading
     * it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var pagerAdapter: InvoicePagerAdapter

    private fun dealUserType(type: Int) {
        when (type) {
            1 -> {
                //Prepaid
                binding.tabLayout.visibility = View.GONE
                initPrepaidViewPager()
            }

            2 -> {
                //Recurring
                initRecurringViewPager()
                // The pager needs its adapter before the mediator is attached, because
                // TabLayoutMediator.attach() throws on a ViewPager2 with no adapter.
                initRecurringTabLayout()
                binding.tabLayout.visibility = View.VISIBLE
            }
        }
    }

    private fun initPrepaidViewPager() {
        pagerAdapter = InvoicePagerAdapter(this, listOf(getFragmentByStatus(0, 0, true)))
        initViewPager()
    }

    /**
     * The year list goes into the arguments only when needYears is true, which holds for the
     * prepaid page and for the recurring page with status 2.
     */
    private fun getFragmentByStatus(
        index: Int,
        status: Int,
        needYears: Boolean
    ): InvoiceListFragment {
        val fragment = InvoiceListFragment()
        fragment.arguments = Bundle().apply {
            putString("projectId", projectId)
            putInt("index", index)
            putInt("status", status)
            if (needYears) {
                putIntegerArrayList("optionalYears", optionalYear)
            }
        }
        return fragment
    }

    private fun initRecurringTabLayout() {
        TabLayoutMediator(
            binding.tabLayout,
            binding.vpInvoice
        ) { tab, position ->
            tab.setCustomView(R.layout.invoice_layout_tab)
            tab.customView?.findViewById<TextView>(R.id.tabText)?.apply {
                // Styles the new tab by whether it is the page currently shown, so the tab for the
                // opening page starts in the selected style.
                this.updateTabTextStyle(position == binding.vpInvoice.currentItem)
                // Each tab is titled after the status its page requests
                when (position) {
                    0 -> {
                        text = InvoiceFormatter.statusTitle(1)
                    }

                    1 -> {
                        text = InvoiceFormatter.statusTitle(0)
                    }

                    2 -> {
                        text = InvoiceFormatter.statusTitle(2)
                    }

                    else -> {
                        text = ""
                    }
                }
            }
        }.attach()
    }

    private fun initRecurringViewPager() {
        // Page order fixes the status each tab shows, so reordering this list also requires
        // changing the title mapping in initRecurringTabLayout.
        val fragments = listOf(
            getFragmentByStatus(0, 1, false),
            getFragmentByStatus(1, 0, false),
            getFragmentByStatus(2, 2, true)
        )
        pagerAdapter = InvoicePagerAdapter(this, fragments)
        initViewPager()
    }

    private fun initViewPager() {
        binding.apply {
            vpInvoice.apply {
                adapter = pagerAdapter
                // Swiping is off, so in recurring mode the pages change only through the tab
                // clicks that the mediator wires up.
                isUserInputEnabled = false
                // There are at most three pages, so a limit of 2 keeps every page alive once it
                // has been created.
                offscreenPageLimit = 2
                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        Log.i(TAG, "onPageSelected: position = $position")
                        // Every selection, including a return to an earlier page, calls request()
                        // again; getFragment gives null for an out-of-range position, and the safe
                        // cast skips any fragment that is not a list fragment.
                        updateTabStyles(position)
                        (pagerAdapter.getFragment(position) as? InvoiceListFragment)?.request()
                    }
                })
            }
        }
    }

    private fun updateTabStyles(selectedPosition: Int) {
        // Walks every tab and styles only the tab at selectedPosition as selected, and all the
        // others as unselected.
        for (i in 0 until binding.tabLayout.tabCount) {
            val tab = binding.tabLayout.getTabAt(i)
            tab?.customView?.findViewById<TextView>(R.id.tabText)?.apply {
                updateTabTextStyle(i == selectedPosition)
            }
        }
    }

    private fun TextView.updateTabTextStyle(isSelected: Boolean) {
        if (isSelected) {
            TextViewCompat.setTextAppearance(this, R.style.InvoiceTabSelectedStyle)
        } else {
            TextViewCompat.setTextAppearance(this, R.style.InvoiceTabUnSelectedStyle)
        }
    }

    override fun initViewModel() {

    }

    override fun loadData() {

    }

    override fun initBinding() {
        // Relies on the fields that initTitle has already filled from the intent.
        dealUserType(userType)
        showSuccess()
    }

    override fun initTitle(): TitleBean {
        intent?.apply {
            // Each extra falls back to the field's current value; for example, a missing userType
            // keeps 1 and gives the prepaid layout.
            projectId = getStringExtra("projectId") ?: projectId
            userType = getIntExtra("userType", userType)
            optionalYear =
                getIntegerArrayListExtra("optionalYears") ?: optionalYear

        }
        return setCommTitle(getString(com.ZalleNia.R.string.txt_invoice))
    }

}
