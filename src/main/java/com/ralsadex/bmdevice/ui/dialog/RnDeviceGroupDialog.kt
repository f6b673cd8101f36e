/*
 * A bottom-sheet dialog for choosing which groups a set of devices in a project belongs to, and
 * for saving that choice. loadData requests the group list with defGroupIds, and the
 * groupListResult observer stores it in data and builds the tree. Each check change refreshes
 * selectedList through handleSelectedUI. Complete sends the selected ids to updateGroup, and on
 * success the observer passes a JSON array of the selected groups to listener.onResult and closes
 * the dialog. Adding a group goes through AddGroupDialog and then reloads the list.
 */
package com.ralsadex.bmdevice.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.viewModels
import app.tree.adapter.BaseTreeAdapter
import com.baozi.treerecyclerview.item.TreeItem
import com.baozi.treerecyclerview.item.TreeItemGroup
import com.ZalleNia.R
import com.blankj.utilcode.util.ScreenUtils
import com.dranelix.bean.BaseLevelGroup
import com.dranelix.bean.DeviceGroupBean
import com.ralsadex.raltavel.utils.showToast
import com.ralsadex.bmdevice.ui.adapter.RemoveGroupAdapter
import com.ralsadex.bmdevice.viewmodel.RnDeviceGroupDialogViewModel
import com.ralsadex.bmdeviceui.R as DeviceUiR
import com.ralsadex.bmdeviceui.databinding.DialogRnDeviceGroupBinding
import com.syroza.mibemex.base.BaseDialogFragment
import com.syroza.mibemex.core.TclDialog
import com.syroza.mibemex.dialog.AddGroupDialog
import dallatec.utils.PxConvert
import org.json.JSONArray
import org.json.JSONObject

class RnDeviceGroupDialog(
    val projectId: String,
    val deviceIds: List<String>,
    val defGroupIds: List<Long>,
    val listener: DialogCallback
) : BaseDialogFragment<DialogRnDeviceGroupBinding>() {

    private val groupDialogViewModel: RnDeviceGroupDialogViewModel by viewModels()

    /**
     * Set only by handleSelectedUI from the tree's current selection. If it is still null,
     * updateGroup receives null ids and the result array is empty.
     */
    private var selectedList: List<BaseLevelGroup<*>>? = null
    private var data: DeviceGroupBean? = null
    /**
     * The parent for the next group to be added, where null means top level. The add dialog's
     * callback reads it when the user confirms, not when the dialog opens.
     */
    private var curAddBaseLevelGroup: BaseLevelGroup<*>? = null
    /**
     * Kept so the addGroupResult observer can close the add dialog. Its dismiss listener resets it
     * to null.
     */
    private var mAddGroupDialog: AddGroupDialog? = null

    private val adapter by lazy {
        RemoveGroupAdapter()
    }

    override fun initBinding() {
        // Clears any selection left on a previously loaded list. Does nothing while data is still
        // null.
        data?.clearAllSelect()
        mBinding.tvCancel.setOnClickListener {
            // The button is disabled for 300 ms to absorb repeated taps. The same pattern is used
            // on every button in this dialog.
            it.isClickable = false
            dismiss()
            it.postDelayed({ it.isClickable = true }, 300)
        }
        mBinding.tvComplete.setOnClickListener {
            it.isClickable = false
            val list = groupDialogViewModel.groupListResult.value?.getOrNull()?.groups.orEmpty()
            // When no groups are loaded, the button reads "close" (see showTopCompleteText) and
            // only dismisses the dialog.
            if (list.isNotEmpty()) {
                TclDialog.showLoading(context)
                groupDialogViewModel.updateGroup(projectId, deviceIds, selectedList?.map { group ->
                    group.groupId
                })
            } else {
                dismiss()
            }
            it.postDelayed({ it.isClickable = true }, 300)
        }
        mBinding.btnAddGroup.setOnClickListener {
            it.isClickable = false
            curAddBaseLevelGroup = null
            showAddGroupDialog()
            it.postDelayed({ it.isClickable = true }, 300)
        }
    }

    override fun initViewModel() {
        groupDialogViewModel.deviceGroup.observe(this) { result ->
        TclDialog.dismissLoading()
        if (result.isSuccess) {
            result.getOrNull()?.deviceGroups?.apply {
                adapter.addDataList(this)
            }
        } else {
            showToast(R.string.do_fail)
            dismissAllowingStateLoss()
        }
    }
        groupDialogViewModel.groupListResult.observe(this) { result ->
            TclDialog.dismissLoading()
            if (result.isSuccess) {
                // getOrNull can be null here. In that case data becomes null and initGroupView
                // shows the empty state.
                result.getOrNull().apply {
                    data = this
                    initGroupView(this)
                }
            } else {
                showToast(R.string.do_fail)
            }
        }
        groupDialogViewModel.addGroupResult.observe(this) { result ->
            if (result.isSuccess) {
                showToast(R.string.do_success)
                mAddGroupDialog?.dismiss()
                // Reloads with null instead of defGroupIds. The loading indicator started by the
                // add callback is dismissed by the groupListResult observer.
                groupDialogViewModel.getGroupList(projectId, null)
            } else {
                // On failure only the spinner stops, and the add dialog stays open.
                TclDialog.dismissLoading()
            }
        }

        groupDialogViewModel.updateGroupResult.observe(this) { result ->
            TclDialog.dismissLoading()
            if (result.isSuccess) {
                showToast(R.string.do_success)
                // For example, if A (id 1) and B (id 2) are selected, the result is
                // [{"groupId":1,"groupName":"A"},{"groupId":2,"groupName":"B"}].
                val selectedGroupArray = JSONArray().apply {
                    selectedList?.forEach {
                        put(JSONObject().apply {
                            put("groupId", it.groupId)
                            put("groupName", it.groupName)
                        })
                    }
                }
                listener.onResult(selectedGroupArray.toString())
                dismissAllowingStateLoss()
            } else {
                showToast(R.string.do_fail)
            }
        }
    }

    override fun loadData() {
        TclDialog.showLoading(requireContext())
        groupDialogViewModel.getGroupList(projectId, defGroupIds)
    }

    /**
     * Full-width sheet anchored to the bottom with a dimmed background behind it.
     */
    override fun initLayoutParams() = dialog?.window?.run {
        setWindowAnimations(DeviceUiR.style.ActionSheetDialogAnimation)
        attributes.apply {
            dimAmount = 0.6f
            gravity = Gravity.BOTTOM
            width = WindowManager.LayoutParams.MATCH_PARENT
            // Height is ScreenUtils.getAppScreenHeight() minus 14 dp converted to px.
            height = ScreenUtils.getAppScreenHeight() - PxConvert.dp2px(14.toFloat())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, DeviceUiR.style.BottomGroupTheme)
    }

    private fun initGroupView(curData: DeviceGroupBean?) {
        val groups = curData?.groups
        // Both branches toggle the same views, so a list that shrinks to empty after reloading
        // hides the tree and the selection row.
        if (!groups.isNullOrEmpty()) {
            mBinding.vGroup.setGroupData(groups, true, false, true)
            mBinding.vGroup.setAddGroupListener(object : BaseTreeAdapter.GroupActionListener {
                override fun onGroupAction(group: TreeItemGroup<*>, position: Int) {
                    val groupData = group.data
                    if (groupData is BaseLevelGroup<*>) {
                        curAddBaseLevelGroup = groupData
                        showAddGroupDialog()
                    }
                }
            })

            mBinding.vGroup.setSelectedListener(object : BaseTreeAdapter.CheckChangeListener {
                override fun onCheckChanged(checked: Boolean, item: TreeItem<*>, position: Int) {
                    handleSelectedUI()
                }
            })

            mBinding.tvTips.visibility = View.VISIBLE
            mBinding.llytSelected.visibility = View.VISIBLE
            mBinding.space.visibility = View.VISIBLE
            mBinding.vGroup.visibility = View.VISIBLE
            mBinding.tvEmpty.visibility = View.GONE
            // Groups are non-empty in this branch, so this always passes true.
            showTopCompleteText(groups.isNotEmpty())
            // Syncs selectedList and its label with whatever the tree reports as selected right
            // after the data is set.
            handleSelectedUI()
        } else {
            mBinding.tvTips.visibility = View.GONE
            mBinding.llytSelected.visibility = View.GONE
            mBinding.vGroup.visibility = View.GONE
            mBinding.tvEmpty.visibility = View.VISIBLE
            mBinding.space.visibility = View.GONE
            showTopCompleteText(false)
        }

    }

    fun showTopCompleteText(hasGroup: Boolean) {
        mBinding.tvComplete.text = if (hasGroup) {
            getString(R.string.txt_complete)
        } else {
            getString(R.string.txt_close)
        }
    }

    fun showAddGroupDialog() {
        // A null parent gives the first-level label. A parent with levelType 1 gives the
        // second-level label, and any other levelType gives the third-level label.
        val typeString = if (curAddBaseLevelGroup == null) {
            getString(R.string.first_level_group)
        } else {
            if (curAddBaseLevelGroup?.levelType == 1) {
                getString(R.string.second_level_group)
            } else {
                getString(R.string.third_level_group)
            }
        }
        mAddGroupDialog = AddGroupDialog(
            curAddBaseLevelGroup?.groupName ?: "",
            curAddBaseLevelGroup?.parentId != null,
            typeString
        ) { newGroupName ->
            TclDialog.showLoading(context)
            // The parent's groupId is passed as null when adding a top-level group.
            groupDialogViewModel.addGroup(projectId, newGroupName.orEmpty(), curAddBaseLevelGroup?.groupId)
        }.apply {
            setOnDismissListener {
                mAddGroupDialog = null
            }
        }
        mAddGroupDialog?.show(childFragmentManager, "RnAddGroupDialog")
    }

    private fun handleSelectedUI() {
        val allSelectedData = mBinding.vGroup.getAllSelected()
        selectedList = allSelectedData
        if (!allSelectedData.isNullOrEmpty()) {
            // Names are joined with "、", so groups A and B display as "A、B".
            mBinding.tvSelectGroup.text = allSelectedData.joinToString("、") { group -> group.groupName }
        } else {
            mBinding.tvSelectGroup.text = context?.getString(R.string.current_has_no_group)
        }
    }

}
