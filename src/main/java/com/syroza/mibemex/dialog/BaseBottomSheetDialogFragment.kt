/*
 * Base class for bottom-sheet dialog fragments that are built from a view binding, open fully
 * expanded and start with the soft keyboard hidden. onCreateView asks the subclass for the binding
 * and stores it, then runs initBinding, initViewModel and loadData in that order before returning
 * the root view. The binding is valid only between onCreateView and onDestroyView, which clears
 * it. Each onStart finds the Material sheet container and forces it expanded, with the collapsed
 * state skipped.
 */
package com.syroza.mibemex.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.viewbinding.ViewBinding

import com.mibemex.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * 调用[dismiss]方法，可以避免 crash
 */
abstract class BaseBottomSheetDialogFragment<VB : ViewBinding> : BottomSheetDialogFragment() {

    protected abstract val topOffset: Int
    private var _binding: VB? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView.
     */
    val binding get() = _binding!!

    private var behavior: BottomSheetBehavior<FrameLayout>? = null

    /**
     * If the normal dismiss throws, as it does once the host has saved its state, the code falls
     * back to dismissAllowingStateLoss so the dialog still closes.
     */
    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {
            super.dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.ActionSheetDialogStyle)
    }

    fun initViewModel() {

    }

    fun loadData() {

    }

    protected abstract fun initBinding()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = onCreateViewBinding(inflater, container)
        // initBinding runs before the root is returned, so subclasses can use binding here, but
        // the view is not yet attached to the sheet.
        initBinding()
        initViewModel()
        loadData()
        return binding.root
    }

    abstract fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): VB

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)

        (dialog as BottomSheetDialog?)!!.let { bottomSheetDialog ->
            var bottomSheet: FrameLayout? = null
            val delegate = bottomSheetDialog.delegate
            // design_bottom_sheet is the Material library's container id; if it is not found, the
            // sheet keeps its default state.
            bottomSheet = delegate.findViewById(com.google.android.material.R.id.design_bottom_sheet)

            bottomSheet?.let {
                val behavior = BottomSheetBehavior.from(it)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                // 直接展开，跳过折叠状态
                behavior.skipCollapsed = true
                // The field keeps the latest behavior, which is set again on every onStart.
                this.behavior = behavior
            }

        }

    }
}
