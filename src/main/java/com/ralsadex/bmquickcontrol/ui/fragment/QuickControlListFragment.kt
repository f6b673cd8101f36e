/*
 * Shows the selected project's quick controls as a paged two-column grid, with pull-to-refresh,
 * load-more, drag-to-reorder, run, a show-in-home toggle and a create/edit dialog. Pages come from
 * QuickControlListViewModel through LiveData observers into dealControlListData, which replaces or
 * appends the adapter data depending on the page number. Taps and drags in the adapter and the
 * touch helper call back into the view model. Its result LiveData then close the loading dialog
 * and show a success or failure animation. An activity-shared change signal forces a reload from
 * the start.
 */
package com.ralsadex.bmquickcontrol.ui.fragment

import android.graphics.Rect
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.common.CommonLifecycleHelper
import com.ZalleNia.R.string
import com.velraria.viewmodel.AppProjectViewModel
import com.dallatec.R.color
import com.dallatec.R.drawable
import com.ralsadex.raltavel.BaseContentFragment
import com.ralsadex.raltavel.bean.TitleBean
import com.ralsadex.raltavel.frame.BaseApplication
import com.ralsadex.bmquickcontrol.R
import com.ralsadex.bmquickcontrol.databinding.QuickcontrolFragmentListBinding
import com.ralsadex.bmquickcontrol.model.bean.QuickControlBean
import com.ralsadex.bmquickcontrol.model.bean.QuickControlListResult
import com.ralsadex.bmquickcontrol.ui.adapter.QuickControlAdapter
import com.ralsadex.bmquickcontrol.ui.dialog.CreateQuickControlDialog
import com.ralsadex.bmquickcontrol.viewmodel.NotifyChangeViewModel
import com.ralsadex.bmquickcontrol.viewmodel.QuickControlListViewModel
import com.syroza.mibemex.bean.CommonDialogDataDefault
import com.syroza.mibemex.core.TclDialog
import dallatec.utils.PxConvert
import dallatec.view.itemdecoration.ShadowItemDecoration

class QuickControlListFragment: BaseContentFragment<QuickcontrolFragmentListBinding>() {
    /**
     * Scoped to this fragment, so list state and paging live only as long as the fragment does.
     */
    private val quickControlListViewModel by viewModels<QuickControlListViewModel>()
    /**
     * Read only once, in initViewModel, to get the selected project's id.
     */
    private val appProjectViewModel by lazy(LazyThreadSafetyMode.NONE) {
        appViewModelProvider.get(
            AppProjectViewModel::class.java
        )
    }
    /**
     * Shared across the host activity, so another screen in the same activity can post to
     * itemChangeLiveData and make this list reload.
     */
    private val dataChangeViewModel by activityViewModels<NotifyChangeViewModel>()

    override val contentLayout: ViewGroup
        get() = mBinding.clContent

    override fun initTitle(): TitleBean {
        return TitleBean.build {
            mainTitle = getString(string.txt_quick_control)
            viewLineVisibility = View.GONE
            setLeftDrawableId(drawable.title_back_black)
            titleColor = ContextCompat.getColor(BaseApplication.instance.applicationContext, color.main_text_color)
            setLeftListener {
                goBack(it)
            }
            bgColor = ContextCompat.getColor(BaseApplication.instance.applicationContext, color.color_white)
            // The right title button opens the dialog in create mode, with no existing bean.
            setRightListener {
                showCreateDialog(false)
            }

            rightTitle = getString(string.txt_create_new)
        }
    }

    override fun initBinding() {
        super.initBinding()
        mBinding.rvQuickControl.run {
            layoutManager = GridLayoutManager(context,2)
            adapter = quickControlAdapter
            addItemDecoration(ShadowItemDecoration())
            // Adds 12dp above every cell, including the first row, and sets no horizontal offset.
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    val spacing = PxConvert.dp2px(12f)
                    outRect.top = spacing
                }
            })

            // Enables drag reordering with the callback defined below, which declares no swipe
            // directions.
            ItemTouchHelper(itemTouchHelperCallback).attachToRecyclerView(this)
        }

        mBinding.refreshLayout.run {
            setOnRefreshListener {
                Log.i("refreshLayout  ", "initBinding: "+"  start refresh")
                // Pull-to-refresh passes true, like the other full-reload calls here, while
                // load-more calls with no argument.
                quickControlListViewModel.getQuickControlList(true)
            }
            setOnLoadMoreListener {
                quickControlListViewModel.getQuickControlList()
            }

        }
        mBinding.searchView.root.setOnClickListener {
            // Blocks further taps for 300 ms so a fast double tap cannot run the search navigation
            // twice.
            mBinding.searchView.root.isClickable = false
            mNavController.navigate(R.id.list_to_search)
            it.postDelayed({
                it.isClickable = true
            },300)
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        // With no project selected, the view model gets an empty id.
        val projectId = appProjectViewModel.selectedProjectLiveData.value?.id ?:""
        quickControlListViewModel.initParams(projectId)
        quickControlListViewModel.quickControlListLiveData.observe(this){
            // Every emission, success or failure, hides the loading dialog and stops both refresh
            // indicators; a failed result then returns without touching the list.
            TclDialog.dismissLoading()
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
            val result = it.getOrNull()?:return@observe
            dealControlListData(result)
        }

        quickControlListViewModel.showInHomeLiveData.observe(this) {
            TclDialog.dismissLoading()
            CommonLifecycleHelper.notifyQuickControlRefresh()
            // Redraws all cells so the toggled home state shows; the adapter's data list is not
            // replaced here.
            quickControlAdapter.notifyDataSetChanged()
        }

        quickControlListViewModel.executeResultLiveData.observe(this){
            TclDialog.dismissLoading()
            if(it.isSuccess){
                TclDialog.showAnimDialog(
                    context,
                    1,
                    getString(string.do_success)
                )
            }else{
                TclDialog.showAnimDialog(
                    context,
                    2,
                    getString(string.do_fail)
                )
            }
        }

        // The value is a Boolean; only on success are other listeners told that quick controls
        // changed.
        quickControlListViewModel.sortQuickControlLiveData.observe(this){
            if (it){
                CommonLifecycleHelper.notifyQuickControlRefresh()
                TclDialog.showAnimDialog(
                    context,
                    1,
                    getString(string.do_success)
                )
            }else{
                TclDialog.showAnimDialog(
                    context,
                    2,
                    getString(string.do_fail)
                )
            }
        }

        // Reloads from the first page, so the adapter is cleared and refilled rather than appended
        // to.
        dataChangeViewModel.itemChangeLiveData.observe(this){
            Log.i("dataChangeViewModel", "initViewModel: "+"receive change")
            quickControlListViewModel.getQuickControlList(true)
        }
    }

    private fun dealControlListData(result: QuickControlListResult){
        // Page 3 of 3 turns load-more off and page 2 of 3 keeps it on; a totalPage of 0 with page
        // 1 also turns it off.
        if (result.page >= result.totalPage){
            mBinding.refreshLayout.setNoMoreData(true)
        }else{
            mBinding.refreshLayout.setNoMoreData(false)
        }

        // Only the first page replaces the adapter contents and updates the empty label; later
        // pages are appended, and a null list counts as empty.
        if (result.page == 1){
            if (result.list.isNullOrEmpty()){
                mBinding.tvEmpty.visibility = View.VISIBLE
            }else{
                mBinding.tvEmpty.visibility = View.GONE
            }
            quickControlAdapter.addDataListWithClear(result.list?: arrayListOf())
        }else{
            quickControlAdapter.addDataList(result.list?: arrayListOf())
        }
    }


    override fun loadData() {
        TclDialog.showLoading(context, true)
        quickControlListViewModel.getQuickControlList()
        // Marks content as shown at once instead of waiting for the reply; the loading dialog
        // covers the wait until the list observer dismisses it.
        showSuccess()
    }

    private val itemTouchHelperCallback = object : ItemTouchHelper.Callback() {

        // Set by any onMove during the current drag, so a press and release with no reorder sends
        // no sort request.
        private var hasMoved = false

        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ): Int {
            // All four directions are allowed because cells can move between columns as well as
            // rows in the grid.
            val dragFlag = ItemTouchHelper.DOWN or ItemTouchHelper.UP or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
            return makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, dragFlag)
        }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            // The adapter reorders its own data; returning true tells ItemTouchHelper the move was
            // accepted.
            quickControlAdapter.onMove(viewHolder,target)
            hasMoved = true
            return true
        }

        // Runs once when the dragged item is released, so the whole reordered list is sent in one
        // request instead of one per step.
        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            if (hasMoved){
                quickControlListViewModel.sortQuickControl(quickControlAdapter.data)
                hasMoved = false
            }

        }

        override fun onSwiped(
            viewHolder: RecyclerView.ViewHolder,
            direction: Int
        ) {
        }

    }

    /**
     * Created lazily on first use in initBinding; its click callbacks lead to the confirm dialog,
     * the edit dialog and the home toggle.
     */
    private val quickControlAdapter by lazy(LazyThreadSafetyMode.NONE) {
        QuickControlAdapter().apply {
            itemClickListener = object : QuickControlAdapter.ItemClickListener{
                override fun onRunClick(data: QuickControlBean) {
                    showControlConfirmDialog(data)
                }

                override fun onItemClick(data: QuickControlBean) {
                    showCreateDialog(true,data)
                }

                override fun onShowHomeClick(data: QuickControlBean) {
                    // The showInHomeLiveData observer hides this loading dialog.
                    TclDialog.showLoading(context, true)
                    quickControlListViewModel.changeShowInHome(data)
                }
            }
        }
    }

    private fun showControlConfirmDialog(controlInfo: QuickControlBean){
        // Only the second (confirm) button runs the control; its loading dialog is hidden by the
        // executeResultLiveData observer.
        TclDialog.newCommonBuilder()
            .setContext(context)
            .setBtnType(2)
            .setContentType(5)
            .setDataTogether(CommonDialogDataDefault()
                .setContent(getString(string.txt_confirm_send_instruct))
                .setBtnText1(getString(string.txt_cancel))
                .setBtnText2(getString(string.txt_confirm))
                .setBtnClickListener2 { view, s ->
                    TclDialog.showLoading(context, true)
                    quickControlListViewModel.executeQuickControl(controlInfo)
                }
            ).show()

    }

    /**
     * Edit mode passes true with the tapped bean, and create mode passes false with null; the
     * dialog is hosted by this fragment's child FragmentManager under the tag "create".
     */
    private fun showCreateDialog(isDetail:Boolean, quickControlBean: QuickControlBean?=null){
        CreateQuickControlDialog().run {
            initData(isDetail,quickControlBean)
            show(this@QuickControlListFragment.childFragmentManager,"create")
        }
    }
}
