/*
 * Shows a bottom-anchored dialog that lists projects page by page, filters them with a debounced
 * keyword search, and reports the chosen project to a listener when the complete button is tapped.
 * initBinding wires the list, load-more, search box and complete button, and loadData shows the
 * loading view before requesting the first page. The observer in initViewModel receives each load
 * result and switches among four exclusive panels: loading, content, error and search-empty.
 * Search input cancels and re-posts a runnable on a main-thread handler, and performSearch clears
 * the adapter before asking the view model for a keyword-filtered load.
 */
package com.ralsadex.bmproject.ui.dialog

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.LocaleHelper
import com.ZalleNia.R
import com.blankj.utilcode.util.ScreenUtils
import com.mibemex.R as MibemexR
import com.velraria.viewmodel.AppProjectViewModel
import com.ralsadex.raltavel.bean.ProjectInfo
import com.ralsadex.raltavel.utils.NetworkUtils
import com.ralsadex.bmproject.databinding.BmprojectDialogProjectBinding
import com.ralsadex.bmproject.ui.adapter.ProjectItemDecoration
import com.ralsadex.bmproject.ui.adapter.ProjectListAdapter
import com.ralsadex.bmproject.viewmodel.ProjectDialogViewModel
import com.syroza.mibemex.base.BaseDialogFragment

class ProjectListDialog : BaseDialogFragment<BmprojectDialogProjectBinding>() {

    /**
     * Holds the rows plus the selected id and info; LazyThreadSafetyMode.NONE skips locking, so it
     * must be first touched from a single thread.
     */
    internal val projectListAdapter by lazy(LazyThreadSafetyMode.NONE) {
        ProjectListAdapter()
    }

    /**
     * Called from the complete button only when the adapter's selection differs from the app-wide
     * selected project; while null, a selection is dropped silently.
     */
    var projectItemSelectListener: (ProjectItemSelectListener)? = null

    private val dialogViewModel by viewModels<ProjectDialogViewModel>()

    /**
     * Its selectedProjectLiveData serves two purposes: it preselects a list row, and it is the
     * value that completion compares against to decide whether anything changed.
     */
    internal val appProjectViewModel by lazy {
        getAppViewModelProvider()[AppProjectViewModel::class.java]
    }

    // 搜索相关
    private var searchRunnable: Runnable? = null
    /**
     * Bound to the main looper so the delayed performSearch touches the adapter and views on the
     * UI thread.
     */
    private val searchHandler = Handler(Looper.getMainLooper())

    companion object {
        // Debounce window in milliseconds: each keystroke restarts it, so a search fires only
        // after typing pauses this long.
        private const val SEARCH_DELAY = 500L
    }

    override fun initBinding() {

        mBinding.tvComplete.setOnClickListener {
            // Blocks repeated taps; the view re-enables itself 300 ms later.
            it.isClickable = false
            val selectProjectId = projectListAdapter.selectProjectId
            // TextUtils.equals treats two nulls as equal, so having no adapter selection and no
            // app selection also reports nothing.
            if (TextUtils.equals(selectProjectId, appProjectViewModel.selectedProjectLiveData.value?.id)) {
                // 选择的是同一个项目，不重复选择
            } else {
                // If the id differs but no ProjectInfo is held, the listener is skipped and the
                // dialog still closes.
                projectListAdapter.selectProjectInfo?.let {
                    projectItemSelectListener?.onProjectSelected(it)
                }
            }
            // Allows state loss so a tap arriving after the state is saved does not throw.
            dismissAllowingStateLoss()
            it.postDelayed({ it.isClickable = true }, 300)
        }

        mBinding.rvProject.apply {
            adapter = projectListAdapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(ProjectItemDecoration())
        }

        // Seeds the adapter's selection from the app-wide value; it stays null when no project is
        // selected.
        projectListAdapter.selectProjectId = appProjectViewModel.selectedProjectLiveData.value?.id

        // Passes no arguments, so the page and keyword for the next load come from the view
        // model's own state.
        mBinding.refreshLayout.setOnLoadMoreListener {
            dialogViewModel.loadProjectList()
        }

        // 搜索功能
        setupSearchFunction()
        
        // 中文环境下的搜索框文字位置处理
        adjustSearchInputForLanguage()
    }

    override fun initViewModel() {
        dialogViewModel.projectListLiveData.observe(this) { result ->
            mBinding.refreshLayout.finishLoadMore()
            // When a failure arrives with rows already shown, getOrNull yields null, so nothing is
            // appended, setNoMoreData is skipped, and the current list stays visible.
            if (result.isFailure && projectListAdapter.data.isEmpty()) {
                // 首次加载就失败
                showError()
                return@observe
            }
            
            val projectInfoList = result.getOrNull()
            val projectList = projectInfoList?.list
            // The keyword is read from the view model rather than the text box, so it reflects the
            // last search actually issued.
            val isSearching = dialogViewModel.currentKeyword.isNotEmpty()
            
            if (!projectList.isNullOrEmpty()) {
                showContent()
                // Pages are appended; a new search relies on performSearch having cleared the
                // adapter first.
                projectListAdapter.addDataList(projectList)
            } else if (projectListAdapter.data.isEmpty()) {
                // With nothing listed yet, an empty result with a keyword shows the search-empty view.
                // Without a keyword, the error view is shown instead.
                if (isSearching) {
                    // 搜索结果为空
                    projectListAdapter.clear()
                    showSearchEmpty()
                } else {
                    // 普通加载为空，显示错误提示
                    showError()
                }
            }
            
            if (projectInfoList != null) {
                // 根据 totalCount 和当前页判断是否还有更多数据
                Log.i("ProjectListDialog", "initViewModel: " + (projectInfoList.totalCount <=projectInfoList.page*projectInfoList.limit))
                // Example: totalCount 25, limit 10, currentPage 4 gives 25 <= 30, so no more
                // pages; with currentPage 3 it gives 25 <= 20, so load-more stays enabled.
                mBinding.refreshLayout.setNoMoreData(projectInfoList.totalCount<= (dialogViewModel.currentPage - 1) * projectInfoList.limit)
            }
        }
    }

    /**
     * Starts an unfiltered load behind the loading panel.
     */
    override fun loadData() {
        showLoading()
        dialogViewModel.loadProjectList()
    }

    override fun initLayoutParams(): WindowManager.LayoutParams? {
        val window = dialog?.window ?: return null
        window.setWindowAnimations(MibemexR.style.DialogAnimation)
        val attr = window.attributes
        attr.gravity = Gravity.BOTTOM
        attr.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Sets the window to 90% of screen height; a 2000 px screen gives 1800 px.
        attr.height = (ScreenUtils.getScreenHeight() * 0.9f).toInt()
        return attr
    }

    /**
     * 是否选择项目
     */
    fun interface ProjectItemSelectListener {
        /**
         * 选择项目
         * @param projectInfo
         */
        fun onProjectSelected(projectInfo: ProjectInfo)
    }

    /**
     * 通过项目ID获取项目信息
     */
    private fun getProjectById(
        projectId: String,
        projectList: List<ProjectInfo>
    ): ProjectInfo? {
        // Linear scan that returns the first id match, or null for an empty list or no match.
        for (project in projectList) {
            if (TextUtils.equals(projectId, project.id)) {
                return project
            }
        }
        return null
    }

    /**
     * 设置搜索功能
     */
    private fun setupSearchFunction() {
        // 实时搜索
        mBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Trimming makes whitespace-only input count as empty: the clear button is hidden
                // and an empty-keyword search is scheduled.
                val keyword = s?.toString()?.trim() ?: ""
                
                // 显示/隐藏清除按钮
                mBinding.ivClear.visibility = if (keyword.isEmpty()) View.GONE else View.VISIBLE
                
                // 取消之前的延迟搜索
                searchRunnable?.let { searchHandler.removeCallbacks(it) }
                
                // 延迟搜索
                searchRunnable = Runnable {
                    // Captures this keystroke's keyword, so the runnable searches the text as it
                    // was when posted.
                    performSearch(keyword)
                }
                // The earlier runnable was already removed, so only the last change within 500 ms
                // triggers a load.
                searchHandler.postDelayed(searchRunnable!!, SEARCH_DELAY)
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // 搜索提交
        mBinding.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH) {
                // 取消延迟搜索，立即执行
                searchRunnable?.let { searchHandler.removeCallbacks(it) }
                // The pending runnable was removed just above, so this immediate search is not
                // followed by a duplicate load once the delay expires.
                val keyword = mBinding.etSearch.text?.toString()?.trim() ?: ""
                performSearch(keyword)
                mBinding.etSearch.clearFocus()
                // Consumes the search action; other IME actions return false and keep their
                // default handling.
                true
            } else {
                false
            }
        }

        // 清除按钮
        mBinding.ivClear.apply {
            setOnClickListener {
                isClickable = false
                // Clearing the text fires onTextChanged, which hides this button and schedules an
                // empty-keyword search that reloads the unfiltered list.
                mBinding.etSearch.setText("")
                mBinding.etSearch.clearFocus()

                postDelayed({ isClickable = true }, 300)
            }
        }
    }

    /**
     * 执行搜索
     */
    private fun performSearch(keyword: String) {
        // Clearing before the keyword and load makes new results replace the old rows instead of
        // appending to them.
        projectListAdapter.clear()
        projectListAdapter.setSearchKeyword(keyword)

        // 列表为空时显示加载页面
        if (projectListAdapter.data.isEmpty()) {
            // Shows the loading panel only while the adapter has no rows.
            showLoading()
        }

        // 执行搜索
        dialogViewModel.loadProjectList(keyword, true)
    }

    /**
     * 显示内容视图
     */
    private fun showContent() {
        // Each show method makes exactly one of loadingView, refreshLayout, clError and
        // llSearchEmpty visible.
        mBinding.loadingView.visibility = View.GONE
        mBinding.refreshLayout.visibility = View.VISIBLE
        mBinding.clError.visibility = View.GONE
        mBinding.llSearchEmpty.visibility = View.GONE
    }

    /**
     * 显示错误视图
     */
    private fun showError() {
        // When detached, it shows the error panel without setting the hint, since getString needs
        // an attached context.
        val context = context ?: run {
            mBinding.loadingView.visibility = View.GONE
            mBinding.refreshLayout.visibility = View.GONE
            mBinding.clError.visibility = View.VISIBLE
            mBinding.llSearchEmpty.visibility = View.GONE
            return
        }
        
        val isNetworkAvailable = NetworkUtils.isNetworkAvailable(context)
        
        mBinding.loadingView.visibility = View.GONE
        mBinding.refreshLayout.visibility = View.GONE
        mBinding.clError.visibility = View.VISIBLE
        mBinding.llSearchEmpty.visibility = View.GONE
        
        // 根据网络状态显示不同的提示
        if (!isNetworkAvailable) {
            // Shows the network-failure text when offline; otherwise it shows the no-project text,
            // which covers both a failed first load and an empty unfiltered list.
            mBinding.tvErrorHint.text = getString(R.string.txt_network_fail_retry)
        } else {
            mBinding.tvErrorHint.text = getString(R.string.txt_no_choose_project)
        }
    }

    /**
     * 显示加载视图
     */
    private fun showLoading() {
        mBinding.loadingView.visibility = View.VISIBLE
        mBinding.refreshLayout.visibility = View.GONE
        mBinding.clError.visibility = View.GONE
        mBinding.llSearchEmpty.visibility = View.GONE
    }

    /**
     * 显示搜索结果为空的视图
     */
    private fun showSearchEmpty() {
        mBinding.loadingView.visibility = View.GONE
        mBinding.refreshLayout.visibility = View.GONE
        mBinding.clError.visibility = View.GONE
        mBinding.llSearchEmpty.visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // 清理搜索延迟任务
        searchRunnable?.let {
            // Removes the pending search so performSearch cannot run against this view's binding
            // after it is destroyed.
            searchHandler.removeCallbacks(it)
        }
    }
    
    /**
     * 根据语言环境调整搜索框文字位置
     * 中文环境下向下偏移4dp
     */
    private fun adjustSearchInputForLanguage() {
        // Returns early when detached, because requireContext below would throw.
        context ?: return
        val currentLocale = LocaleHelper.getLocale(requireContext())
        val language = currentLocale.language
        // Matches any language code starting with zh; the equality test is already covered by
        // startsWith.
        val isChinese = language == "zh" || language.startsWith("zh")
        
        if (isChinese) {
            // 增加上方padding，使文字向下移动
            val density = resources.displayMetrics.density
            // At density 3.0 this is 12 px; at 1.5 it is 6 px, and toInt truncates any fraction.
            val extraPaddingTop = (4 * density).toInt()  // 4dp转换为像素
            
            // 保持原有的padding，只增加上方的padding
            val originalPadding = mBinding.etSearch.paddingStart
            val originalPaddingEnd = mBinding.etSearch.paddingEnd
            val originalPaddingBottom = mBinding.etSearch.paddingBottom
            
            // Replaces the top padding with the computed value rather than adding to it, and keeps
            // start, end and bottom unchanged.
            mBinding.etSearch.setPadding(
                originalPadding,
                extraPaddingTop,  // 上方padding增加，文字会被推到下方
                originalPaddingEnd,
                originalPaddingBottom
            )
        } else {
            // 重置上方padding
            mBinding.etSearch.setPadding(
                mBinding.etSearch.paddingStart,
                0,  // top padding设为0
                mBinding.etSearch.paddingEnd,
                mBinding.etSearch.paddingBottom
            )
        }
    }
}
