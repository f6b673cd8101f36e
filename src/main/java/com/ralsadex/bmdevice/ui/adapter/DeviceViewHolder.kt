/*
 * Fills one device card in a device list from a DeviceEntity and sends power commands for it.
 * bindUI sets the card's size and chooses between the edit-mode selector and the power switch. It
 * also shows a temperature line for each device kind, the lock icon, and the online, offline or
 * fault look. Last, it shows the work mode label with its icon, color and target temperature. A
 * tap on the switch goes to clickPowerSwitch, which sends an MQTT property command. Its callback
 * compares the root tag that bindUI stored with the position, so it does not draw onto a row that
 * has since been reused.
 */
package com.ralsadex.bmdevice.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import com.ZalleNia.R
import com.bumptech.glide.Glide
import com.dallatec.R as DallaTecR
import com.ralsadex.raltavel.adapter.BaseVBViewHolder
import com.ralsadex.bmdevice.model.bean.DeviceEntity
import com.ralsadex.bmdeviceui.R as DeviceUiR
import com.ralsadex.bmdeviceui.databinding.ItemDeviceListBinding
import com.ralsadex.bmmqtt.model.Identifier
import com.ralsadex.bmmqtt.repository.MqttRepository
import com.ralsadex.bmmqtt.utils.getPropertySetBean
import com.velraria.utils.DeviceTypeUtils
import dallatec.utils.PxConvert
import ui.ToastUtils

/**
 * The row binding is inflated without being attached to parent. The adapter supplies the shared
 * edit-mode flag and the selection listener that bindUI reads.
 */
class DeviceViewHolder(parent: ViewGroup, val adapter: DeviceAdapter) : BaseVBViewHolder<DeviceEntity, ItemDeviceListBinding>(ItemDeviceListBinding.inflate(LayoutInflater.from(parent.context), parent, false)) {
    companion object {
        const val TAG = "DeviceViewHolder"

    }

    /**
     * A power-locked device only gets a toast and no command is sent. Otherwise the new power
     * value is the opposite of the stored one. A missing value yields 0, while a stored 0 yields 1
     * and any other number yields 0. For example, "1.0" parses to 1 and sends 0, and an unparsable
     * string counts as 0 and sends 1.
     */
    private fun clickPowerSwitch(position: Int, deviceEntity: DeviceEntity) {
        val identifier = deviceEntity.identifiers?.find { it.identifier == "modeLock" }
        if (isLockPower(identifier?.value)) {
            ToastUtils.showToastRes(R.string.txt_device_power_locked)
            return
        }
        val powerSwitch = deviceEntity.identifiers?.find { it.identifier == "powerSwitch" }
        val power = if (powerSwitch?.value == null) {
            0
        } else {
            val value = powerSwitch.value?.let {
                it as? Number ?: (it as? String)?.toDoubleOrNull()
            }
            when (value?.toInt() ?: 0) {
                0 -> 1
                else -> 0
            }
        }
        // Status 2 is shown while the command is pending. The shadow animation plays only when
        // switching on.
        binding.deviceSwitch.setStatus(2)
        binding.iotExeShadow.playShadow(power==1)
        val properties = listOf(
            mapOf("powerSwitch" to power)
        )
        val bean = getPropertySetBean(deviceEntity.deviceId, deviceEntity.productKey, properties)
        // On success the new value is written into the entity's identifier, so a later bindUI
        // shows it. On failure the switch goes back to the stored value. In both cases the UI is
        // touched only if this holder still shows the same position.
        MqttRepository.propertyControl(bean) { success ->
            if (success) {
                powerSwitch?.value = power
                if (binding.root.tag != position) return@propertyControl
                binding.deviceSwitch.setStatus(power)
            }else{
                if (binding.root.tag != position) return@propertyControl
                binding.deviceSwitch.setStatus(powerSwitch?.value?.let { it as? Number ?: (it as? String)?.toDoubleOrNull() }?.toInt() ?: 0)
            }
        }

    }

    @SuppressLint("DefaultLocale")
    private fun formatTemperature(temperature: Double?): String {
        // Gives one decimal in the default locale, for example 23.456 becomes "23.5". A null
        // temperature becomes "-".
        return temperature?.let { String.format("%.1f", it) } ?: "-"
    }


    /**
     * 工作模式判断
     *
     */
    private fun getWorkModeConfig(
        context: Context,
        workMode: Int?
    ): Triple<Int, Int, String>? {
        // Mode codes 0 to 4 map to auto, cold, dry, wind and hot, each with a color resource, icon
        // and label. A null or unknown code returns null, and the caller then falls back to the
        // cold icon and color.
        val (colorRes, iconRes, text) = when (workMode) {
            1 -> Triple(
                DallaTecR.color.color_4D79FF,
                DeviceUiR.drawable.ic_cold,
                context.getString(R.string.workmode_cold)
            )
            2 -> Triple(
                DallaTecR.color.color_4DA6FF,
                DeviceUiR.drawable.ic_dryingout,
                context.getString(R.string.workmode_dry)
            )
            3 -> Triple(
                DallaTecR.color.color_52CCCC,
                DeviceUiR.drawable.ic_wind,
                context.getString(R.string.workmode_wind)
            )
            4 -> Triple(
                DallaTecR.color.color_FFA64D,
                DeviceUiR.drawable.ic_hot,
                context.getString(R.string.workmode_hot)
            )
            0 -> Triple(
                DallaTecR.color.color_66CC66,
                DeviceUiR.drawable.ic_auto,
                context.getString(R.string.workmode_auto)
            )
            else -> return null
        }

        // Turns the color resource into a color int, so callers can pass config.first straight to
        // setTextColor.
        return Triple(context.getColor(colorRes), iconRes,text)
    }

    /**
     * Shows the lock only when the value is a non-empty ArrayList with no element equal to 0. For
     * example, [1,2] gives true, while [1,0] and [] give false. Each element is cast to Number.
     */
    private fun isLock(value: Any?): Boolean {
        if (value is ArrayList<*>) {
            val list = value
            if(list.firstOrNull { (it as Number).toDouble() == 0.0 } == null && list.isNotEmpty()){
                return true
            }
        }
        return false
    }

    /**
     * Power is locked when the ArrayList holds a 1 anywhere. So [0,1] blocks the switch even
     * though isLock hides the lock icon for it.
     */
    private fun isLockPower(value: Any?): Boolean {
        if(value is ArrayList<*>){
            if(value.firstOrNull { (it as Number).toDouble() == 1.0 } != null){
                return true
            }
        }
        return false
    }

    /**
     * Sets the alpha on each view the Group references, one by one. An id that is not found in
     * itemView is skipped.
     */
    private fun setAlphaForAll(group: Group, itemView: View, alpha: Float) {
        for (referencedId in group.referencedIds) {
            val view = itemView.findViewById<View>(referencedId)
            view?.alpha = alpha
        }
    }

    override fun bindUI(data: DeviceEntity, position: Int) {
        // clickPowerSwitch's callback compares this tag with the position it captured, to detect a
        // row that has been recycled.
        binding.root.tag = position
        binding.deviceImage.layoutParams?.let {
            val size = PxConvert.dp2px(40f)
            it.height = size
            it.width = size
        }
        binding.deviceLayout.layoutParams?.let {
            it.height = PxConvert.dp2px(176f)
        }
        // These edit-mode visibilities are set first. The online branch below decides the switch's
        // final visibility.
        binding.ivDeviceSelect.visibility = if (adapter.inEditMode) View.VISIBLE else View.GONE
        binding.deviceSwitch.visibility = if (adapter.inEditMode) View.GONE else View.VISIBLE
        binding.ivDeviceSelect.isSelected = data.isSelected
        // The switch shows on only when powerSwitch parses to exactly 1. A missing or unparsable
        // value shows off.
        binding.deviceSwitch.setStatus(if (data.identifiers?.find { it.identifier == "powerSwitch" }?.value?.let { it as? Number ?: (it as? String)?.toDoubleOrNull() }?.toInt() == 1) 1 else 0)
        // 停止工作
        binding.vDeviceStopped.visibility = if (data.overdueShutDown) View.VISIBLE else View.GONE

        // Each tap turns clicks off for 300 ms. In edit mode it flips the selection and calls
        // onSelectionCleared; outside edit mode it reports the item and its position.
        val itemClick = View.OnClickListener { view ->
            view.isClickable = false
            if(adapter.inEditMode){
                data.isSelected = !binding.ivDeviceSelect.isSelected
                binding.ivDeviceSelect.setSelected(data.isSelected)
                adapter.selectedListener?.onSelectionCleared()
            }else adapter.selectedListener?.onItemSelected(data, position)
            view.postDelayed({ view.isClickable = true }, 300)
        }
        binding.root.apply {
            setOnClickListener(itemClick)
        }
        binding.deviceSwitch.apply {
            setOnClickListener { view ->
                view.isClickable = false
                clickPowerSwitch(position, data)
                view.postDelayed({ view.isClickable = true }, 300)
            }
        }

        Glide.with(binding.deviceImage)
            .load(data.icon)
            .placeholder(ContextCompat.getDrawable(binding.deviceImage.context, DeviceUiR.drawable.bg_device_icon))
            .into(binding.deviceImage)
        binding.deviceName.text = data.deviceName?:""
        // The temperature line depends on the device kind. HA devices show outdoorTemperature, MOD
        // devices show electronicParams.status_81 as it is, and unit devices show
        // currentTemperature. All other devices show currentTemperature and the project number.
        if(data.isHADevice()){
            val outdoorTemperature = data.identifiers?.find { it.identifier == "outdoorTemperature" }?.value?.let {
                (it as? Number) ?: (it as? String)?.toDoubleOrNull()
            }?.toDouble()
            binding.deviceRoomTemperature.text = String.format(
                binding.root.context.getString(R.string.outdoor_temperature),
                formatTemperature(outdoorTemperature)
            )
            binding.deviceProjectNum.text = ""
        }else if(data.isMODDevice()){
            val outdoorTemperature = data.electronicParams?.status_81
            binding.deviceRoomTemperature.text = String.format(
                binding.root.context.getString(R.string.outdoor_temperature),
                outdoorTemperature ?: "-"
            )
            binding.deviceProjectNum.visibility = View.VISIBLE
            binding.deviceProjectNum.text = ""
        }else if(data.isUnitDevice()){
            val outdoorTemperature = data.identifiers?.find { it.identifier == "currentTemperature" }?.value?.let {
                (it as? Number) ?: (it as? String)?.toDoubleOrNull()
            }?.toDouble()
            binding.deviceRoomTemperature.text = String.format(
                binding.root.context.getString(R.string.temperature),
                formatTemperature(outdoorTemperature)
            )
            binding.deviceProjectNum.text = ""
        }else{
            val roomTemperature = data.identifiers?.find { it.identifier == "currentTemperature" }?.value?.let {
                (it as? Number) ?: (it as? String)?.toDoubleOrNull()
            }?.toDouble()

            binding.deviceRoomTemperature.text = String.format(
                binding.root.context.getString(R.string.temperature),
                formatTemperature(roomTemperature)
            )
            binding.deviceProjectNum.visibility = View.VISIBLE
            // The project number is cut to an Int, so "3.7" shows as 3. If it is missing, "-" is
            // shown.
            val projectNum = data.identifiers?.find { it.identifier == "getAccordingNumber" }?.value?.let {
                (it as? Number) ?: (it as? String)?.toDoubleOrNull()
            }?.toInt()
            binding.deviceProjectNum.text = String.format(
                binding.root.context.getString(R.string.project_num),
                projectNum ?: "-"
            )
        }

        //锁
        val isLock = isLock(data.identifiers?.find { it.identifier == "modeLock" }?.value)
        binding.lockIcon.visibility = if (isLock) View.VISIBLE else View.GONE
        //在线控制
        if (data.getDeviceOnline() == 1) {
            // When online, the switch shows only outside edit mode and only if isPowerButton is
            // set. A fault adds the fault icon but keeps the controls at full alpha.
            if(!adapter.inEditMode) binding.deviceSwitch.visibility = if(data.isPowerButton) View.VISIBLE else View.GONE else binding.deviceSwitch.visibility = View.GONE

            if (data.isError()) {
                binding.deviceState.visibility = View.VISIBLE
                binding.deviceState.setImageResource(DeviceUiR.drawable.ic_device_fault)
                setAlphaForAll(binding.gOfflineControll, itemView, 1f)
            }else{
                setAlphaForAll(binding.gOfflineControll, itemView, 1f)
                binding.deviceState.visibility = View.GONE
            }
        } else {
            //掉线
            binding.deviceState.visibility = View.VISIBLE
            // When offline, the switch is hidden and the controls are dimmed to 0.3.
            binding.deviceState.setImageResource(DeviceUiR.drawable.ic_device_offline)
            binding.deviceSwitch.visibility = View.GONE
            setAlphaForAll(binding.gOfflineControll, itemView, 0.3f)
        }

        // For module and atwhp categories, the raw workMode goes through the Identifier
        // conversions, with a missing value treated as 0. For other devices the raw value is used.
        // There an unparsable value becomes 1 and a missing one stays null, which leads to the
        // fallback config.
        val curMode = if (DeviceTypeUtils.isModule(data.category)) {
            val workMode = data.identifiers?.find { it.identifier=="workMode" }?.value?.let {
                (it as? Number) ?: (it as? String)?.toDoubleOrNull()
            }
            Identifier.convertModDeviceWorkMode(workMode?.toInt()?:0,data.productKey)
        }else if(DeviceTypeUtils.isAtwhp(data.category)){
            val workMode = data.identifiers?.find { it.identifier=="workMode" }?.value?.let {
                (it as? Number) ?: (it as? String)?.toDoubleOrNull()
            }
            Identifier.convertHADeviceWorkMode(workMode?.toInt()?:0)
        }else {
            data.identifiers?.find { it.identifier=="workMode" }?.value?.let {
                ((it as? Number) ?: (it as? String)?.toDoubleOrNull())?.toInt() ?: 1
            }
        }
        val config = getWorkModeConfig(
            binding.root.context,
             curMode)

        // MOD devices in mode 4 or mode 1 read their own hot or cool target, and all other cases
        // read targetTemperature.
        val tempIdentifier = when {
            data.isMODDevice() && curMode == 4 -> "targetHotTemperature"
            data.isMODDevice() && curMode == 1 -> "targetCoolTemperature"
            else -> "targetTemperature"
        }

        val getTargetTemperature =
            data.identifiers?.find { it.identifier == tempIdentifier }?.value
                ?.let { it as? Number ?: (it as? String)?.toDoubleOrNull() }
                ?.toDouble()

        val temperature = formatTemperature(getTargetTemperature)
        binding.deviceWorkmode.text = config?.third
        // Dry (2) and wind (3) show only the label. Other modes add " 23.5" plus the unit, and
        // this also happens when config is null and the label is empty.
        if(curMode!=3 && curMode!=2){
            binding.deviceWorkmode.append(" ")
            binding.deviceWorkmode.append(temperature)
            binding.deviceWorkmode.append(binding.deviceWorkmode.context.getString(R.string.iot_temperature_celsius_unit))
        }
        // A null config falls back to the cold icon and its color.
        if (config != null) {
            binding.workmodeIcon.setImageResource(config.second)
            binding.deviceWorkmode.setTextColor(config.first)
        } else {
            binding.workmodeIcon.setImageResource(DeviceUiR.drawable.ic_cold)
            binding.deviceWorkmode.setTextColor(binding.root.context.getColor(DallaTecR.color.color_4D79FF))
        }
    }
}
