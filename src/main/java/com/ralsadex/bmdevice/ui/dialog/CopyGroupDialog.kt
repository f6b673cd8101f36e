/*
 * Shows a bottom sheet where the user picks groups from a tree and copies the given devices into
 * them, and can also create new groups from the same sheet. The tree is built from a
 * DeviceGroupBean. Its check listener keeps selectedList and the confirm button in step, and
 * confirm sends the chosen group ids, projectId and deviceids to GroupDialogViewModel.copyGroup.
 * Adding a group opens AddGroupDialog, and a successful add reloads the group list, which rebuilds
 * the tree through initGoupView. Each request shows a loading indicator that the LiveData
 * observers in initViewModel close when its result arrives.
 */
package com.ralsadex.bmdevice.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.tree.adapter.BaseTreeAdapter
import com.ZalleNia.R
import com.baozi.treerecyclerview.item.TreeItem
import com.baozi.treerecyclerview.item.TreeItemGroup
import com.blankj.utilcode.util.ScreenUtils
import com.dranelix.bean.BaseLevelGroup
import com.dranelix.bean.DeviceGroupBean
import com.ralsadex.raltavel.utils.showToast
import com.ralsadex.bmdevice.ui.adapter.RemoveGroupAdapter
import com.ralsadex.bmdevice.viewmodel.DeviceListViewModel
import com.ralsadex.bmdevice.viewmodel.GroupDialogViewModel
import com.ralsadex.bmdeviceui.databinding.DialogCopyGroupBinding
import com.syroza.mibemex.base.BaseDialogFragment
import com.syroza.mibemex.core.TclDialog
import com.syroza.mibemex.dialog.AddGroupDialog
import dallatec.utils.PxConvert

class CopyGroupDialog(
    val projectId: String = "", val deviceids: List<String> = emptyList(), var data: DeviceGroupBean? = null
) : BaseDialogFragment<DialogCopyGroupBinding>() {
    private var mAddGroupDialog: AddGroupDialog? = null
    var curAddBaseLevelGroup: BaseLevelGroup<*>? = null
    /**
     * Read again from the tree on every check change; it stays null until the first change, and
     * confirm sends nothing while it is null or empty.
     */
    private var selectedList: List<BaseLevelGroup<*>>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, com.ralsadex.bmdeviceui.R.style.BottomGroupTheme)
    }

    override fun initLayoutParams(): WindowManager.LayoutParams? {
        val layoutParams = dialog?.window?.let {
            it.setWindowAnimations(com.ralsadex.bmdeviceui.R.style.ActionSheetDialogAnimation)
            val layoutParams = it.attributes
            layoutParams.dimAmount = 0.6f
            layoutParams.gravity = Gravity.BOTTOM
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            // The sheet fills the app screen height minus 14 dp, so a strip at the top stays
            // uncovered.
            layoutParams.height = ScreenUtils.getAppScreenHeight() - PxConvert.dp2px(14f)
            layoutParams
        }
        return layoutParams
    }

    /**
     * With null data or no groups, only the empty text shows and confirm is hidden; otherwise the
     * groups are loaded and listeners are wired. It runs again after each reload, so the listeners
     * are set again each time.
     */
    private fun initGoupView(curData: DeviceGroupBean?) {
        if (curData?.groups.isNullOrEmpty()) {
            mBinding.vGroup.isVisible = false
            mBinding.tvEmpty.isVisible = true
            mBinding.space.isVisible = false
            mBinding.btnConfirm.isVisible = false
        } else {
            mBinding.vGroup.setGroupData(curData?.groups.orEmpty(), true, false, true)
            mBinding.vGroup.setAddGroupListener(object : BaseTreeAdapter.GroupActionListener {
                override fun onGroupAction(treeItemGroup: TreeItemGroup<*>, position: Int) {
                    val any = treeItemGroup.data
                    if (any is BaseLevelGroup<*>) {
                        // Keeps the parent of the new group, so showAddGroupDialog takes the level
                        // label and parent id from it.
                        curAddBaseLevelGroup = any
                        showAddGroupDialog()
                    }
                }
            })
            mBinding.vGroup.setSelectedListener(object : BaseTreeAdapter.CheckChangeListener {
                override fun onCheckChanged(
                    isChecked: Boolean, treeItemGroup: TreeItem<*>, position: Int
                ) {
                    // The whole tree's selection is read again, so unchecks are picked up too;
                    // with "A" and "B" checked, the label becomes "A、B".
                    selectedList = mBinding.vGroup.getAllSelected()
                    mBinding.btnConfirm.isEnabled = selectedList.isNullOrEmpty().not()
                    if (selectedList.isNullOrEmpty()) {
                        mBinding.tvSelectGroup.text =
                            context?.getString(R.string.current_has_no_group)
                    } else {
                        mBinding.tvSelectGroup.text =
                            selectedList?.map { it.groupName }?.joinToString("、")
                    }
                }
            })
            mBinding.space.isVisible = true
            mBinding.vGroup.isVisible = true
            mBinding.tvEmpty.isVisible = false
            mBinding.btnConfirm.isVisible = true
        }
    }

    override fun initBinding(
    ) {
        // Clears checks left on a reused bean, so the dialog opens with nothing selected, matching
        // the disabled button below.
        data?.clearAllSelect()
        initGoupView(data)
        mBinding.btnConfirm.isEnabled = false
        mBinding.tvClose.setOnClickListener {
            // The view ignores further taps for 300 ms, so repeated taps are dropped.
            it.isClickable = false
            dismiss()
            it.postDelayed({ it.isClickable = true }, 300)
        }
        mBinding.btnConfirm.setOnClickListener {
            it.isClickable = false
            // Copies only with at least one group picked; otherwise the button is turned off
            // again.
            if (selectedList.isNullOrEmpty().not()) {
                TclDialog.showLoading(context)
                groupDialogViewModel.copyGroup(projectId, deviceids, selectedList?.map { it.groupId }.orEmpty())
            } else {
                mBinding.btnConfirm.isEnabled = false
            }
            it.postDelayed({ it.isClickable = true }, 300)
        }
        mBinding.llytAddGroup.setOnClickListener {
            it.isClickable = false
            // With no parent, the new group is first level.
            curAddBaseLevelGroup = null
            showAddGroupDialog()
            it.postDelayed({ it.isClickable = true }, 300)
        }
    }

    /**
     * 显示新增组弹窗
     */
    fun showAddGroupDialog() {
        // No parent gives the first-level label, a parent with levelType 1 gives the second-level
        // label, and any other levelType gives the third-level label. The callback sends the
        // entered name, with null turned into an empty string, under the parent's groupId, or null
        // when there is no parent.
        mAddGroupDialog = AddGroupDialog(
            curAddBaseLevelGroup?.groupName ?: "",
            curAddBaseLevelGroup != null,
            when (curAddBaseLevelGroup) {
                null -> {
                    getString(R.string.first_level_group)
                }

                else -> {
                    when (curAddBaseLevelGroup?.levelType) {
                        1 -> {
                            getString(R.string.second_level_group)
                        }

                        else -> {
                            getString(R.string.third_level_group)
                        }
                    }
                }
            }
        ) {
            TclDialog.showLoading(context)
            groupDialogViewModel.addGroup(
                projectId, it.orEmpty(), curAddBaseLevelGroup?.groupId
            )
        }.apply {
            // Drops the reference on dismiss, so the addGroupResult observer only dismisses a
            // dialog that is still open.
            setOnDismissListener { mAddGroupDialog = null }
        }
        // The cast throws if the context is not a FragmentActivity.
        mAddGroupDialog?.show((context as FragmentActivity).supportFragmentManager, "AddGroupDialog")
    }

    override fun initViewModel() {
        groupDialogViewModel.init(deviceListViewModel, data)
        // On success the device groups are appended to adapter; on failure an error shows and the
        // sheet closes.
        groupDialogViewModel.deviceGroup.observe(this) { result ->
            TclDialog.dismissLoading()
            if (result.isSuccess) {
                result.getOrNull()?.deviceGroups?.let { list ->
                    adapter.addDataList(list)
                }
            } else {
                showToast(R.string.do_fail)
                dismissAllowingStateLoss()
            }
        }
        groupDialogViewModel.groupListResult.observe(this) { result ->
            TclDialog.dismissLoading()
            if (result.isSuccess) {
                // Replaces data so the tree rebuilds; a success with a null value shows the empty
                // state.
                data = result.getOrNull()
                initGoupView(data)
            } else {
                showToast(R.string.do_fail)
            }
        }
        groupDialogViewModel.addGroupResult.observe(this) {
            if (it.isSuccess) {
                showToast(R.string.do_success)
                mAddGroupDialog?.dismiss()
                // Loading stays up here, because the groupListResult observer closes it after the
                // reload.
                groupDialogViewModel.getGroupList(projectId)
            } else {
                TclDialog.dismissLoading()
            }
        }
        groupDialogViewModel.copyGroupResult.observe(this) {
            TclDialog.dismissLoading()
            // Success closes the sheet; failure keeps it open so the user can try again.
            if (it.isSuccess) {
                showToast(R.string.do_success)
                dismissAllowingStateLoss()
            } else {
                showToast(R.string.do_fail)
            }
        }
    }

    val adapter: RemoveGroupAdapter by lazy {
        RemoveGroupAdapter()
    }
    val deviceListViewModel: DeviceListViewModel by activityViewModels()
    /**
     * Scoped to this dialog, so its state lives and ends with the sheet, while deviceListViewModel
     * is shared with the host activity.
     */
    val groupDialogViewModel: GroupDialogViewModel by viewModels(
        ownerProducer = {
            this
        }
    )

    override fun loadData() {
        // Fetches a fresh group list, whose result replaces data through the groupListResult
        // observer.
        groupDialogViewModel.getGroupList(projectId)
    }

}
