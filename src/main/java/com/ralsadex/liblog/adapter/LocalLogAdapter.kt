/*
 * Shows a list of LogBean entries as single-choice rows, each with a name, an update time and a
 * check box. A tap on a row or on its check box calls updateSelect, which stores the chosen index
 * and bean and then redraws every row, so only the chosen row is checked. selectLogFile gives the
 * caller the chosen bean.
 */
package com.ralsadex.liblog.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ralsadex.liblog.R
import com.ralsadex.liblog.utils.LogBean

class LocalLogAdapter(val context: Context?, val logList: List<LogBean>
) : RecyclerView.Adapter<LocalLogAdapter.HViewAddHolder>() {
    var selectIndex = 0
        private set
    /**
     * Refreshes all rows rather than just the new one, so the previously checked box is cleared
     * too.
     */
    private fun updateSelect(pos: Int) {
        selectIndex = pos
        logBean = logList[pos]
        notifyDataSetChanged()
    }

    private var logBean: LogBean? = null

    val selectLogFile: LogBean?
        get() = logBean

    /**
     * Preselects the first entry, so logList must hold at least one item when the adapter is
     * built.
     */
    init {
        updateSelect(selectIndex)
    }

    override fun getItemCount(): Int {
        return logList.size
    }

    override fun onBindViewHolder(holder: HViewAddHolder, position: Int) {
        holder.mVersionNameTv.text = logList[position].name
        holder.mLogTime.text = "更新：" + logList[position].time
        holder.mCheckIv.isChecked = selectIndex == position
        holder.itemView.setOnClickListener {
            updateSelect(position)
        }
        holder.mCheckIv.setOnClickListener {
            updateSelect(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HViewAddHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.log_dialog_item, parent, false)
        return HViewAddHolder(view)
    }
    class HViewAddHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mCheckIv: CheckBox = itemView.findViewById(R.id.user_version_check_iv)
        val mVersionNameTv: TextView = itemView.findViewById(R.id.user_version_check_tv)
        val mLogTime: TextView = itemView.findViewById(R.id.log_time)
    }
}
