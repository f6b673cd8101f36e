/*
 * Shows a confirmation dialog for unbinding the selected devices and reports the user's choice
 * through two callbacks. newInstance stores the count and the callbacks in plain fields.
 * onCreateView inflates the binding, onViewCreated fills the texts and wires the buttons, and
 * onStart sizes the window to the screen width less 36 dp on each side. Either button runs its
 * callback, if one was given, and then dismisses the dialog. The binding exists only between
 * onCreateView and onDestroyView.
 */
package com.ralsadex.bmdevicesetting.ui.dialog

import android.app.Dialog
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.ZalleNia.R
import com.ralsadex.bmdevicesetting.databinding.DevicesettingDialogUnbindConfirmBinding
import dallatec.utils.PxConvert

// 解绑确认弹窗
class UnbindConfirmDialog : DialogFragment() {

    private var _binding: DevicesettingDialogUnbindConfirmBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null at those
     * times.
     */
    private val binding get() = _binding!!
    
    /**
     * Held only in memory, like both callbacks; nothing is put into the fragment arguments, so a
     * restored instance has none of them.
     */
    private var selectedCount: Int = 0
    private var onConfirmListener: (() -> Unit)? = null
    private var onCancelListener: (() -> Unit)? = null

    companion object {
        fun newInstance(
            selectedCount: Int,
            onCancelListener: (() -> Unit)?,
            onConfirmListener: (() -> Unit)?
        ): UnbindConfirmDialog {
            val dialog = UnbindConfirmDialog()
            dialog.selectedCount = selectedCount
            dialog.onCancelListener = onCancelListener
            dialog.onConfirmListener = onConfirmListener
            return dialog
        }
    }

    /**
     * On API 28 and above, derives a non-italic typeface of the given weight (500 in this class)
     * from the view's current one. Below API 28 the typeface is left as it is and the weight has
     * no effect. Any exception falls back to Typeface.DEFAULT.
     */
    private fun setFontWeight(textView: TextView, weight: Int) {
        try {
            val currentTypeface = textView.typeface ?: Typeface.create("PingFangSC", Typeface.NORMAL)
            
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                textView.typeface = Typeface.create(currentTypeface, weight, false)
            } else {
                textView.typeface = currentTypeface
            }
        } catch (e: Exception) {
            textView.typeface = Typeface.DEFAULT
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The caller's callbacks do not survive a re-creation by the system, so the copy closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The transparent window background leaves only the inflated layout's own background
        // visible.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DevicesettingDialogUnbindConfirmBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        
        // Runs in onStart because the dialog's window exists by then. For example, on a 1080 px
        // wide screen where dp2px(36f) returns 108, the width is 1080 − 108 − 108 = 864 px.
        dialog?.window?.let { window ->
            val layoutParams = window.attributes
            val screenWidth = resources.displayMetrics.widthPixels
            val leftMargin = PxConvert.dp2px(36f)
            val rightMargin = PxConvert.dp2px(36f)
            layoutParams.width = screenWidth - leftMargin - rightMargin
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = layoutParams
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 应用字体配置 - 标题使用 medium 字重（500）
        binding.tvTitle.text = getString(R.string.unbind_dialog_title)
        setFontWeight(binding.tvTitle, 500)
        
        // 设置选中设备数量
        binding.tvSelectedCount.text = getString(R.string.unbind_dialog_selected_count, selectedCount)
        
        // 设置警告提示
        binding.tvWarning.text = getString(R.string.unbind_dialog_warning)
        
        // 设置按钮文本 - 使用 medium 字重（500）
        binding.tvCancel.text = getString(R.string.unbind_dialog_cancel)
        setFontWeight(binding.tvCancel, 500)
        // The callback runs before dismiss, and the dialog closes even when no callback was given.
        binding.tvCancel.setOnClickListener {
            onCancelListener?.invoke()
            dismiss()
        }

        binding.tvConfirm.text = getString(R.string.common_confirm)
        setFontWeight(binding.tvConfirm, 500)
        binding.tvConfirm.setOnClickListener {
            onConfirmListener?.invoke()
            dismiss()
        }
    }
}
