/*
 * Shows a bottom-anchored dialog listing projects and hands the chosen project id to a
 * caller-supplied callback. loadData shows the loading view and asks MigrateDilaogViewModel for a
 * project list. The observer set up in initViewModel hides the loading view, appends each page's
 * items to MigrateProjectAdapter and updates the no-more-data state of the refresh layout.
 * initViewModel first presets the adapter's selection from the shared AppProjectViewModel, so the
 * current project starts out selected.
 */
package com.ralsadex.bmdevicesetting.ui.dialog

import android.graphics.Rect
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.mibemex.R
import com.velraria.viewmodel.AppProjectViewModel
import com.ralsadex.bmdevicesetting.databinding.DevicesettingDialogMigrateProjectBinding
import com.ralsadex.bmdevicesetting.ui.adapter.MigrateProjectAdapter
import com.ralsadex.bmdevicesetting.viewmodel.MigrateDilaogViewModel
import com.syroza.mibemex.base.BaseDialogFragment
import dallatec.utils.PxConvert

class MigrateProjectDialog : BaseDialogFragment<DevicesettingDialogMigrateProjectBinding>() {

    /**
     * Receives the adapter's selected project id when Migrate is tapped; if this is null, tapping
     * Migrate only dismisses the dialog.
     */
    var migrateClickCallBack: ((String) -> Unit)? = null

    private val projectAdapter: MigrateProjectAdapter by lazy {
        MigrateProjectAdapter()
    }

    private val migrateDialogViewModel: MigrateDilaogViewModel by viewModels()

    private val appProjectViewModel: AppProjectViewModel by lazy(LazyThreadSafetyMode.NONE) {
        appViewModelProvider[AppProjectViewModel::class.java]
    }

    override fun initBinding() {
        mBinding.rvProject.layoutManager = LinearLayoutManager(mBinding.rvProject.context)
        mBinding.rvProject.adapter = projectAdapter
        // Adds 10dp above every row except the one at adapter position 0, so gaps appear only
        // between rows.
        mBinding.rvProject.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                //每项间隔10dp
                if (parent.getChildAdapterPosition(view) != 0) {
                    //不是第一项的时候，才设置间隔，这样第一项就不会有间隔了
                    outRect.top = PxConvert.dp2px(10f)
                }
            }
        })
        mBinding.tvCancel.setOnClickListener {
            // Blocks a second tap for 300ms after the first, so fast repeated taps do not run the
            // handler twice.
            it.isClickable = false
            dismiss()
            it.postDelayed({
                it.isClickable = true
            }, 300)
        }
        mBinding.btnMigrate.setOnClickListener{
            it.isClickable = false
            // If no project is selected, the callback is skipped but the dialog is still
            // dismissed.
            projectAdapter.selectProjectId?.let {
                migrateClickCallBack?.invoke(it)
            }
            dismiss()
            it.postDelayed({
                it.isClickable = true
            }, 300)
        }
    }

    override fun initLayoutParams(): WindowManager.LayoutParams? {

        val window = dialog?.window
        window?.setWindowAnimations(R.style.DialogAnimation)

        // Returns null if the dialog has no window yet; otherwise the window is pinned to the
        // bottom and spans the full width.
        val attributes = window?.attributes?.apply {
            gravity = Gravity.BOTTOM
            width = WindowManager.LayoutParams.MATCH_PARENT
            // Takes 90% of ScreenUtils.getScreenHeight() as the height.
            height = (ScreenUtils.getScreenHeight() * 0.9f).toInt()
        }
        return attributes
    }

    override fun initViewModel() {
        projectAdapter.selectProjectId = appProjectViewModel.selectedProjectLiveData.value?.id
        //观察服务器获取的数据
        migrateDialogViewModel.projectListLiveData.observe(this) { result ->
            mBinding.refreshLayout.finishLoadMore()//结束加载更多
            mBinding.loadingView.visibility = View.GONE
            mBinding.refreshLayout.visibility = View.VISIBLE
            //如果请求失败
            if (result.isFailure) {
                // A failed result never adds rows, because getOrNull then yields null. Returning
                // here with an empty list also leaves the no-more-data flag unchanged.
                if (projectAdapter.data.isNullOrEmpty()) {
                    return@observe
                }
            }
            result.getOrNull()?.let { projectPageData ->
                projectPageData.list?.let {
                    mBinding.loadingView.visibility = View.GONE
                    mBinding.refreshLayout.visibility = View.VISIBLE
                    projectAdapter.addDataList(it)
                }
            }
            result.getOrNull()?.let { projectPageData ->
                Log.i("ProjectListDialog", "initViewModel: ${projectPageData.totalCount <= projectPageData.page * projectPageData.limit}")
                // For example, with totalCount 25, limit 10 and currentPage 4, the check is 25 <=
                // 30, so no more pages are offered; with currentPage 3 it is 25 <= 20, so loading
                // more stays enabled.
                mBinding.refreshLayout.setNoMoreData(projectPageData.totalCount <= (migrateDialogViewModel.currentPage-1) * projectPageData.limit)
            }
        }
    }

    override fun loadData() {
        // The observer hides the loading view again when a result arrives.
        mBinding.loadingView.visibility = View.VISIBLE
        mBinding.refreshLayout.visibility = View.GONE
        migrateDialogViewModel.loadProjectList()
    }
}
