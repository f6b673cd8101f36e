/*
 * Searches quick controls by keyword and shows the matches in a two-column grid. Each edit to the
 * search box sends a query through searchViewModel, and results come back on
 * quickControlListLiveData: page 1 replaces the grid and later pages append to it. Adapter
 * callbacks show a loading dialog, then ask the view model to run a control or toggle its home
 * display. The matching observers dismiss that dialog and report the outcome.
 */
package com.ralsadex.bmquickcontrol.ui.fragment

import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.CommonLifecycleHelper
import com.ZalleNia.R
import com.velraria.viewmodel.AppProjectViewModel
import com.dallatec.R as BaseR
import com.ralsadex.raltavel.BaseContentFragment
import com.ralsadex.raltavel.bean.TitleBean
import com.ralsadex.raltavel.frame.BaseApplication
import com.ralsadex.bmquickcontrol.databinding.QuickcontrolFragmentSearchBinding
import com.ralsadex.bmquickcontrol.model.bean.QuickControlBean
import com.ralsadex.bmquickcontrol.model.bean.QuickControlListResult
import com.ralsadex.bmquickcontrol.ui.adapter.QuickControlAdapter
import com.ralsadex.bmquickcontrol.ui.dialog.CreateQuickControlDialog
import com.ralsadex.bmquickcontrol.viewmodel.QuickControlSearchViewmodel
import com.syroza.mibemex.core.TclDialog
import dallatec.utils.PxConvert
import dallatec.view.itemdecoration.ShadowItemDecoration

class QuickControlSearchFragment : BaseContentFragment<QuickcontrolFragmentSearchBinding>() {

    private val searchViewModel: QuickControlSearchViewmodel by viewModels()

    /**
     * Fetched from appViewModelProvider instead of this fragment's own viewModels() scope;
     * NONE-mode lazy assumes access only from the main thread.
     */
    private val appProjectViewModel: AppProjectViewModel by lazy(LazyThreadSafetyMode.NONE) {
        appViewModelProvider.get(AppProjectViewModel::class.java)
    }

    /**
     * Built lazily so the click listener is attached exactly once, the first time the grid or a
     * callback touches the adapter.
     */
    private val quickControlAdapter by lazy(LazyThreadSafetyMode.NONE) {
        QuickControlAdapter().also { adapter ->
            adapter.itemClickListener = object : QuickControlAdapter.ItemClickListener {

                override fun onRunClick(data: QuickControlBean) {
                    // The loading dialog shown here is dismissed by the executeResultLiveData
                    // observer.
                    TclDialog.showLoading(context,true)
                    searchViewModel.executeQuickControl(data)
                }

                override fun onItemClick(data: QuickControlBean) {
                    showCreateDialog(isDetail = true, data)
                }

                override fun onShowHomeClick(data: QuickControlBean) {
                    // Dismissed by the showInHomeLiveData observer, which also redraws the grid.
                    TclDialog.showLoading(context,true)
                    searchViewModel.changeShowInHome(data)
                }

            }
        }
    }

    override val contentLayout: ViewGroup
        get() = mBinding.clContent

    override fun initTitle(): TitleBean {
        return TitleBean.build {
            mainTitle = getString(R.string.txt_quick_control)
            viewLineVisibility = View.GONE
            titleColor =
                ContextCompat.getColor(
                    BaseApplication.getInstance().applicationContext, BaseR.color.main_text_color
                )
            setLeftListener { goBack(it) }
            leftDrawableId = BaseR.drawable.title_back_black
            bgColor =
                ContextCompat.getColor(
                    BaseApplication.getInstance().applicationContext, BaseR.color.color_white
                )
            rightTitle = getString(R.string.txt_create_new)
            setRightListener {
                showCreateDialog(isDetail = false)
            }
        }
    }

    override fun initViewModel() {
        // Falls back to an empty string when no project is selected.
        val selectedProjectId = appProjectViewModel.selectedProjectLiveData.value?.id ?: ""
        searchViewModel.initParams(selectedProjectId)

        searchViewModel.quickControlListLiveData.observe(this) {
            // Loading and both refresh indicators are stopped on every emission, failures
            // included, so no spinner is left running.
            TclDialog.dismissLoading()
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
            // Failures are ignored, and so are results that arrive after the box was emptied, so a
            // late response cannot refill a grid that reset() just cleared.
            when {
                it.isFailure -> {}
                mBinding.editText.text.isNullOrEmpty() -> {}
                else -> {
                    it.getOrNull()?.let { quickControlListResult ->
                        dealControlListData(quickControlListResult)
                    }
                }
            }
        }

        searchViewModel.showInHomeLiveData.observe(this){
            TclDialog.dismissLoading()
            // The result names no position, so the whole grid is redrawn.
            CommonLifecycleHelper.instance.notifyQuickControlRefresh()
            quickControlAdapter.notifyDataSetChanged()
        }

        searchViewModel.executeResultLiveData.observe(this){
            TclDialog.dismissLoading()
            if (it.isSuccess){
                TclDialog.showAnimDialog(context, 1,getString(R.string.do_success))
            }else{
                TclDialog.showAnimDialog(context, 2,getString(R.string.do_fail))
            }
        }



    }

    override fun initBinding() {
        super.initBinding()

        // Clicks are disabled for 300 ms so repeated taps do not call goBack() more than once.
        mBinding.tvCancel.setOnClickListener { view ->
            view.isClickable = false
            goBack()
            view.postDelayed({ view.isClickable = true }, 300)
        }

        mBinding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Every edit starts a new query, with no debounce. An empty box clears the grid
            // instead of querying.
            override fun afterTextChanged(s: Editable?) {
                val keyword = mBinding.editText.text.toString()
                if (keyword.isEmpty()){
                    reset()
                }else{
                    searchViewModel.getQuickControlList(keyword)
                }
            }
        })
        // Focus is requested first so the soft keyboard has a target when it opens.
        mBinding.editText.requestFocus()
        context?.let {
            (it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
                mBinding.editText,
                InputMethodManager.SHOW_IMPLICIT
            )
        }

        mBinding.rvFault.apply {
            layoutManager = GridLayoutManager(context, 2)
            adapter = quickControlAdapter
            addItemDecoration(ShadowItemDecoration())
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
                ) {
                    // Every item, including the first row, gets a 12 dp top gap on top of the
                    // shadow decoration.
                    outRect.top = PxConvert.dp2px(12f)
                }
            })
        }

        mBinding.ivEditClear.setOnClickListener { view ->
            view.isClickable = false
            // Setting empty text fires afterTextChanged, which calls reset().
            mBinding.editText.setText("")
            view.postDelayed({ view.isClickable = true }, 300)
        }

    }

    /**
     * Shows the content straight away with no initial query; the grid fills only once the user
     * types.
     */
    override fun loadData() {
        showSuccess()
    }

    private fun dealControlListData(quickControlListResult: QuickControlListResult) {
        // For example, page 3 of totalPage 3 disables load-more, while page 2 of 3 keeps it
        // enabled.
        if (quickControlListResult.page >= quickControlListResult.totalPage) {
            mBinding.refreshLayout.setNoMoreData(true)
        } else {
            mBinding.refreshLayout.setNoMoreData(false)
        }
        // Only page 1 replaces the list and updates the empty label; later pages append without
        // touching the label. A null list counts as empty.
        if (quickControlListResult.page == 1) {
            if (quickControlListResult.list.isNullOrEmpty()) {
                mBinding.tvEmpty.visibility = View.VISIBLE
            } else {
                mBinding.tvEmpty.visibility = View.GONE
            }
            quickControlAdapter.addDataListWithClear(quickControlListResult.list ?: ArrayList())
        } else {
            quickControlAdapter.addDataList(quickControlListResult.list ?: ArrayList())
        }
    }


    private fun reset() {
        // The empty label is hidden so that a cleared box does not look like a search with no
        // results.
        mBinding.tvEmpty.visibility = View.GONE
        quickControlAdapter.addDataListWithClear(arrayListOf())
    }

    /**
     * Called with isDetail false and no bean from the title's right button, and with isDetail true
     * plus the tapped bean from an item click.
     */
    private fun showCreateDialog(isDetail: Boolean, quickControlBean: QuickControlBean? = null) {
        val dialog = CreateQuickControlDialog()
        dialog.initData(isDetail,quickControlBean)
        dialog.show(childFragmentManager, "create")
    }


}
