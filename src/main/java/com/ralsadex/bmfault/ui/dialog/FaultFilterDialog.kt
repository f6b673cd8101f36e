/*
 * Shows a filter panel pinned to the top of the window, with four grids of choices: device
 * category, level, resolve state and fault type. Each grid is backed by a FaultFilterAdapter whose
 * starting selection is read from the activity-scoped FaultFilterViewModel. Every selection change
 * checks whether all four grids sit at position 0 and reports that through
 * FilterConfirmListener.onSelectChanged. Confirm writes the four selected positions back into the
 * view model and passes the listener a map of the selected values. Reset sets the adapters and
 * stored positions to 0 and calls onReset. Both buttons, and a tap outside the content, close the
 * panel with a slide-out animation.
 */
package com.ralsadex.bmfault.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.ralsadex.bmfault.R
import com.ralsadex.bmfault.databinding.BmfaultDialogFaultFilterBinding
import com.ralsadex.bmfault.model.bean.FaultFilterListCreate
import com.ralsadex.bmfault.model.bean.FilterType
import com.ralsadex.bmfault.ui.adapter.FaultFilterAdapter
import com.ralsadex.bmfault.ui.adapter.FilterItemDecoration
import com.ralsadex.bmfault.viewmodel.FaultFilterViewModel
import com.syroza.mibemex.base.BaseDialogFragment

/**
 * locationY becomes the window's y offset and height its height in initLayoutParams; both default
 * to 0.
 */
class FaultFilterDialog(
    private val locationY: Int = 0,
    private val height: Int = 0
) : BaseDialogFragment<BmfaultDialogFaultFilterBinding>() {
    /**
     * The host is told about the outcome of the panel through this interface. It is reached only
     * through the nullable onFilterConfirmListener, so every call is skipped while no listener is
     * set.
     */
    interface FilterConfirmListener {
        fun onConfirm(filter: Map<String, String>)
        fun onReset()
        fun onSelectChanged(b: Boolean)
    }

    /**
     * This view model is scoped to the activity, so positions stored in filterSelectInfo outlive
     * this dialog and seed the adapters the next time it opens.
     */
    private val filterViewModel by activityViewModels<FaultFilterViewModel>()

    /**
     * Reads the current position of each of the four adapters. It passes true only when all four
     * are at 0; for example, positions 0, 2, 0, 0 give false.
     */
    private fun itemSelectChanged() {
        val categorySequence = deviceCategoryAdapter.selectPosition
        val levelSequence = levelAdapter.selectPosition
        val stateSequence = resolveAdapter.selectPosition
        val typeSequence = typeAdapter.selectPosition
        val all =
            categorySequence == 0 && levelSequence == 0 && stateSequence == 0 && typeSequence == 0
        onFilterConfirmListener?.onSelectChanged(all)
    }

    /**
     * Each adapter starts at the position stored for its FilterType, or 0 if the map has none. It
     * calls itemSelectChanged on every change, so the listener hears about any grid. The lazy
     * adapters read the view model on first access, which happens in initBinding.
     */
    private val deviceCategoryAdapter by lazy(LazyThreadSafetyMode.NONE) {
        FaultFilterAdapter(
            FaultFilterListCreate.createCategoryList(),
            filterViewModel.filterSelectInfo.get(FilterType.DEVICE) ?: 0
        ) {
            itemSelectChanged()
        }
    }
    private val levelAdapter by lazy(LazyThreadSafetyMode.NONE) {
        FaultFilterAdapter(
            FaultFilterListCreate.createFaultLevelList(),
            filterViewModel.filterSelectInfo.get(FilterType.LEVEL) ?: 0
        ) {
            itemSelectChanged()
        }
    }
    private val resolveAdapter by lazy(LazyThreadSafetyMode.NONE) {
        FaultFilterAdapter(
            FaultFilterListCreate.createFaultStateList(),
            filterViewModel.filterSelectInfo.get(FilterType.RESOLVE) ?: 0
        ) {
            itemSelectChanged()
        }
    }
    private val typeAdapter by lazy(LazyThreadSafetyMode.NONE) {
        FaultFilterAdapter(
            FaultFilterListCreate.createFaultTypeList(),
            filterViewModel.filterSelectInfo.get(FilterType.FAULT_TYPE) ?: 0
        ) {
            itemSelectChanged()
        }
    }
    private val topShowAnim by lazy(LazyThreadSafetyMode.NONE) {
        AnimationUtils.loadAnimation(context, R.anim.anim_slide_in_top)
    }

    private val backGroupShowAnim by lazy {
        AnimationUtils.loadAnimation(context, R.anim.anim_alhap_in_center)
    }

    /**
     * Slides the content in while the root runs its own animation; called once, at the end of
     * initBinding.
     */
    private fun startAnim() {
        mBinding.clContent.startAnimation(topShowAnim)
        mBinding.root.startAnimation(backGroupShowAnim)
    }

    private val topHideAnim by lazy {
        AnimationUtils.loadAnimation(context, R.anim.anim_slide_out_top)
    }

    var onFilterConfirmListener: FilterConfirmListener? = null

    /**
     * With anim true, the content slides out and the root background turns transparent. The
     * fragment is dismissed only when the hide animation ends. With anim false, it is dismissed at
     * once. dismissAllowingStateLoss lets this run even after the host's state has been saved.
     */
    fun dismiss(anim: Boolean = true) {
        if (anim) {
            mBinding.clContent.startAnimation(topHideAnim)
            mBinding.root.setBackgroundColor(mBinding.root.context.getColor(com.dallatec.R.color.comm_transparent))
            topHideAnim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    dismissAllowingStateLoss()
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
        } else
            dismissAllowingStateLoss()
    }

    /**
     * Each of the four grids has 4 columns, so an 8-item list shows as two rows.
     */
    override fun initBinding() {
        mBinding.rvCategory.apply {
            layoutManager = GridLayoutManager(context, 4)
            addItemDecoration(FilterItemDecoration())
            adapter = deviceCategoryAdapter
        }
        mBinding.rvFaultLevel.apply {
            layoutManager = GridLayoutManager(context, 4)
            addItemDecoration(FilterItemDecoration())
            adapter = levelAdapter
        }
        mBinding.rvState.apply {
            layoutManager = GridLayoutManager(context, 4)
            addItemDecoration(FilterItemDecoration())
            adapter = resolveAdapter
        }
        mBinding.rvFaultType.apply {
            layoutManager = GridLayoutManager(context, 4)
            addItemDecoration(FilterItemDecoration())
            adapter = typeAdapter
        }
        // Consume clicks on the content so they do not reach the root and dismiss the dialog
        mBinding.clContent.setOnClickListener {

        }
        // The click is turned off and turned back on 300 ms later, so repeated taps during the
        // exit animation do not start dismiss again. The reset and confirm buttons use the same
        // guard.
        mBinding.root.setOnClickListener {
            mBinding.root.isClickable = false
            dismiss(true)
            mBinding.root.postDelayed(   {mBinding.root.isClickable = true}, 300)
        }
        // Clears the grids and the stored positions before calling itemSelectChanged, so the
        // listener gets true and then onReset.
        mBinding.btnReset.setOnClickListener {
            mBinding.btnReset.isClickable = false
            levelAdapter.resetSelect()
            deviceCategoryAdapter.resetSelect()
            resolveAdapter.resetSelect()
            typeAdapter.resetSelect()
            filterViewModel.filterSelectInfo[FilterType.DEVICE] = (0)
            filterViewModel.filterSelectInfo[FilterType.LEVEL] = (0)
            filterViewModel.filterSelectInfo[FilterType.RESOLVE] = (0)
            filterViewModel.filterSelectInfo[FilterType.FAULT_TYPE] = (0)
            itemSelectChanged()
            onFilterConfirmListener?.onReset()
            dismiss()
            mBinding.btnReset.postDelayed(   {mBinding.btnReset.isClickable = true}, 300)

        }
        // Each selected position is stored so the next dialog reopens with the same choices. For
        // example, level at position 2 stores LEVEL=2. The value of each selected item goes into
        // the map under a fixed key.
        mBinding.btnConfirm.setOnClickListener {
            mBinding.btnConfirm.isClickable = false
            val category = deviceCategoryAdapter.getSelectItem().value
            filterViewModel.filterSelectInfo[FilterType.DEVICE] = (deviceCategoryAdapter.selectPosition)
            val level = levelAdapter.getSelectItem().value

            filterViewModel.filterSelectInfo[FilterType.LEVEL] = (levelAdapter.selectPosition)

            val state = resolveAdapter.getSelectItem().value

            filterViewModel.filterSelectInfo[FilterType.RESOLVE] = (resolveAdapter.selectPosition)

            val type = typeAdapter.getSelectItem().value

            filterViewModel.filterSelectInfo[FilterType.FAULT_TYPE] = (typeAdapter.selectPosition)

            val result = HashMap<String, String>()
            result["alarmLevel"] = level
            result["faultStatus"] = state
            result["category"] = category
            result["faultType"] = type
            Log.i("FaultFilterDialog", "initBinding: $result")
            onFilterConfirmListener?.onConfirm(result)
            dismiss()
            mBinding.btnConfirm.postDelayed(   {mBinding.btnConfirm.isClickable = true}, 300)
        }
        startAnim()
    }

    /**
     * Returns the window's attributes after editing them, or null when there is no dialog or
     * window. The panel spans the full width and is placed at y=locationY from the top-left.
     */
    override fun initLayoutParams(): WindowManager.LayoutParams? {
        return dialog?.window?.run {
            setGravity(Gravity.TOP or Gravity.LEFT)
            attributes.also {
                // FLAG_NOT_TOUCH_MODAL lets touches outside this window reach the windows behind
                // it. FLAG_WATCH_OUTSIDE_TOUCH still reports those touches to this window as
                // ACTION_OUTSIDE.
                setFlags(
                    WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                    WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                )
                setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                )
                it.width = WindowManager.LayoutParams.MATCH_PARENT
                it.height = height
                it.y = locationY
                dialog?.window?.setWindowAnimations(-1)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies FaultFilterDialogTheme in onCreate, before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.FaultFilterDialogTheme)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }
}
