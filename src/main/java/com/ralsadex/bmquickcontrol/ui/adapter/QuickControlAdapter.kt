/*
 * Shows shortcut beans in a RecyclerView and supports reordering them by drag. For each item, the
 * view holder turns the command maps into an icon and a dash-joined summary, using one of three
 * layouts: single category, multiple categories or single device. It also marks whether the item
 * is shown on the home screen. Taps on the run button, the home toggle and the row go through
 * listener objects built on each bind to the optional itemClickListener, and each tap disables its
 * view for a short time. onMove reorders only the adapter's in-memory list and notifies the view;
 * it calls no API.
 */
package com.ralsadex.bmquickcontrol.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ZalleNia.R
import com.ralsadex.raltavel.adapter.BaseVBAdapter
import com.ralsadex.raltavel.adapter.BaseVBViewHolder
import com.ralsadex.raltavel.utils.ResourceUtil
import com.ralsadex.bmquickcontrol.R as QuickControlR
import com.ralsadex.bmquickcontrol.databinding.QuickcontrolItemDefaultBinding
import com.ralsadex.bmquickcontrol.model.bean.QuickControlBean
import java.util.Collections

class QuickControlAdapter  : BaseVBAdapter<QuickControlBean, QuickControlAdapter.QuickControlViewHolder>() {

    /**
     * Optional receiver of all three tap callbacks; while it is null, taps still briefly disable
     * the view but do nothing else.
     */
    var itemClickListener: ItemClickListener? = null

    /**
     * Rejects RecyclerView.NO_POSITION (-1), which bindingAdapterPosition returns for a holder
     * that is not currently bound.
     */
    private fun inRange(position: Int): Boolean = position >= 0 && position < data.size

    /**
     * Drag callback; the underlying list must support element replacement, because
     * Collections.swap writes through List.set.
     */
    fun onMove(source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Unit {
        val from = source.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        // A drag onto the same slot or involving an unbound holder leaves the list and the view
        // untouched.
        if (from == to || !inRange(from) || !inRange(to)) return
        // Adjacent swaps carry the dragged item step by step: moving 1 to 4 swaps (1,2), (2,3),
        // (3,4), so items 2–4 shift up by one and the list matches what notifyItemMoved(1, 4)
        // shows.
        if (from < to) {
            for (i in from until to) {
                Collections.swap(data, i, i + 1)
            }
        } else {
            for (i in from downTo to + 1) {
                Collections.swap(data, i, i - 1)
            }
        }
        // Notifies a single move rather than the individual swaps, which keeps the drag animation
        // continuous.
        notifyItemMoved(from, to)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): QuickControlViewHolder {
        return QuickControlViewHolder(parent)
    }

    inner class QuickControlViewHolder(parent: ViewGroup) :
        BaseVBViewHolder<QuickControlBean, QuickcontrolItemDefaultBinding>(
            QuickcontrolItemDefaultBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        ) {

        /**
         * Auto wind wins when windSpeedAutoSwitch is 1. Otherwise a percentage is shown as, for
         * example, 60 becoming "60%". Failing both, windSpeed codes 2, 4, 6 and 8 map to their
         * strings, and anything else returns "", which omits the wind segment.
         */
        private fun getWindSpeedName(commandMap: Map<String, Int>?): String {
            if (commandMap.isNullOrEmpty()) return ""
            val windSpeedPercentage = commandMap["windSpeedPercentage"]
            val windSpeedAutoSwitch = commandMap["windSpeedAutoSwitch"]
            if (windSpeedAutoSwitch != null && windSpeedAutoSwitch == 1) {
                return ResourceUtil.getString(R.string.txt_auto_wind)
            } else if (windSpeedPercentage != null) {
                return "$windSpeedPercentage%"
            } else {
                val windSpeed = commandMap["windSpeed"]
                if (windSpeed != null && windSpeed == 8) {
                    return ResourceUtil.getString(R.string.iot_dev_wind_speed_8)
                }
                if (windSpeed != null && windSpeed == 6) {
                    return ResourceUtil.getString(R.string.iot_dev_wind_speed_6)
                }
                if (windSpeed != null && windSpeed == 2) {
                    return ResourceUtil.getString(R.string.iot_dev_wind_speed_2)
                }
                if (windSpeed != null && windSpeed == 4) {
                    return ResourceUtil.getString(R.string.iot_dev_wind_speed_4)
                }
            }
            return ""
        }

        /**
         * Workmode codes 0–4 pick a name and icon. A null or unknown code keeps the empty name and
         * the generic quickcontrol_ic_on icon, so the caller adds no mode segment.
         */
        private fun getWorkModeNameAndIcon(workMode: Int?): Pair<String, Int> {
            var name = ""
            var icon = QuickControlR.drawable.quickcontrol_ic_on
            when (workMode) {
                0 -> {
                    name = ResourceUtil.getString(R.string.workmode_auto)
                    icon = QuickControlR.drawable.quick_status_ic_auto
                }
                1 -> {
                    name = ResourceUtil.getString(R.string.workmode_cold)
                    icon = QuickControlR.drawable.quickcontrol_ic_cold
                }
                2 -> {
                    name = ResourceUtil.getString(R.string.workmode_dry)
                    icon = QuickControlR.drawable.quickcontrol_ic_dehum
                }
                3 -> {
                    name = ResourceUtil.getString(R.string.workmode_wind)
                    icon = QuickControlR.drawable.quickcontrol_ic_wind
                }
                4 -> {
                    name = ResourceUtil.getString(R.string.workmode_hot)
                    icon = QuickControlR.drawable.quickcontrol_ic_hot
                }
            }
            return Pair(name, icon)
        }

        /**
         * Sets both the icon and the text on every path, so a recycled holder never keeps a
         * previous item's content.
         */
        private fun setCommandInfo(commandMap: Map<String, Int>?) {
            if (commandMap.isNullOrEmpty()) {
                binding.ivIcon.setImageResource(QuickControlR.drawable.quickcontrol_ic_off)
                binding.tvCommendDetail.text = ResourceUtil.getString(R.string.txt_turn_off)
            } else {
                val powerSwitch = commandMap["powerSwitch"]
                // A missing key and any value other than 1 are both treated as powered off.
                if (powerSwitch == null || powerSwitch != 1) {
                    binding.ivIcon.setImageResource(QuickControlR.drawable.quickcontrol_ic_off)
                    binding.tvCommendDetail.text = ResourceUtil.getString(R.string.txt_turn_off)
                } else {
                    // Builds "on-mode-temperature-wind", skipping any empty part; for example,
                    // powerSwitch 1, workMode 1, targetTemperature 26 and windSpeedPercentage 60
                    // give the on label, "-", the cold label, "-26" plus the Celsius unit, then
                    // "-60%".
                    val sb = StringBuilder()
                    val workMode = commandMap["workMode"]
                    val selection = getWorkModeNameAndIcon(workMode)
                    sb.append(ResourceUtil.getString(R.string.txt_turn_on))
                    if (selection.first.isNotEmpty()) {
                        sb.append("-")
                        sb.append(selection.first)
                    }
                    binding.ivIcon.setImageResource(selection.second)
                    val targetTemperature = commandMap["targetTemperature"]
                    if (targetTemperature != null) {
                        sb.append("-")
                        sb.append(targetTemperature)
                        sb.append(ResourceUtil.getString(R.string.iot_temperature_celsius_unit))
                    }
                    val windSpeedName = getWindSpeedName(commandMap)
                    if (windSpeedName.isNotEmpty()) {
                        sb.append("-")
                        sb.append(windSpeedName)
                    }
                    binding.tvCommendDetail.text = sb.toString()
                }
            }
        }

        /**
         * Chooses the layout from categoryCommands: exactly one entry uses its actionCommand,
         * several show the multi icon and category labels, and null or empty falls back to the
         * bean's own commands.
         */
        override fun bindUI(
            data: QuickControlBean,
            position: Int
        ) {

            binding.tvName.text = data.shortcutName
            binding.tvDeviceCount.text = ResourceUtil.resources
                .getString(R.string.txt_format_device_count, data.deviceCount)
            val categoryCommands = data.categoryCommands
            if (!categoryCommands.isNullOrEmpty()) {
                if (categoryCommands.size == 1) {
                    //单品类控制
                    setCommandInfo(categoryCommands.first().actionCommand)
                } else {
                    //多品类控制
                    binding.ivIcon.setImageResource(QuickControlR.drawable.quickcontrol_ic_multi)
                    // Blank or null categories are dropped, and the set removes duplicates, so two
                    // AC commands give one AC label.
                    val categories = categoryCommands
                        .mapNotNull { it.category.takeIf { s -> !s.isNullOrEmpty() } }
                        .toHashSet()

                    val sb = StringBuilder()
                    // Labels appear in the fixed order MCCIN, HA, MOD, AC, whatever order the
                    // commands arrive in, and unknown categories add nothing.
                    if (categories.contains("MCCIN")) {
                        sb.append(ResourceUtil.getString(R.string.txt_mcc_device))
                    }
                    if (categories.contains("HA")) {
                        sb.append("、")
                        sb.append(ResourceUtil.getString(R.string.txt_ha_device))
                    }
                    if (categories.contains("MOD")) {
                        sb.append("、")
                        sb.append(ResourceUtil.getString(R.string.txt_mod_device))
                    }
                    if (categories.contains("AC")) {
                        sb.append("、")
                        sb.append(ResourceUtil.getString(R.string.txt_ac_device))
                    }
                    // Every label after MCCIN is prefixed with "、", so stripping one leading
                    // separator fixes lists without MCCIN: {HA, AC} builds "、HA、AC" and shows
                    // "HA、AC".
                    binding.tvCommendDetail.text = sb.toString().removePrefix("、")
                }
            }else{
                //单设备控制
                if (!data.isOnKeyOpen){
                    binding.ivIcon.setImageResource(QuickControlR.drawable.quickcontrol_ic_off)
                    binding.tvCommendDetail.text = ResourceUtil.getString(R.string.txt_turn_off)
                }else{
                    setCommandInfo(data.commands)
                }
            }
            binding.ivHomeStatus.setImageResource(
                if (data.isShowInHome)
                    QuickControlR.drawable.quick_status_checked
                else
                    QuickControlR.drawable.quickcontrol_status_unchecked
            )

            // Listeners are rebuilt on every bind so each one holds the bean currently bound to
            // this holder; 300 ms is the window during which repeated taps are ignored.
            binding.ivRun.setOnClickListener(RunClickListener(binding.ivRun, 300L, this@QuickControlAdapter,data))
            binding.clShowHome.setOnClickListener(ShowHomeClickListener(binding.clShowHome, 300L, this@QuickControlAdapter,data))
            binding.root.setOnClickListener(RootClickListener(binding.root, 300L, this@QuickControlAdapter,data))
        }
    }

    /**
     * Disables the tapped view, reports the run tap, then re-enables the view after delayMillis
     * through a posted runnable; the two other listener pairs below follow the same pattern for
     * their own callbacks.
     */
    private class RunClickListener(
        private val clickView: View,
        private val delayMillis: Long,
        private val adapter: QuickControlAdapter,
        private val data: QuickControlBean
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            clickView.isClickable = false
            adapter.itemClickListener?.onRunClick(data)
            // The runnable is posted on the view itself, so it runs on the main thread once
            // delayMillis has passed.
            clickView.postDelayed(RunResetRunnable(clickView), delayMillis)
        }
    }

    /**
     * Restores clickability once the ignore window for repeat run taps has ended.
     */
    private class RunResetRunnable(private val v: View) : Runnable {
        override fun run() {
            v.isClickable = true
        }
    }

    /**
     * Guards the home-screen toggle the same way; the callback receives the bean, and it does not
     * change the bean's isShowInHome flag.
     */
    private class ShowHomeClickListener(
        private val clickView: View,
        private val delayMillis: Long,
        private val adapter: QuickControlAdapter,
        private val data: QuickControlBean
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            clickView.isClickable = false
            adapter.itemClickListener?.onShowHomeClick(data)
            clickView.postDelayed(ShowHomeResetRunnable(clickView), delayMillis)
        }
    }

    private class ShowHomeResetRunnable(private val v: View) : Runnable {
        override fun run() {
            v.isClickable = true
        }
    }


    /**
     * Guards taps on the whole row, which report onItemClick with the bound bean.
     */
    private class RootClickListener(
        private val clickView: View,
        private val delayMillis: Long,
        private val adapter: QuickControlAdapter,
        private val data: QuickControlBean
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            clickView.isClickable = false
            adapter.itemClickListener?.onItemClick(data)
            clickView.postDelayed(RootResetRunnable(clickView), delayMillis)
        }
    }

    private class RootResetRunnable(private val v: View) : Runnable {
        override fun run() {
            v.isClickable = true
        }
    }

    /**
     * Each callback receives the bean that was bound when its listener was created.
     */
    interface ItemClickListener {
        fun onItemClick(data: QuickControlBean)
        fun onShowHomeClick(data: QuickControlBean)
        fun onRunClick(data: QuickControlBean)
    }

}
