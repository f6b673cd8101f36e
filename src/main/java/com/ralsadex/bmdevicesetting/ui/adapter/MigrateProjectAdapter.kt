/*
 * Shows projects as a single-choice list in which the chosen row is tracked only by
 * selectProjectId, not by flags on the items. Tapping a row stores its id and redraws every row,
 * so the old choice loses its check mark and the new one gains it.
 */
package com.ralsadex.bmdevicesetting.ui.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.ralsadex.raltavel.adapter.BaseVBAdapter
import com.ralsadex.raltavel.adapter.BaseVBViewHolder
import com.ralsadex.raltavel.bean.ProjectInfo
import com.ralsadex.bmdevicesetting.R
import com.ralsadex.bmdevicesetting.databinding.DevicesettingItemSelectProjectBinding

class MigrateProjectAdapter : BaseVBAdapter<ProjectInfo,BaseVBViewHolder<ProjectInfo, *>>() {

    var selectProjectId: String ?= null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseVBViewHolder<ProjectInfo, *> {
        return MigrateProjectVH(parent)
    }

    inner class MigrateProjectVH(parent: ViewGroup) : BaseVBViewHolder<ProjectInfo, DevicesettingItemSelectProjectBinding>(
       DevicesettingItemSelectProjectBinding.inflate(LayoutInflater.from(parent.context),parent,false)) {
        override fun bindUI(data: ProjectInfo, position: Int) {
            binding.tvProjectName.text = data.projectName
            // TextUtils.equals treats two nulls as equal, so a project with a null id shows as
            // selected while selectProjectId is still null.
            if (TextUtils.equals(selectProjectId, data.id)) {
                binding.ivSelect.setImageResource(R.drawable.devicesetting_ic_project_selected)
            } else {
                binding.ivSelect.setImageResource(com.dranelix.R.drawable.ic_group_unselected)
            }
            binding.root.setOnClickListener {
                binding.root.isClickable = false
                selectProjectId = data.id
                // A full refresh is needed because the previously selected row may be anywhere in
                // the list.
                notifyDataSetChanged()
                // Re-enable clicks after a short delay to ignore repeated taps
                binding.root.postDelayed({binding.root.isClickable=true},300)
            }
        }
    }
}
