/*
 * Binds one schedule row: name, detail, device count, check icon and executed state come straight
 * from the ScheduleBean, while command lines are built by getCommandText from mode, wind speed and
 * temperature codes. The main command comes from turnOnCommands, and each categoryTurnOnCommands
 * entry fills one of three category groups, each hidden when its text is null or empty. Taps on
 * the row and on the check icon go through debounced listeners that forward to ItemActionListener,
 * and the listeners are re-created on every bind so they carry the current bean and position.
 */
package com.ralsadex.schedule.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ZalleNia.R.string
import com.velraria.utils.DeviceTypeUtils
import com.ralsadex.raltavel.adapter.BaseVBViewHolder
import com.ralsadex.bmschedule.R.drawable
import com.ralsadex.bmschedule.databinding.ItemScheduleListBinding
import com.ralsadex.schedule.model.bean.Commands
import com.ralsadex.schedule.model.bean.ScheduleBean

/**
 * <pre>
 *     desc   : 定時列表 Item
 * </pre>
 */
internal class ScheduleListViewHolder constructor(
    val listener: ItemActionListener,
    parent: ViewGroup
) : BaseVBViewHolder<ScheduleBean, ItemScheduleListBinding>(
    ItemScheduleListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) {

    /**
     * 获取指令组装文本
     * @param turnOnCommands Commands?
     * @return String?
     */
    private fun getCommandText(
        context: Context,
        turnOnCommands: Commands?,
        category: String?,
    ): String? {
        // A null command gives null, and the caller then hides the matching group.
        if (turnOnCommands == null) {
            return null
        }

        // If no mode or speed code matches and the temperature is null or empty, this returns an
        // empty string, which callers also treat as nothing to show.
        val builder = StringBuilder()
        // Only mode codes 1 to 4 add a label; any other code adds nothing.
        when (turnOnCommands.workMode) {
            1 -> {
                builder.append(context.getString(string.workmode_cold))
            }

            2 -> {
                builder.append(context.getString(string.workmode_dry))
            }
            3 -> {
                builder.append(context.getString(string.workmode_wind))
            }

            4 -> {
                builder.append(context.getString(string.workmode_hot))
            }
        }

        // Only the even speed codes 2, 4, 6 and 8 add text, each after a leading space. So with an
        // unmatched mode the result starts with a space; for example mode 1, speed 4 and
        // temperature "26" give the cold label, a space, the speed-4 label, then " 26" and the
        // Celsius unit.
        when (turnOnCommands.windSpeed) {
            2 -> {
                builder.append(" " + context.getString(string.iot_dev_wind_speed_2))
            }
            4 -> {
                builder.append(" " + context.getString(string.iot_dev_wind_speed_4))
            }
            6 -> {
                builder.append(" " + context.getString(string.iot_dev_wind_speed_6))
            }
            8 -> {
                builder.append(" " + context.getString(string.iot_dev_wind_speed_8))
            }
        }

        // A null or empty temperature string is skipped, so no unit appears on its own.
        turnOnCommands.targetTemperature?.let {
            if (it.isNotEmpty()) {
                builder.append(" $it" + context.getString(string.iot_temperature_celsius_unit))
            }
        }

        return builder.toString()
    }

    override fun bindUI(data: ScheduleBean, position: Int) {
        with(binding) {
            tvScheduleName.text = data.scheduleName
            tvScheduleDetail.text = data.scheduleDetail
            tvCtrlNumber.text = data.deviceCount.toString()
            scheduleCheck.setImageResource(
                if (data.isChecked()) drawable.ic_schedule_checkbox_open
                else drawable.ic_schedule_checkbox_close
            )

            tvScheduleState.apply {
                text = if (data.isExecuted()) {
                    context.getString(string.txt_schedule_executed)
                } else {
                    context.getString(string.txt_schedule_un_execute)
                }
            }

            // 控制命令
            val context = tvCtrlCommand.context
            val ctrlCmdText = getCommandText(context, data.turnOnCommands, data.categoryTurnOnCommands?.firstOrNull()?.category)
            // Both the visibility and the text are reset, because a recycled holder would
            // otherwise keep the previous row's command.
            if (ctrlCmdText.isNullOrEmpty()) {
                groupCtrlCommand.visibility = View.GONE
                tvCtrlCommand.text = null
            } else {
                groupCtrlCommand.visibility = View.VISIBLE
                tvCtrlCommand.text = ctrlCmdText
            }

            // 以下是多分控和one to muti
            groupHaCommand.visibility = View.GONE
            groupMccCommand.visibility = View.GONE
            groupModCommand.visibility = View.GONE
            // All three category groups were hidden just above, so a recycled row shows only what
            // this bean sets. The category checks run in order and the first match wins. A
            // category that matches none is ignored, and if two entries share a category the later
            // one overwrites the earlier.
            data.categoryTurnOnCommands?.forEach{
                val context = tvMccCommand.context
                val turnOnCommands = it.actionCommand
                val category = it.category

                val commandText = getCommandText(context, turnOnCommands, category)
                val devUtil = DeviceTypeUtils
                when {
                    devUtil.isIndoorUnit(category) -> {
                        tvMccCommand.text = commandText
                        groupMccCommand.visibility = if (commandText.isNullOrEmpty()) View.GONE else View.VISIBLE
                    }
                    devUtil.isAtwhp(category) -> {
                        tvHaCommand.text = commandText
                        groupHaCommand.visibility = if (commandText.isNullOrEmpty()) View.GONE else View.VISIBLE
                    }
                    devUtil.isModule(category) -> {
                        tvModCommand.text = commandText
                        groupModCommand.visibility = if (commandText.isNullOrEmpty()) View.GONE else View.VISIBLE
                    }
                }
            }

            // 点击事件
            root.setOnClickListener(ItemClickListener(root, 300L, this@ScheduleListViewHolder, data, position))
            // Both listeners wait 300 ms before the view accepts another click.
            scheduleCheck.setOnClickListener(CheckClickListener(scheduleCheck, 300L, this@ScheduleListViewHolder, data, position))
        }
    }

    // Disables the view while handling a click and re-enables it after the delay
    private class ItemClickListener(
        private val target: View,
        private val delay: Long,
        private val holder: ScheduleListViewHolder,
        private val bean: ScheduleBean,
        private val position: Int
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            // The view is made unclickable before the callback, so repeat taps are dropped until
            // the delayed runnable restores it.
            target.isClickable = false
            holder.listener.onItemClick(view, bean, position)
            // The runnable is posted on the view itself, so it runs on that view's thread after
            // the delay.
            target.postDelayed(ResetClickableRunnable(target), delay)
        }

        class ResetClickableRunnable(private val target: View) : Runnable {
            override fun run() {
                target.isClickable = true
            }
        }
    }

    // Disables the view while handling a click and re-enables it after the delay
    private class CheckClickListener(
        private val target: View,
        private val delay: Long,
        private val holder: ScheduleListViewHolder,
        private val bean: ScheduleBean,
        private val position: Int
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            target.isClickable = false
            // Passes the inverse of the current state but leaves the bean unchanged, so the icon
            // changes only when the row is bound again.
            holder.listener.onCheckChanged(bean, position, !bean.isChecked())
            target.postDelayed(ResetCheckClickableRunnable(target), delay)
        }

        class ResetCheckClickableRunnable(private val target: View) : Runnable {
            override fun run() {
                target.isClickable = true
            }
        }
    }


    /**
     * 事件 Interface
     */
    interface ItemActionListener {
        /**
         * sender is the view that was clicked, which here is the row's root view.
         */
        fun onItemClick(sender: View, bean: ScheduleBean, position: Int)
        fun onCheckChanged(bean: ScheduleBean, position: Int, isChecked: Boolean)
    }
}
