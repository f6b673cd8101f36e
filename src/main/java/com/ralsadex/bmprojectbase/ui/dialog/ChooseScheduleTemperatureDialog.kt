/*
 * A bottom-anchored dialog lets the user pick one temperature from a non-cyclic wheel of integers.
 * Callers supply the list, then optionally a starting temperature and a listener, before the view
 * is built. initBinding hands the list to the wheel, tracks the wheel's index in mCurSelectedItem
 * and wires the two buttons. Both buttons dismiss the dialog; only Confirm reports the index and
 * its temperature, and both lock themselves briefly against repeat taps.
 */
package com.ralsadex.bmprojectbase.ui.dialog

import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.dallatec.R
import com.ralsadex.bmprojectbase.databinding.DialogChooseShceduleTemperatureBinding
import com.ralsadex.pickerview.adapter.ArrayWheelAdapter
import com.syroza.mibemex.base.BaseDialogFragment

class ChooseScheduleTemperatureDialog() :
    BaseDialogFragment<DialogChooseShceduleTemperatureBinding>() {
    init {
        setPriority(-1)
    }

    companion object {
        private const val INVALID_INDEX = -1
    }

    /**
     * Must be set through setTemperatureList before the wheel adapter is first created, because
     * that adapter keeps the list it receives at that moment.
     */
    internal var temperatureList: List<Int> = mutableListOf<Int>()

    /**
     * Index into temperatureList, not a temperature; it starts at 0 and follows the wheel as it
     * scrolls.
     */
    internal var mCurSelectedItem: Int = 0
    internal var mListener: TemperatureSelectListener? = null


    /**
     * Created on first use in initBinding, so later calls to setTemperatureList do not change what
     * the wheel shows.
     */
    private val wheelAdapter by lazy {
        ArrayWheelAdapter(temperatureList)
    }

    override fun initBinding() {
        mBinding.wheelView.let {
            it.setAdapter(wheelAdapter)
            it.setTextColorCenter(requireContext().getColor(R.color.color_212126))
            it.setTextColorOut(requireContext().getColor(R.color.color_212126_40))
            it.setTextSize(20f)
            it.setCenterLabelTextSize(14f)
            it.setItemsVisibleCount(5)
            it.setGravity(Gravity.CENTER)
            it.setLineSpacingMultiplier(3f)
            it.setAlphaGradient(true)
            it.setCyclic(false)
            it.setTypeface(Typeface.DEFAULT)
            it.setOnItemSelectedListener { index ->
                mCurSelectedItem = index
            }
            // Applied after the listener is attached so the wheel opens on the index chosen
            // through setCurSelectedTemperature.
            it.currentItem = mCurSelectedItem
        }
        mBinding.tvCancel.let {
            it.setOnClickListener(CancelClickListener(
                anchor = it,
                dialog = this
            ))
        }
        mBinding.tvConfirm.let {
            it.setOnClickListener(ConfirmClickListener(
                anchor = it,
                dialog = this
            ))
        }
    }

    /**
     * Returns the window's own attributes after changing them, giving a full-width, content-height
     * sheet at the bottom with a 0.6 dim; with no window it falls back to null.
     */
    override fun initLayoutParams(): WindowManager.LayoutParams? {
        dialog.window?.let { window ->
            window.setWindowAnimations(com.mibemex.R.style.ActionSheetDialogAnimation)
            return window.attributes.apply {
                dimAmount = 0.6f // 背景透明度
                gravity = Gravity.BOTTOM // 停靠方向
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
        return null

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, com.ralsadex.bmprojectbase.R.style.ProjectBaseBottomDialogTheme)
    }

    /**
     * Looks the value up in the current list, so call it after setTemperatureList. With [16, 17,
     * 18], 18 gives index 2, while 30 gives -1 and the previous index is kept.
     */
    fun setCurSelectedTemperature(temperature: Int) {
        val index = temperatureList.indexOf(temperature)
        if (index != INVALID_INDEX) {
            mCurSelectedItem = index
        }
    }

    fun setListener(listener: TemperatureSelectListener) {
        mListener = listener
    }

    interface TemperatureSelectListener {
        fun onTemperatureSelected(position: Int, temperature: Int)
    }

    fun setTemperatureList(temperatureList: List<Int>) {
        this.temperatureList = temperatureList
    }

    /**
     * 取消按钮点击监听器
     */
    class CancelClickListener(
        private val anchor: View,
        private val delay: Long = 300L,
        private val dialog: ChooseScheduleTemperatureDialog
    ) : View.OnClickListener {
        /**
         * Dismisses without calling the listener; the button is locked for delay milliseconds (300
         * by default) to drop repeat taps.
         */
        override fun onClick(v: View) {
            anchor.isClickable = false
            dialog.dismiss()
            anchor.postDelayed(CancelClickResetRunnable(anchor), delay)
        }
        
        /**
         * 重置取消点击状态的Runnable
         */
        class CancelClickResetRunnable(private val anchor: View) : Runnable {
            override fun run() {
                anchor.isClickable = true
            }
        }
    }
    
    /**
     * 确定按钮点击监听器
     */
    class ConfirmClickListener(
        private val anchor: View,
        private val delay: Long = 300L,
        private val dialog: ChooseScheduleTemperatureDialog
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            anchor.isClickable = false
            // The dialog is dismissed before the listener is called, so the listener runs after
            // dismissal has been requested.
            dialog.dismiss()
            
            // Guards the lookup: with an empty list, index 0 fails 0 < 0 and no callback fires.
            // With [16, 17, 18] and index 1, the listener receives (1, 17).
            if (dialog.mCurSelectedItem >= 0 && dialog.mCurSelectedItem < dialog.temperatureList.size) {
                dialog.mListener?.onTemperatureSelected(
                    dialog.mCurSelectedItem,
                    dialog.temperatureList[dialog.mCurSelectedItem]
                )
            }
            
            anchor.postDelayed(ConfirmClickResetRunnable(anchor), delay)
        }
        
        /**
         * 重置确定点击状态的Runnable
         */
        class ConfirmClickResetRunnable(private val anchor: View) : Runnable {
            override fun run() {
                anchor.isClickable = true
            }
        }
    }
}
