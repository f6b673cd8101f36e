/*
 * Lists WorkMode values as tappable rows with icon and label and keeps a single selected mode.
 * Each bind compares the row's value with selectModeSelect to set the highlight and installs a
 * fresh WorkModeClickListener. A tap on a new mode updates the field, notifies
 * onItemSelectedListener and refreshes every row, while further taps on that row wait out a short
 * delay.
 */
package com.ralsadex.bmprojectbase.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.aircon.WorkMode
import com.ralsadex.raltavel.adapter.BaseVBAdapter
import com.ralsadex.raltavel.adapter.BaseVBViewHolder
import com.ralsadex.bmprojectbase.databinding.ProjectbaseItemModeSetBinding

class WorkModeSelectAdapter() : BaseVBAdapter<WorkMode, WorkModeSelectAdapter.WorkModeVH>() {

    /**
     * Holds the chosen mode; null means no row is highlighted. Rows are matched by equality, so
     * two equal WorkMode values would both highlight.
     */
    var selectModeSelect : WorkMode? = null
    var onItemSelectedListener: ((WorkMode) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WorkModeVH {
        return WorkModeVH(parent)
    }

    inner class WorkModeVH(parent: ViewGroup) : BaseVBViewHolder<WorkMode, ProjectbaseItemModeSetBinding>(ProjectbaseItemModeSetBinding.inflate(LayoutInflater.from(parent.context), parent, false)) {
        override fun bindUI(data: WorkMode, position: Int) {
            with(binding){
                ivIcon.setImageResource(data.iconRes)
                tvName.setText(data.label)
                root.let {
                    // Set to either true or false each time, so a row bound earlier with another
                    // value does not keep an old highlight.
                    it.isSelected = data == selectModeSelect
                    it.setOnClickListener(
                        WorkModeClickListener(
                            anchor = it,
                            data = data,
                            adapter = this@WorkModeSelectAdapter
                        )
                    )
                }
            }
        }
    }

    /**
     * 工作模式选择点击监听器
     */
    class WorkModeClickListener(
        private val anchor: View, 
        private val delay: Long = 300L,
        private val adapter: WorkModeSelectAdapter,
        private val data: WorkMode
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            anchor.isClickable = false
            // Taps on the current mode do nothing beyond the click lock. The field changes before
            // the callback, so the callback sees the new mode, and the refresh then rebinds rows
            // against it.
            if(adapter.selectModeSelect != data) {
                adapter.selectModeSelect = data
                adapter.onItemSelectedListener?.invoke(data)
                adapter.notifyDataSetChanged()
            }
            // Clickability comes back only when the posted runnable runs after delay milliseconds
            // (300 by default), which debounces repeated taps on this row.
            anchor.postDelayed(WorkModeClickResetRunnable(anchor), delay)
        }
        
        /**
         * 重置点击状态的Runnable
         */
        class WorkModeClickResetRunnable(private val anchor: View) : Runnable {
            override fun run() {
                anchor.isClickable = true
            }
        }
    }
}
