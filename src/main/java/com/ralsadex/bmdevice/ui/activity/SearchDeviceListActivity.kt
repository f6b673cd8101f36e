/*
 * Runs the device search screen: a keyboard search action sends the trimmed keyword to the view
 * model, which records it and loads result pages that this activity observes. Keyword history is
 * shown as wrapping chips, and results fill a two-column grid. A refresh page replaces the grid, a
 * load-more page appends to it, and the page's no-more flag switches load-more on or off. The
 * cancel, clear-input and clear-history buttons each turn their clicks off for 300 ms after a tap.
 * The nested listener classes hold the activity and reach its private binding and view model
 * through it.
 */
package com.ralsadex.bmdevice.ui.activity

import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.KeyboardUtils
import com.ralsadex.raltavel.BaseActivity
import com.ralsadex.bmdevice.model.bean.DeviceEntity
import com.ralsadex.bmdevice.ui.adapter.DeviceAdapter
import com.ralsadex.bmdevice.ui.adapter.SearchHistoryAdapter
import com.ralsadex.bmdevice.ui.view.DeviceListGridSpacingItemDecoration
import com.ralsadex.bmdevice.utils.DeviceOtaHelper
import com.ralsadex.bmdevice.viewmodel.DeviceSearchViewModel
import com.ralsadex.bmdeviceui.databinding.ActivitySearchDeviceListBinding
import com.ralsadex.bmreact.utils.RnPathUtils
import com.ralsadex.flexbox.FlexDirection
import com.ralsadex.flexbox.FlexWrap
import com.ralsadex.flexbox.FlexboxLayoutManager
import com.ralsadex.flexbox.JustifyContent

/**
 * description: 设备搜索页面
 */
@Route(path = "/devicelist/search")
class SearchDeviceListActivity : BaseActivity<ActivitySearchDeviceListBinding>() {

    /**
     * Scoped to this activity. Its two LiveData streams are observed in initViewModel, and its
     * state is cleared in onPause only when the activity is finishing.
     */
    private val mSearchViewModel: DeviceSearchViewModel by viewModels()

    // 搜索输入历史记录
    private val mHistoryAdapter by lazy { SearchHistoryAdapter(HistoryItemClickListener(this)) }

    // 搜索结果适配器
    private val mDeviceAdapter by lazy { DeviceAdapter(this, DeviceItemClickListener(this)) }

    // OTA相关处理帮助类实例
    private val mDeviceOtaHelper by lazy { DeviceOtaHelper(this, this, null) }

    override fun initBinding() {
        // This first access builds the lazy helper, so it is created here and then follows this
        // activity's lifecycle events.
        lifecycle.addObserver(mDeviceOtaHelper)
        binding.searchHistory.rvSearchHistory.run {
            // Row direction with wrap and start alignment makes history keywords flow left to
            // right and break onto new lines.
            val flexboxLayoutManager = FlexboxLayoutManager(
                this@SearchDeviceListActivity
            )
            flexboxLayoutManager.flexDirection = FlexDirection.ROW
            flexboxLayoutManager.flexWrap = FlexWrap.WRAP
            flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
            layoutManager = flexboxLayoutManager
            adapter = mHistoryAdapter
        }
        binding.rvSearchResult.run {
            // The decoration's first argument, 2, equals this grid's span count.
            layoutManager = GridLayoutManager(this@SearchDeviceListActivity, 2)
            this.addItemDecoration(
                DeviceListGridSpacingItemDecoration(
                    2,
                    0,
                    false
                )
            )
            adapter = mDeviceAdapter
        }
        // Only the IME search action is consumed; any other action returns false so the default
        // editor handling still runs.
        binding.searchBar.etSearchContent.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideSoftInput(binding.searchBar.etSearchContent)
                // Text may be null, and then null is passed on; otherwise surrounding spaces are
                // cut, e.g. "  lamp " becomes "lamp".
                val searchContent = binding.searchBar.etSearchContent.text?.trim()
                mSearchViewModel.insertKeywordAndSearchDevices(this, searchContent?.toString())
                return@setOnEditorActionListener true
            }
            false
        }
        binding.searchBar.tvSearchCancel.setOnClickListener(
            SearchCancelClickListener(
                binding.searchBar.tvSearchCancel,
                300,
                this
            )
        )
        binding.searchBar.ivClear.setOnClickListener(
            ClearInputClickListener(
                binding.searchBar.ivClear,
                300,
                this
            )
        )
        binding.searchHistory.tvHistoryClear.setOnClickListener(
            HistoryClearClickListener(
                binding.searchHistory.tvHistoryClear,
                300,
                this
            )
        )
        binding.smartRefreshLayout.run {
            setOnRefreshListener { mSearchViewModel.searchDeviceForRefresh() }
            // Pull-to-refresh is off, so the refresh listener above does not fire from the
            // gesture.
            setEnableRefresh(false)
            // Load-more stays off until a result page reports that more pages follow.
            setEnableLoadMore(false)
            setOnLoadMoreListener { mSearchViewModel.searchDeviceForLoadMore() }
        }
        // 需要使用弹出键盘
        KeyboardUtils.showSoftInput(binding.searchBar.etSearchContent)
    }

    /**
     * Always hides the history panel; true shows the empty view instead of the result list, and
     * false shows the list.
     */
    private fun setDeviceEmptyViewVisible(isVisible: Boolean) {
        binding.searchHistory.clHistory.visibility = View.GONE
        binding.smartRefreshLayout.visibility = if (isVisible) View.GONE else View.VISIBLE
        binding.llEmpty.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Always hides the empty view; true shows history in place of the results, and false shows the
     * results.
     */
    private fun setSearchHistoryViewVisible(isVisible: Boolean) {
        binding.searchHistory.clHistory.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.smartRefreshLayout.visibility = if (isVisible) View.GONE else View.VISIBLE
        binding.llEmpty.visibility = View.GONE
    }

    override fun initViewModel() {
        // Null or empty history hides the panel and empties the chips. Non-empty data reaches the
        // adapter only while the panel is already visible, because this observer never shows the
        // panel itself.
        mSearchViewModel.searchHistoryData.observe(this, { data ->
            if (data.isNullOrEmpty()) {
                setSearchHistoryViewVisible(false)
                mHistoryAdapter.clear()
            } else {
                if (binding.searchHistory.clHistory.visibility == View.VISIBLE) {
                    mHistoryAdapter.addDataListWithClear(data)
                }
            }
        })
        // A failed Result gives a null page: both loading indicators are stopped and the empty
        // view is shown, while the load-more setting stays as it was.
        mSearchViewModel.onePageDisplayDevice.observe(this, { result ->
            val searchResult = result.getOrNull()
            val deviceList = searchResult?.beans
            if (searchResult == null) {
                binding.smartRefreshLayout.finishRefresh()
                binding.smartRefreshLayout.finishLoadMore()
                setDeviceEmptyViewVisible(true)
            } else {
                // Only a refresh page can show the empty view. A load-more page with zero beans,
                // e.g. a third page with none, keeps the items already in the grid.
                val isEmpty = when (searchResult.isRefresh) {
                    true -> deviceList.isNullOrEmpty()
                    false -> false
                }
                setDeviceEmptyViewVisible(isEmpty)
                if (searchResult.isRefresh) {
                    binding.smartRefreshLayout.finishRefresh()
                    // A null list on refresh still clears the grid, through the empty list passed
                    // here.
                    mDeviceAdapter.addDataListWithClear(deviceList ?: emptyList())
                } else {
                    binding.smartRefreshLayout.finishLoadMore()
                    if (!deviceList.isNullOrEmpty()) {
                        mDeviceAdapter.addDataList(deviceList)
                    }
                }
                // For example, isNoMore true turns load-more off, so pulling up at the end of the
                // list asks for no further page.
                binding.smartRefreshLayout.setEnableLoadMore(!searchResult.isNoMore)
            }
        })
    }

    override fun loadData() {
        mSearchViewModel.queryAllSearchHistory()
    }

    override fun onPause() {
        super.onPause()
        // The search state is cleared only when leaving for good, not when another screen, such as
        // a device page opened from a result, covers this one.
        if (this.isFinishing) {
            KeyboardUtils.hideSoftInput(binding.searchBar.etSearchContent)
            mSearchViewModel.clear()
        }
    }

    class DeviceItemClickListener(private val activity: SearchDeviceListActivity) :
        DeviceAdapter.DeviceSelectionListener {

        override fun onSelectionCleared() {
        }

        /**
         * Opens the tapped device's page by its deviceId.
         */
        override fun onItemSelected(data: DeviceEntity, position: Int) {
            RnPathUtils.go2H5AndRnActivity(data.deviceId, activity)
        }
    }

    class HistoryItemClickListener(private val activity: SearchDeviceListActivity) :
        SearchHistoryAdapter.HistoryClickListener {
        override fun onHistoryClicked(content: String) {
            // An empty keyword is ignored. Otherwise the keyword is written into the search box
            // and searched as-is, without the trimming done on the keyboard path.
            if (content.isEmpty()) {
                return
            }
            activity.binding.searchBar.etSearchContent.setText(content)
            // 历史记录选中搜索
            activity.mSearchViewModel.insertKeywordAndSearchDevices(activity, content)
        }

    }

    class SearchCancelClickListener(
        private val button: View,
        private val delayMillis: Long,
        private val activity: SearchDeviceListActivity
    ) : View.OnClickListener {

        /**
         * The button stays unclickable for delayMillis, so a second tap cannot call finish again
         * in that time.
         */
        override fun onClick(view: View) {
            // 1. 立即禁用视图的点击能力
            button.isClickable = false
            activity.finish()
            // 3. 在指定延迟后，重新启用视图
            button.postDelayed(ReenableCancelRunnable(button), delayMillis)
        }

        /**
         * 用于重新启用按钮点击事件的 Runnable 实现类。
         * @param button 需要被重新启用的视图
         */
        private class ReenableCancelRunnable(private val button: View) : Runnable {
            override fun run() {
                button.isClickable = true
            }
        }
    }

    class ClearInputClickListener(
        private val button: View,
        private val delayMillis: Long,
        private val activity: SearchDeviceListActivity
    ) : View.OnClickListener {

        /**
         * Setting null text empties the search box, and the button then ignores taps until the
         * delayed runnable runs.
         */
        override fun onClick(view: View) {
            // 1. 立即禁用视图的点击能力
            button.isClickable = false
            activity.binding.searchBar.etSearchContent.setText(null)
            // 3. 在指定延迟后，重新启用视图
            button.postDelayed(ReenableClearRunnable(button), delayMillis)
        }

        private class ReenableClearRunnable(private val button: View) : Runnable {
            override fun run() {
                button.isClickable = true
            }
        }
    }

    class HistoryClearClickListener(
        private val button: View,
        private val delayMillis: Long,
        private val activity: SearchDeviceListActivity
    ) : View.OnClickListener {

        override fun onClick(view: View) {
            // 1. 立即禁用视图的点击能力
            button.isClickable = false
            // Clicks are blocked for delayMillis so one tap sends a single delete request; the
            // cleared history then comes back through searchHistoryData.
            activity.mSearchViewModel.deleteAllSearchHistory()
            // 3. 在指定延迟后，重新启用视图
            button.postDelayed(ReenableHistoryClearRunnable(button), delayMillis)
        }

        /**
         * Runs on the button's message queue after the delay and makes the button accept clicks
         * again.
         */
        private class ReenableHistoryClearRunnable(private val button: View) : Runnable {
            override fun run() {
                button.isClickable = true
            }
        }
    }
}
