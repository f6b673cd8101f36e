/*
 * Screen that lists a project's device groups as a tree and lets the user add, rename and delete
 * them. The id of the selected project comes from the app-level project view model and is passed
 * with every request to the group view model. Each request's result arrives through a LiveData
 * observer, which dismisses the loading dialog or reloads the list. The isSelectMode flag and the
 * title bar switch together between a normal mode (add button shown) and an edit mode (delete bar
 * shown, rows selectable). Every successful list load rebinds the tree and its listeners.
 */
package com.ralsadex.bmdevicesetting.ui.activity

import app.tree.adapter.BaseTreeAdapter
import android.graphics.Rect
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.loading.EmptyStateCallback
import com.ZalleNia.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.baozi.treerecyclerview.adpater.TreeRecyclerAdapter
import com.baozi.treerecyclerview.item.TreeItem
import com.baozi.treerecyclerview.item.TreeItemGroup
import com.dranelix.bean.BaseLevelGroup
import com.dranelix.bean.DeviceGroupBean
import com.dranelix.item.FirstLevelItem
import com.velraria.viewmodel.AppProjectViewModel
import com.dallatec.R as BaseUiR
import com.ralsadex.raltavel.BaseActivity
import com.ralsadex.raltavel.bean.ProjectInfo
import com.ralsadex.raltavel.bean.TitleBean
import com.ralsadex.raltavel.ktx.setCommTitle
import com.ralsadex.raltavel.loadsir.ErrorCallback
import com.ralsadex.raltavel.loadsir.HttpErrorCallback
import com.ralsadex.raltavel.loadsir.LoadingCallback
import com.ralsadex.raltavel.utils.showToast
import com.ralsadex.bmdevicesetting.R as DeviceSettingR
import com.ralsadex.bmdevicesetting.databinding.DevicesettingActivityGroupManagerBinding
import com.ralsadex.bmdevicesetting.viewmodel.GroupManagerViewModel
import com.syroza.mibemex.bean.CommonDialogDataDefault
import com.syroza.mibemex.bean.CommonEditDialogDataDefault
import com.syroza.mibemex.core.TclDialog
import com.syroza.mibemex.dialog.AddGroupDialog
import com.syroza.mibemex.dialog.GroupEditNameDialog
import dallatec.utils.PxConvert
import com.kingja.loadsir.core.LoadSir

@Route(path = "/devicesetting/groupmanager")
class GroupManagerActivity : BaseActivity<DevicesettingActivityGroupManagerBinding>() {
    /**
     * Comes from the app-wide provider rather than this activity's store. NONE skips lazy locking,
     * so it must only be read from one thread, here the main thread.
     */
    private val appProjectViewModel by lazy(LazyThreadSafetyMode.NONE) { getAppViewModelProvider()[AppProjectViewModel::class.java] }
    private val groupManagerViewModel: GroupManagerViewModel by viewModels()
    /**
     * Both dialog fields are set back to null by their dismiss listeners, so the result observers
     * only dismiss a dialog that is still showing.
     */
    private var mAddGroupDialog: AddGroupDialog? = null
    private var mGroupEditNameDialog: GroupEditNameDialog? = null
    private var titleBean: TitleBean? = null

    // 是否是选择模式
    private var isSelectMode: Boolean = false

    /**
     * The right "edit" text starts hidden and has no effect until changeEmptyTitle(false) shows it
     * after a non-empty list loads.
     */
    override fun initTitle(): TitleBean? {
        titleBean = setCommTitle(getString(R.string.txt_group_manager))
        titleBean?.run {
            rightTitle = getString(R.string.txt_edit)
            rightListener = View.OnClickListener {
                enterEditMode()
            }
            rightTextVisibility = View.GONE
        }
        return titleBean
    }

    override fun getLoadSir(): LoadSir {
        val loadService = LoadSir.beginBuilder()
            .addCallback(EmptyStateCallback())
            .addCallback(ErrorCallback())
            .addCallback(HttpErrorCallback())
            .addCallback(LoadingCallback())
            .build()
        return loadService
    }

    override fun initBinding() {
        // The button is disabled for 300 ms after a tap, so a quick double tap cannot open two
        // dialogs.
        binding.btnAddGroup.setOnClickListener { v ->
            v.isClickable = false
            showAddGroupDialog()
            v.postDelayed({ v.isClickable = true }, 300)
        }
        binding.btnDelete.setOnClickListener { v ->
            v.isClickable = false
            showDeleteGroupDialog()
            v.postDelayed({ v.isClickable = true }, 300)
        }
        // Adds a 6dp gap above each first-level row only, so each top-level group is set apart
        // from the group before it.
        binding.vGroup.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State,
            ) {
                val childAdapterPosition = parent.getChildAdapterPosition(view)
                val data =
                    (parent.adapter as? TreeRecyclerAdapter)?.getData(childAdapterPosition)
                if (data is FirstLevelItem) {
                    outRect.top = PxConvert.dp2px(6f)
                } else {
                    outRect.top = 0
                }
            }
        })
    }

    /**
     * Switches the title to complete/cancel, both of which leave edit mode. It hides the add
     * button and shows the delete bar, and it lets the tree select child rows.
     */
    private fun enterEditMode() {
        titleBean?.run {
            rightTitle = getString(R.string.txt_complete)
            leftTitle = getString(R.string.txt_cancel)
            leftImgVisibility = View.GONE
            leftTextVisibility = View.VISIBLE
            leftListener = View.OnClickListener {
                exitEditMode()
            }
            rightListener = View.OnClickListener {
                exitEditMode()
            }
        }
        updateTitle(titleBean)

        binding.btnAddGroup.visibility = View.GONE
        binding.clDelete.visibility = View.VISIBLE

        binding.vGroup.setNeedSelectAllChild(true)
        isSelectMode = true
    }

    /**
     * Undoes enterEditMode. The left side goes back to a back arrow that calls onBackPressed. The
     * tree's selections are cleared, so a later delete cannot act on stale rows.
     */
    private fun exitEditMode() {
        titleBean?.run {
            rightTitle = getString(R.string.txt_edit)
            leftTitle = getString(R.string.txt_cancel)
            leftImgVisibility = View.VISIBLE
            leftTextVisibility = View.GONE
            leftListener = View.OnClickListener {
                onBackPressed()
            }
            rightListener = View.OnClickListener {
                enterEditMode()
            }
        }
        updateTitle(titleBean)

        binding.btnAddGroup.visibility = View.VISIBLE
        binding.clDelete.visibility = View.GONE

        binding.vGroup.disableAllSelection()
        isSelectMode = false
    }

    /**
     * The list observer is the one that dismisses the loading dialog after a successful add or
     * delete. Those two observers leave it showing while they request a fresh list.
     */
    override fun initViewModel() {
        groupManagerViewModel.groupListResult.observe(this) { result ->
            TclDialog.dismissLoading()
            if (result.isSuccess) {
                initGroupView(result.getOrNull())
            } else {
                showError()
            }
        }

        // If the add fails, the dialog stays open with its input so the user can try again.
        groupManagerViewModel.addGroupResult.observe(this) { result ->
            if (result.isSuccess) {
                mAddGroupDialog?.dismiss()
                showToast(getString(R.string.do_success))
                groupManagerViewModel.getGroupList(
                    appProjectViewModel.selectedProjectLiveData.value?.id.orEmpty(),
                    isSelectMode
                )
            } else {
                TclDialog.dismissLoading()
            }
        }

        // exitEditMode runs before the reload, so the list is fetched with isSelectMode false.
        groupManagerViewModel.deleteGroupResult.observe(this) { result ->
            if (result.isSuccess) {
                showToast(getString(R.string.do_success))
                exitEditMode()
                groupManagerViewModel.getGroupList(
                    appProjectViewModel.selectedProjectLiveData.value?.id.orEmpty(),
                    isSelectMode
                )
            } else {
                TclDialog.dismissLoading()
                showToast(getString(R.string.do_fail))
            }
        }

        // The result carries a pair: the group id and the new name. The tree node is renamed in
        // place rather than reloaded. If the rename fails, the dialog stays open and no toast is
        // shown.
        groupManagerViewModel.editGroupNameResult.observe(this) {
            TclDialog.dismissLoading()
            if (it.isSuccess) {
                mGroupEditNameDialog?.dismiss()
                showToast(getString(R.string.do_success))
                it.getOrNull()?.let { t ->
                    binding.vGroup.renameGroup(t.first, t.second)
                }
            }
        }
    }

    /**
     * With no selected project id, the screen goes straight to the error state and no request is
     * made.
     */
    override fun loadData() {
        showLoading()
        appProjectViewModel.selectedProjectLiveData.value?.id?.let {
            groupManagerViewModel.getGroupList(it, isSelectMode)
        } ?: showError()
    }

    /**
     * Handles taps inside the LoadSir state layouts, so the add button there still opens the
     * top-level add dialog.
     */
    override fun loadSirCustomClick(v: View) {
        when (v.id) {
            DeviceSettingR.id.btn_add_group -> {
                showAddGroupDialog()
            }
        }

    }

    /**
     * A null bean, null groups or an empty list all lead to the empty state. The tree listeners
     * are set again on every successful load.
     */
    private fun initGroupView(curData: DeviceGroupBean?) {
        curData?.groups?.let {
            if (it.isNotEmpty()) {
                showSuccess()
                changeEmptyTitle(false)
                binding.vGroup.setGroupData(it, true, true)
                // Adding from a group row passes that group's data, so the new group becomes its
                // child.
                binding.vGroup.setAddGroupListener(object : BaseTreeAdapter.GroupActionListener {
                    override fun onGroupAction(treeItemGroup: TreeItemGroup<*>, position: Int) {
                        (treeItemGroup.data as? BaseLevelGroup<*>)?.let { activityData ->
                            showAddGroupDialog(activityData)
                        }
                    }
                })
                binding.vGroup.setSelectedListener(object : BaseTreeAdapter.CheckChangeListener {
                    override fun onCheckChanged(
                        isChecked: Boolean,
                        treeItemGroup: TreeItem<*>,
                        position: Int,
                    ) {
                        binding.vGroup.refresh()
                    }
                })
                binding.vGroup.setGroupEditNameListener(object :
                    BaseTreeAdapter.ItemPositionListener {
                    override fun onItemPosition(treeItemGroup: TreeItem<*>, position: Int) {
                        (treeItemGroup.data as? BaseLevelGroup<*>)?.let { activityData ->
                            showEditGroupNameDialog(activityData)
                        }
                    }
                })
            } else {
                showEmpty()
            }
        } ?: showEmpty()
    }

    /**
     * A new dialog is built on each call. Input is limited to 50 characters and starts with the
     * current group name.
     */
    private fun showEditGroupNameDialog(data: BaseLevelGroup<*>) {
        mGroupEditNameDialog = GroupEditNameDialog()
        mGroupEditNameDialog?.setOnDismissListener {
            mGroupEditNameDialog = null
        }
        mGroupEditNameDialog?.data =
            CommonEditDialogDataDefault()
                .setTitle(getString(R.string.iot_edit_group_name_title))
                .setBtnText1(getString(R.string.comm_cancel))
                .setBtnText2(getString(R.string.txt_confirm))
                .setInputLengthLimit(50)
                .setInputHint(getString(R.string.iot_input_group_name_hint))
                .setEditContent(data.groupName)
                .setBtnClickListener2 { _, content ->
                    TclDialog.showLoading(this@GroupManagerActivity)
                    // If the selected project value is not a ProjectInfo, the id is sent as an
                    // empty string.
                    val projectId =
                        (this@GroupManagerActivity.appProjectViewModel.selectedProjectLiveData.value as? ProjectInfo)?.id.orEmpty()
                    // The group id and parent id go with the new name, and a null input is sent as
                    // an empty string.
                    groupManagerViewModel.editGroupName(
                        projectId,
                        data.groupId,
                        data.parentId,
                        content ?: ""
                    )
                }
        
        mGroupEditNameDialog?.show(supportFragmentManager, "GroupEditNameDialog")
    }

    // 删除分组
    internal fun showDeleteGroupDialog() {
        TclDialog.newCommonBuilder()
            .setContext(this)
            .setBtnType(2)
            .setContentType(5)
            .setDataTogether(
                CommonDialogDataDefault()
                    .setBtnText1(getString(R.string.txt_cancel))
                    .setBtnText2(getString(R.string.txt_confirm))
                    .setContent(getString(R.string.txt_delete_select_group))
                    .setBtnClickListener2 { _, _ ->
                        TclDialog.showLoading(this@GroupManagerActivity)
                        val projectId =
                            (this@GroupManagerActivity.appProjectViewModel.selectedProjectLiveData.value as? ProjectInfo)?.id.orEmpty()
                        groupManagerViewModel.deleteGroup(
                            projectId,
                            binding.vGroup.getAllSelected()
                        )
                    }
            )
            .show()
    }

    /**
     * With null, the new group is top-level and sent with a null parent id. Otherwise the parent's
     * groupId becomes the parent.
     */
    fun showAddGroupDialog(curAddBaseLevelGroup: BaseLevelGroup<*>? = null) {
        val fragmentManager = supportFragmentManager
        // The label follows the parent's levelType. With no parent it is first level. For example,
        // a parent with levelType 1 gives the second-level label, and 2 or any other value gives
        // the third-level label.
        val groupLevel = if (curAddBaseLevelGroup == null) {
            getString(R.string.first_level_group)
        } else {
            when (curAddBaseLevelGroup.levelType) {
                1 -> getString(R.string.second_level_group)
                2 -> getString(R.string.third_level_group)
                else -> getString(R.string.third_level_group)
            }
        }
        // Passes the parent group's name to the dialog, or empty text for a top-level group.
        val inputHint = curAddBaseLevelGroup?.groupName.orEmpty()
        mAddGroupDialog = AddGroupDialog(inputHint, curAddBaseLevelGroup != null, groupLevel) {
            TclDialog.showLoading(this)
            val projectId =
                (this@GroupManagerActivity.appProjectViewModel.selectedProjectLiveData.value as? ProjectInfo)?.id.orEmpty()
            groupManagerViewModel.addGroup(
                projectId,
                it.orEmpty(),
                curAddBaseLevelGroup?.groupId
            )
        }
        mAddGroupDialog?.setOnDismissListener {
            mAddGroupDialog = null
        }
        mAddGroupDialog?.show(fragmentManager, "AddGroupDialog")
    }

    /**
     * Leaving edit mode first hides the delete bar and clears selections before the edit control
     * is taken away.
     */
    private fun changeEmptyTitle(isEmpty: Boolean) {
        if (isEmpty) {
            exitEditMode()
        }
        titleBean?.run {
            // When the list is empty, the listener is removed as well as the text being hidden, so
            // edit mode cannot be entered with no groups.
            if (isEmpty) {
                rightListener = null
                rightTextColor = getColor(BaseUiR.color.main_text_color_60)
                rightTextVisibility = View.GONE
            } else {
                rightListener = View.OnClickListener {
                    enterEditMode()
                }
                rightTextColor = getColor(BaseUiR.color.main_text_color)
                rightTextVisibility = View.VISIBLE
            }
        }
        updateTitle(titleBean)
    }

    /**
     * Every path to the empty state goes through this override, so the title is always reset along
     * with it.
     */
    override fun showEmpty() {
        mLoadService.showCallback(EmptyStateCallback::class.java)
        changeEmptyTitle(true)
    }
}
