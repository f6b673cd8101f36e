/*
 * Shows a searchable list of app languages, lets the user pick one and, on save, stores it,
 * applies it to the application and restarts at the home route. allLanguages holds the fixed
 * entries, and filterAndUpdate copies the matching ones into displayLanguages, the list the
 * adapter renders. The selection lives in the adapter, while currentKeyword and
 * hasSelectedInSearch decide, through updateSaveEnabled, whether Save is enabled. initBinding must
 * create the adapter before filtering, because filterAndUpdate and updateSaveEnabled both read the
 * lateinit adapter. Window inset listeners pad the header, the list and a bottom mask for the
 * status bar, keyboard and navigation bar.
 */
package com.ralsadex.bmusercenter.ui.activity

import android.app.LocaleManager
import android.os.Build
import android.os.Handler
import android.os.LocaleList
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.LocaleListCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import com.ZalleNia.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.ralsadex.raltavel.BaseActivity
import com.ralsadex.bmusercenter.databinding.UsercenterFragmentLanguageSelectBinding
import com.ralsadex.liblog.TLog
import app.common.LocaleHelper
import route.nav.RouteNavigator
import java.util.Locale
import kotlin.math.max

@Route(path = "/usercenter/language_select")
class LanguageSelectActivity : BaseActivity<UsercenterFragmentLanguageSelectBinding>() {

    companion object {
        private const val TAG = "LanguageSelectActivity"
    }

    data class LanguageItem(
        val localeCode: String,
        val displayNameKey: String,
        val nativeName: String
    )

    private val allLanguages = mutableListOf<LanguageItem>()
    private val displayLanguages = mutableListOf<LanguageItem>()
    lateinit var adapter: LanguageAdapter
    private var currentKeyword = ""

    /**
     * True only when the current selection was tapped while a non-blank keyword was active; typing
     * again resets it.
     */
    private var hasSelectedInSearch = false

    override fun initBinding() {
        binding.ivBack.setOnClickListener {
            // Blocks repeated taps for 300 ms so a double tap cannot act twice.
            it.isClickable = false
            finish()
            it.postDelayed({ it.isClickable = true }, 300)
        }
        setupWindowInsets()

        // 初始状态：保存按钮置灰
        binding.tvSave.isEnabled = false

        // Order matters: the adapter must exist before filterAndUpdate touches it, and the list
        // must be filled before filtering copies it.
        initRecycler()
        initSearch()
        initSave()
        initLanguageList()

        filterAndUpdate("")

        // If the resolved code matches no entry, for example "fr", nothing is preselected and Save
        // stays disabled.
        val currentLocale = getCurrentLocale()
        displayLanguages
            .firstOrNull { it.localeCode == currentLocale }
            ?.let { adapter.setSelectedLanguage(it) }
        updateSaveEnabled()
    }

    override fun onResume() {
        super.onResume()
        // 重新请求应用insets
        ViewCompat.requestApplyInsets(binding.clRoot)
        ViewCompat.requestApplyInsets(binding.recyclerView)
    }

    override fun initViewModel() {
    }

    override fun loadData() {
        showSuccess()
    }

    private fun setupWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.clHeader) { v, insets ->
            val statusBarTop = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            v.updatePadding(top = statusBarTop)
            insets
        }
        
        binding.recyclerView.clipToPadding = false
        
        ViewCompat.setOnApplyWindowInsetsListener(binding.recyclerView) { v, insets ->
            val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime() or WindowInsetsCompat.Type.systemBars()).bottom
            // The list keeps at least the dp_40 bottom padding; when the keyboard is open its
            // larger inset wins, so the last rows can scroll above it.
            val bottomPadding = max(imeBottom, resources.getDimensionPixelSize(com.dallatec.R.dimen.dp_40))
            // Padding is only reassigned when it differs, which avoids an extra layout pass on
            // each inset dispatch.
            if (v.paddingBottom != bottomPadding) {
                v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottomPadding)
            }
            insets
        }
        
        // 底部虚拟遮罩栏高度适配导航栏
        ViewCompat.setOnApplyWindowInsetsListener(binding.clRoot) { _, insets ->
            val navigationBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val navigationBarHeight = navigationBarInsets.bottom
            
            // When the bottom navigation inset is 0, the mask is hidden rather than given zero
            // height.
            if (navigationBarHeight > 0) {
                // 更新底部虚拟遮罩栏高度
                val layoutParams = binding.viewBottomMask.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.height = navigationBarHeight
                binding.viewBottomMask.layoutParams = layoutParams
                binding.viewBottomMask.visibility = View.VISIBLE
            } else {
                binding.viewBottomMask.visibility = View.GONE
            }
            insets
        }
        
        // 初始化时也应用一次 - 立即请求应用insets
        ViewCompat.requestApplyInsets(binding.clHeader)
        ViewCompat.requestApplyInsets(binding.recyclerView)
        ViewCompat.requestApplyInsets(binding.clRoot)
    }

    private fun getCurrentLocale(): String {
        val savedLocale = LocaleHelper.getSavedLocale(this)
        // Falls back to the device default language when the saved value yields no code.
        return LocaleHelper.getLanguageCode(savedLocale) ?: Locale.getDefault().language
    }

    private fun getLanguageDisplayName(language: LanguageItem): String {
        return try {
            // getIdentifier returns 0 when no string resource has that name; that case, and any
            // exception, fall back to the native name.
            val resId = resources.getIdentifier(language.displayNameKey, "string", packageName)
            if (resId != 0) {
                getString(resId)
            } else {
                language.nativeName
            }
        } catch (e: Exception) {
            language.nativeName
        }
    }

    private fun filterAndUpdate(keyword: String) {
        currentKeyword = keyword
        
        // A blank or spaces-only keyword shows every entry. Otherwise matching is a
        // case-insensitive substring test on the localized or native name, so "ENG" matches
        // "English".
        val filtered = if (keyword.isBlank()) {
            allLanguages
        } else {
            val lowerKeyword = keyword.lowercase()
            allLanguages.filter { language ->
                val displayName = getLanguageDisplayName(language)
                displayName.lowercase().contains(lowerKeyword) ||
                        language.nativeName.lowercase().contains(lowerKeyword)
            }
        }

        // The list is refilled in place because the adapter holds this same instance; reassigning
        // it would leave the adapter on the old list.
        displayLanguages.clear()
        displayLanguages.addAll(filtered)

        // 有搜索关键词时显示搜索结果数量
        binding.tvSearchCount.visibility = if (keyword.isBlank()) View.GONE else View.VISIBLE
        if (!keyword.isBlank()) {
            binding.tvSearchCount.text = getString(
                R.string.loginui_search_result_count,
                filtered.size
            )
        }

        // 核心逻辑：
        // 1. 有搜索关键词时，不显示选中状态
        // 2. 无搜索关键词时，显示选中状态取决于是否有选中项
        adapter.setKeyword(keyword)
        // A selection is highlighted only when no search is active and something is selected.
        adapter.setShowSelected(keyword.isBlank() && adapter.getSelectedItem() != null)
        adapter.notifyDataSetChanged()

        // 更新保存按钮状态
        updateSaveEnabled()
    }

    private fun initRecycler() {
        // The callback can read adapter safely because it only runs on a row tap, after the
        // assignment below has completed.
        adapter = LanguageAdapter(displayLanguages, object : (LanguageItem) -> Unit {
            override fun invoke(language: LanguageItem) {
                adapter.setSelectedLanguage(language)
                hasSelectedInSearch = currentKeyword.isNotBlank()
                
                // A tap always leaves the selection visible; hasSelectedInSearch only records
                // whether the tap happened during a search.
                val shouldShowSelected = hasSelectedInSearch || currentKeyword.isBlank()
                adapter.setShowSelected(shouldShowSelected)
                // 更新保存按钮状态
                updateSaveEnabled()
            }
        })

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
    }

    private fun initSearch() {
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {}

            override fun onTextChanged(s: CharSequence?, start: Int, b: Int, count: Int) {
                val keyword = s?.toString() ?: ""
                filterAndUpdate(keyword)
                // The clear icon is shown only while the field holds text.
                binding.ivClear.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                // 搜索时清除选择状态
                hasSelectedInSearch = false
                // 更新选中状态显示
                adapter.setShowSelected(false)
                // 更新保存按钮状态
                updateSaveEnabled()
            }
        })

        binding.ivClear.setOnClickListener {
            // Emptying the field goes through onTextChanged, which restores the full list and
            // hides this icon.
            binding.etSearch.setText("")
        }
    }

    private fun initSave() {
        binding.tvSave.setOnClickListener {
            binding.tvSave.isClickable = false
            val selected = adapter.getSelectedItem()
            // With no selection the tap does nothing; updateSaveEnabled normally keeps the button
            // disabled in that state.
            if (selected != null) {
                switchLanguage(selected.localeCode)
            }
            binding.tvSave.postDelayed({ binding.tvSave.isClickable = true }, 300)
        }
    }

    /**
     * Entries appear in insertion order, and each localeCode is what the preselection and the
     * saved locale compare against.
     */
    private fun initLanguageList() {
        allLanguages.clear()
        allLanguages.add(
            LanguageItem(
                "zh",
                "txt_chinese",
                "简体中文"
            )
        )
        allLanguages.add(
            LanguageItem(
                "en",
                "txt_english",
                "English"
            )
        )
    }

    private fun updateSaveEnabled() {
        val selected = adapter.getSelectedItem()
        val hasSelection = selected != null

        // 有搜索关键词：只有在搜索后有选中且没有再次搜索时才能保存
        // 无搜索关键词：有选中就能保存
        binding.tvSave.isEnabled = if (currentKeyword.isBlank()) {
            hasSelection
        } else {
            hasSelection && hasSelectedInSearch
        }
    }

    private fun navigateToHome() {
        RouteNavigator.navigator
            .build("/app/home")
            .withFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK or android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
            .navigation(applicationContext)
    }

    /**
     * 尝试使用应用语言 API（LocaleManager）切换语言
     * @return true 表示成功，false 表示失败
     */
    private fun setApplicationLocale(locale: Locale): Boolean {
        return try {
            val appLocale = LocaleListCompat.create(locale)
            // AppCompat 1.6's setApplicationLocales is not in the AppCompat this app links (1.3.1);
            // from API 33 it hands the list to the framework's LocaleManager, as done here.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return false
            // The compat list is converted through language tags into the framework LocaleList,
            // for example "zh" to a one-entry list.
            getSystemService(LocaleManager::class.java).applicationLocales =
                LocaleList.forLanguageTags(appLocale.toLanguageTags())
            TLog.d(TAG, "setApplicationLocale: success, locale=$locale")
            true
        } catch (e: Exception) {
            TLog.e(TAG, "setApplicationLocale: failed, fallback to Configuration", e)
            false
        }
    }

    /**
     * 使用传统 Configuration 方式切换语言
     * @return true 表示成功，false 表示失败
     */
    @Suppress("DEPRECATION")
    private fun setConfigurationLocale(locale: Locale): Boolean {
        return try {
            // This changes the application resources' configuration in place; only resources read
            // after this call see the new locale.
            val configuration = applicationContext.resources.configuration
            configuration.setLocale(locale)
            applicationContext.resources.updateConfiguration(configuration, applicationContext.resources.displayMetrics)
            TLog.d(TAG, "setConfigurationLocale: success (deprecated), locale=$locale")
            true
        } catch (e: Exception) {
            TLog.e(TAG, "setConfigurationLocale: failed", e)
            false
        }
    }

    /**
     * 切换应用语言，并导航到首页
     * 优先使用应用语言 API，如果失败则使用 Configuration 方式作为兜底
     */
    internal fun switchLanguage(localeCode: String) {
        val normalizedLocaleTag = LocaleHelper.normalizeLocaleCode(localeCode)
        // If saving fails, switchLanguage returns at once: the page stays open and no locale is
        // applied.
        LocaleHelper.saveLocale(this, normalizedLocaleTag) || run {
            TLog.d(TAG, "switchLanguage: failed to save locale, localeTag=$normalizedLocaleTag")
            return
        }
        val locale = LocaleHelper.parseLocale(normalizedLocaleTag)

        // 先 finish 当前页面
        finish()

        // 在主线程切换语言并导航
        Handler(Looper.getMainLooper()).post {
            // 优先使用应用语言 API
            val success = setApplicationLocale(locale) || setConfigurationLocale(locale)

            if (success) {
                // 导航到首页，清除所有 Activity 栈
                navigateToHome()
            } else {
                // On failure the locale is still saved, but this page is already finished and no
                // navigation happens.
                TLog.e(TAG, "switchLanguage: all methods failed, locale=$locale")
            }
        }
    }

}
