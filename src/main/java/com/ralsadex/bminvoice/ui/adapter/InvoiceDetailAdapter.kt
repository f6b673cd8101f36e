/*
 * Lists the per-device electricity lines of an invoice in a RecyclerView, with one
 * InvoiceItemDetailDeviceBinding row per device. updateData swaps in a whole new list and redraws
 * every row. onBindViewHolder hands the device at each position to its holder, which fills in the
 * name, the amount and three energy readings.
 */
package com.ralsadex.bminvoice.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ralsadex.bminvoice.databinding.InvoiceItemDetailDeviceBinding
import com.ralsadex.bminvoice.model.DeviceElectricityDetail

import util.InvoiceFormatter

class InvoiceDetailAdapter : RecyclerView.Adapter<InvoiceDetailAdapter.DeviceViewHolder>() {

    private var deviceList: List<DeviceElectricityDetail> = listOf()

    fun updateData(newList: List<DeviceElectricityDetail>) {
        // Keeps the given list reference rather than a copy, and notifyDataSetChanged rebinds all
        // rows, so passing an empty list simply clears the view.
        deviceList = newList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        val binding = InvoiceItemDetailDeviceBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return DeviceViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        holder.bind(deviceList[position])
    }

    override fun getItemCount(): Int = deviceList.size

    class DeviceViewHolder(private val binding: InvoiceItemDetailDeviceBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Taken once from the row root so that bind can format the description string resources.
         */
        val context: Context = binding.root.context
        fun bind(device: DeviceElectricityDetail) {
            binding.apply {
                tvDeviceName.text = device.deviceName
                // The amount is shown as the preformatted thousandthBillingAmount string behind a
                // fixed escaped prefix character.
                tvDeviceMoney.text = "\uffe5${device.thousandthBillingAmount}"
                // The running, standby and total readings each go through InvoiceFormatter.select;
                // the result's text fills the main label and its value fills the placeholder in
                // the matching description resource.
                InvoiceFormatter.select(device.runningElectricity).run {
                    tvRunningEnergy.text = this.text
                    tvRunningEnergyDesc.text = context.getString(
                        com.ZalleNia.R.string.running_energy_desc,
                        this.value
                    )
                }

                InvoiceFormatter.select(device.standByElectricity).run {
                    tvReadyEnergy.text = this.text
                    tvReadyEnergyDesc.text = context.getString(
                        com.ZalleNia.R.string.ready_energy_desc,
                        this.value
                    )
                }

                InvoiceFormatter.select(device.electricityUsage).run {
                    tvTotalEnergy.text = this.text
                    tvTotalEnergyDesc.text = context.getString(
                        com.ZalleNia.R.string.total_energy_desc,
                        this.value
                    )
                }
            }
        }
    }

}
