/*
 * Shows a list of upgrade history records, one row per record, with a version line, a shortened
 * time string and a release note. The adapter only creates view holders, and each holder fills its
 * row from one UpgradeHistory in bindUI. Rows are recycled, so bindUI sets every text field on
 * every call, including clearing the version when there is nothing to show.
 */
package com.ralsadex.bmdevicesetting.ui.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.ZalleNia.R
import com.ralsadex.raltavel.adapter.BaseVBAdapter
import com.ralsadex.raltavel.adapter.BaseVBViewHolder
import com.ralsadex.bmdevicesetting.databinding.DevicesettingOtaHistoryItemBinding
import com.ralsadex.bmota.model.bean.UpgradeHistory
import dallatec.utils.ValidUtils

internal class OtaHistoryAdapter : BaseVBAdapter<UpgradeHistory, BaseVBViewHolder<UpgradeHistory, *>>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OtaHistoryVH {
        return OtaHistoryVH(parent)
    }

    inner class OtaHistoryVH(parent: ViewGroup) : BaseVBViewHolder<UpgradeHistory, DevicesettingOtaHistoryItemBinding>(
        DevicesettingOtaHistoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ) {
        override fun bindUI(data: UpgradeHistory, position: Int) {
            if(ValidUtils.isValidData(data.partitions)){
                // Only the first partition's version is shown. The version is shown only when the
                // partition list passes the validity check; otherwise it is cleared.
                binding.textVersion.text = String.format(itemView.context.getString(R.string.`ota_version_format`),data.partitions?.get(0)?.version)
            } else {
                // The view holder is reused across records, so the text must be reset here or the
                // version of a previously bound record would stay visible.
                binding.textVersion.text = ""
            }
            // Only the first 10 characters of the time string are kept. For example, a
            // 19-character value is cut to its first 10 characters, while a shorter or empty value
            // is shown unchanged.
            var dateString=data.upgradeTime
            if (!TextUtils.isEmpty(dateString)) {
                if (dateString!!.length > 10) {
                    dateString = dateString.substring(0, 10)
                }
            }
            binding.textDate.text = dateString
            binding.textReleaseNote.text = String.format(itemView.context.getString(R.string.`ota_release_note_format`),data.releaseNote)
        }

    }
}
