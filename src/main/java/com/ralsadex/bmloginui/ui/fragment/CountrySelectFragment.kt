/*
 * Shows a searchable list of countries from HostHelper and saves the one the user picks through
 * HostHelper.loginCountry and UserHelper.saveCountryConfig. initBinding sets things up in order:
 * back listener, insets, adapter, search watcher, Save listener, then the full list, then the
 * previous pick restored from stored account JSON. The adapter must exist before filterAndUpdate
 * runs. filterAndUpdate refills displayCountries in place, because the adapter holds that same
 * list. Every change to the keyword or the selection ends in updateSaveEnabled, which decides
 * whether Save can be tapped.
 */
package com.ralsadex.bmloginui.ui.fragment

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import com.ZalleNia.R.string
import com.blankj.utilcode.util.GsonUtils
import com.ralsadex.bmloginui.R.dimen
import com.ralsadex.bmloginui.databinding.LoginuiFragmentCountrySelectBinding
import com.ralsadex.libregion.HostHelper
import com.ralsadex.libregion.UserHelper
import com.ralsadex.libregion.bean.CountryConfig

class CountrySelectFragment : BaseLoginFragment<LoginuiFragmentCountrySelectBinding>() {

    companion object {

        private const val TAG = "CountrySelectFragment"

    }

    /**
     * Assigned in initRecycler; SaveClickListener reads it through its fragment reference to get
     * the selected country.
     */
    internal lateinit var adapter: CountryListAdapter


    override fun initViewModel() {
    }

    override fun initBinding() {
        super.initBinding()

        //返回按钮被点击
        mBinding.ivBack.setOnClickListener(
            BackClickListener(mBinding.ivBack, 300, this)
        )

        setupWindowInsets()

        // ==================== 保存按钮逻辑 ====================
        mBinding.tvSave.isEnabled = false

        // 1. 初始化列表
        initRecycler()

        // 2. 初始化搜索
        initSearch()

        // 3. 初始化保存按钮
        initSave()

        // 4. 初始加载全部数据
        allCountries.clear()
        // The list is cleared first so that running initBinding again does not add duplicate
        // countries.
        allCountries.addAll(HostHelper.getCountryList())
        filterAndUpdate("")

        // 5. 恢复之前选中的国家
        runCatching {
            // If the stored JSON is empty, no restore happens; any parse error is swallowed by
            // runCatching.
            val json = UserHelper.getAccountInfo()
            if(json.isNullOrEmpty()){
                return@runCatching
            }

            val config = GsonUtils.fromJson(json, CountryConfig::class.java)
            // 在 displayCountries 里找到真实的同一个对象
            val realConfig = displayCountries.find { it.countryCode == config.countryCode }
            realConfig?.let {
                adapter.selectedCountry = it
            }
            // The keyword is still blank here, so Save is enabled exactly when a match was found.
            updateSaveEnabled()
        }
    }

    private val allCountries = mutableListOf<CountryConfig>()
    private val displayCountries = mutableListOf<CountryConfig>()

    /**
     * True only when the current selection was tapped while a keyword was active; it is reset on
     * every text change.
     */
    private var hasSelectedInSearch = false
    /** 当前搜索关键字（用于计算 selectWhenSearching） */
    private var currentKeyword = ""

    override fun loadData() {
        showSuccess()
    }

    override fun onResume() {
        super.onResume()
        // Insets are requested again on resume so that padding and the mask are recalculated.
        ViewCompat.requestApplyInsets(mBinding.clRoot)
        ViewCompat.requestApplyInsets(mBinding.recyclerView)
    }

    private fun filterAndUpdate(keyword: String) {
        currentKeyword = keyword

        val isSearching = keyword.isNotBlank()

        // A blank keyword shows allCountries itself; this is safe because only displayCountries is
        // cleared below.
        val filtered = if (keyword.isBlank()) {
            allCountries
        } else {
            // The localized name and enName are matched in lowercase, while cnName is matched
            // against the raw keyword; for example, "CHI" becomes "chi" and matches an enName of
            // "China".
            val kw = keyword.lowercase()
            allCountries.filter { c ->
                HostHelper.getCountryName(c).orEmpty().lowercase().contains(kw) ||
                        c.enName.lowercase().contains(kw) ||
                        c.cnName.contains(keyword)
            }
        }

        // The list is refilled in place rather than replaced, because the adapter was built around
        // this exact list object.
        displayCountries.clear()
        displayCountries.addAll(filtered)

        mBinding.tvSearchCount.visibility = if (isSearching) View.VISIBLE else View.GONE
        if (isSearching) {
            mBinding.tvSearchCount.text =
                getString(string.loginui_search_result_count, filtered.size)
        }

        adapter.keyword = keyword
        // This is true only when there is no keyword and a country is already selected.
        adapter.selectWhenSearching = keyword.isBlank() && adapter.selectedCountry != null
        adapter.notifyDataSetChanged()

        updateSaveEnabled()
    }

//------------------------------- 初始化方法区 ---------------------------------

    private fun initRecycler() {

        adapter = CountryListAdapter(displayCountries) { country ->
            //用户主动点选
            adapter.selectedCountry = country
            // Tapping while the keyword is "ja" sets this flag to true, so the Save button is
            // allowed even though a search is active.
            hasSelectedInSearch = currentKeyword.isNotBlank()
            adapter.selectWhenSearching = currentKeyword.isBlank() || hasSelectedInSearch
            updateSaveEnabled()
        }

        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mBinding.recyclerView.adapter = adapter
    }

    private class SaveClickListener(
        private val target: View,
        private val delay: Long,
        private val fragment: CountrySelectFragment
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            // Tapping is blocked for delay ms to ignore repeated taps; postDelayed turns it back
            // on.
            target.isClickable = false
            val adapter = fragment.adapter

            // With no selection, a tap only triggers the temporary click lock.
            adapter.selectedCountry?.let {
                HostHelper.loginCountry(it)
                UserHelper.saveCountryConfig(it)
                fragment.goBack(null)
            }

            target.postDelayed(ReEnableClickRunnable(target), delay)

        }


        private class ReEnableClickRunnable(private val view: View) : Runnable {
            override fun run() {
                view.isClickable = true
            }

        }
    }

    private class BackClickListener(
        private val target: View,
        private val delay: Long,
        private val fragment: CountrySelectFragment
    ) : View.OnClickListener {

        override fun onClick(view: View?) {
            target.isClickable = false

            fragment.goBack(null)

            target.postDelayed(ReEnableClickRunnable(target), delay)
        }

        private class ReEnableClickRunnable(private val view: View) : Runnable {

            override fun run() {
                view.isClickable = true
            }

        }
    }

    private fun initSave() {
        mBinding.tvSave.setOnClickListener(SaveClickListener(mBinding.tvSave, 300, this))
    }

    private fun initSearch() {
        mBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // filterAndUpdate runs first, then the flags are reset, which overrides the
            // selectWhenSearching value it set. With a non-blank keyword, Save stays disabled
            // until the user taps a country again.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                filterAndUpdate(s?.toString().orEmpty())
                mBinding.ivClear.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                hasSelectedInSearch = false
                adapter.selectWhenSearching = false
                updateSaveEnabled()
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        // Setting empty text fires onTextChanged, which restores the full list and hides this
        // button.
        mBinding.ivClear.setOnClickListener { mBinding.etSearch.setText("") }
    }

    /** 适配窗口边衬区域，向状态栏、底部的方向扩展 */
    private fun setupWindowInsets() {
        //top inset
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.clHeader) { v, insets ->

            val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top

            // The header is pushed below the status bar.
            v.updatePadding(top = top)

            insets
        }

        //bottom inset
        mBinding.recyclerView.clipToPadding = false

        // Bottom padding is the larger of the system-bar/IME inset and view_height; for example,
        // with an inset of 48 and a dimension of 150, the padding is 150.
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.recyclerView) { view, insets ->

            val bottomPx = maxOf(
                insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime()).bottom,
                resources.getDimensionPixelSize(dimen.view_height)
            )

            // 只有数值变化时才更新
            if (view.paddingBottom != bottomPx) {
                // Skipping equal values avoids an extra layout pass.
                view.updatePadding(bottom = bottomPx)
            }
            insets
        }

        //bottom mask
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.clRoot) { _, insets ->
            val navBottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom

            // The mask height follows the navigation bar inset; if the inset is zero, the mask is
            // hidden.
            if (navBottom > 0) {
                //有遮罩，设置为 navBottom，并显示
                val lp = mBinding.viewBottomMask.layoutParams as ConstraintLayout.LayoutParams
                lp.height = navBottom
                mBinding.viewBottomMask.layoutParams = lp
                mBinding.viewBottomMask.visibility = View.VISIBLE
            } else {
                // 没有遮罩，隐藏
                mBinding.viewBottomMask.visibility = View.GONE
            }

            insets
        }

        // Insets are requested after all listeners are installed so that each one runs once.
        ViewCompat.requestApplyInsets(mBinding.clHeader)
        ViewCompat.requestApplyInsets(mBinding.recyclerView)
        ViewCompat.requestApplyInsets(mBinding.clRoot)
    }

    /** 保存按钮启用逻辑 */
    private fun updateSaveEnabled() {
        val hasSelection = adapter.selectedCountry != null
        // 非搜索状态：有选中即可
        // 搜索状态：必须有选中 + 用户主动选过
        mBinding.tvSave.isEnabled = when {
            // With no keyword, any selection enables Save; during a search, the selection must
            // also have been tapped during that search.
            currentKeyword.isBlank() -> hasSelection
            hasSelection && hasSelectedInSearch -> true
            else -> false
        }
    }
}
