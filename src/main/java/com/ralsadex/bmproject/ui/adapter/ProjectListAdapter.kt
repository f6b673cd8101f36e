/*
 * Lists projects with search-term highlighting and a single selected entry. setSearchKeyword
 * stores the trimmed term and rebinds all rows; bindUI then colours matches in the project name
 * with highlightKeyword and in the formatted project number with highlightKeywordInFormattedText.
 * The selection lives in selectProjectId and selectProjectInfo, which ProjectSelectClickListener
 * writes on tap before rebinding the whole list, and bindUI marks the row whose id matches.
 * addDataList appends pages without clearing existing rows.
 */
package com.ralsadex.bmproject.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding

import com.ZalleNia.R
import com.ralsadex.raltavel.adapter.BaseVBAdapter
import com.ralsadex.raltavel.adapter.BaseVBViewHolder
import com.ralsadex.raltavel.bean.ProjectInfo
import com.ralsadex.bmproject.databinding.BmprojectItemProjectBinding

class ProjectListAdapter : BaseVBAdapter<ProjectInfo, BaseVBViewHolder<ProjectInfo, ViewBinding>>() {

    /**
     * Compared with each item's id in bindUI; null or empty means no row is shown as selected.
     */
    var selectProjectId: String? = null
    var selectProjectInfo: ProjectInfo? = null
    /**
     * Stored already trimmed; an empty value turns highlighting off.
     */
    private var currentSearchKeyword: String = ""

    /**
     * 高亮显示关键词
     */
    private fun highlightKeyword(text: String?, keyword: String): CharSequence {
        // The empty-keyword check also keeps the loop below from spinning forever, since searching
        // for an empty string never moves the index forward.
        if (text.isNullOrEmpty() || keyword.isEmpty()) {
            return text ?: ""
        }
        val spannableString = SpannableString(text)
        var index = text.indexOf(keyword, ignoreCase = true)
        while (index >= 0) {
            spannableString.setSpan(
                ForegroundColorSpan(Color.RED),
                index,
                index + keyword.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Searching resumes after the end of the previous match, so matches never overlap: in
            // "abab" with keyword "ab" the spans cover 0..2 and 2..4, matched case-insensitively.
            index = text.indexOf(keyword, index + keyword.length, ignoreCase = true)
        }
        return spannableString
    }

    /**
     * 在已格式化的文本中高亮显示关键词
     * 通过在原始值中查找关键词，然后在格式化文本中找到该值并高亮对应部分
     * @param formattedText 已格式化的文本（包含格式化标签和值）
     * @param originalValue 原始值（用于定位高亮位置）
     * @param keyword 搜索关键词
     */
    private fun highlightKeywordInFormattedText(
        formattedText: String,
        originalValue: String?,
        keyword: String
    ): CharSequence {
        // Unlike highlightKeyword, only the first match is coloured; it is found in the raw value
        // and shifted to where that value sits in the formatted text.
        if (originalValue.isNullOrEmpty() || keyword.isEmpty() || formattedText.isEmpty()) {
            return formattedText
        }
        val keywordColor = ForegroundColorSpan(Color.RED)
        // 在原始值中查找关键词的位置
        val keywordIndex = originalValue.indexOf(keyword, ignoreCase = true)
        if (keywordIndex < 0) {
            return formattedText
        }
        // 直接在格式化文本中查找原始值的位置
        val valueStartIndex = formattedText.indexOf(originalValue, ignoreCase = true)
        // If the formatted text does not contain the raw value, nothing is highlighted.
        if (valueStartIndex < 0) {
            return formattedText
        }
        // 计算关键词在格式化文本中的位置（在原始值中的相对位置）
        val keywordStartIndex = valueStartIndex + keywordIndex
        val keywordEndIndex = keywordStartIndex + keyword.length
        // 应用高亮
        val spannableString = SpannableString(formattedText)
        spannableString.setSpan(
            keywordColor,
            keywordStartIndex,
            keywordEndIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    override fun addDataList(beans: List<ProjectInfo>) {
        // Skipping empty pages avoids a zero-length insert notification.
        if (beans.isEmpty()) return
        val currentLength = data.size
        data.addAll(beans)
        // Only the new range is announced, e.g. 10 rows plus 5 gives notifyItemRangeInserted(10,
        // 5), so existing rows keep their state.
        notifyItemRangeInserted(currentLength, beans.size)
    }

    /**
     * 设置搜索关键词
     */
    fun setSearchKeyword(keyword: String) {
        val trimmedKeyword = keyword.trim()
        // Surrounding spaces are ignored, and an unchanged keyword triggers no rebind.
        if (currentSearchKeyword == trimmedKeyword) {
            return
        }
        currentSearchKeyword = trimmedKeyword
        if (data.isNotEmpty()) {
            // The data is not filtered here; every row is rebound so bindUI reapplies highlighting
            // with the new keyword.
            notifyItemRangeChanged(0, data.size)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseVBViewHolder<ProjectInfo, ViewBinding> {
        return ProjectViewHolder(parent) as BaseVBViewHolder<ProjectInfo, ViewBinding>
    }

    inner class ProjectViewHolder(parent: ViewGroup) : BaseVBViewHolder<ProjectInfo, BmprojectItemProjectBinding>(
        BmprojectItemProjectBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ) {
        @SuppressLint("NotifyDataSetChanged")
        override fun bindUI(data: ProjectInfo, position: Int) {
            // 项目名称高亮
            binding.tvProjectName.text = highlightKeyword(data.projectName, currentSearchKeyword)
            binding.tvAddress.text = data.address
            // 项目编号高亮
            val formattedProjectNumber = binding.root.resources.getString(
                R.string.txt_project_num_format,
                data.projectNumber
            )
            // The number is highlighted inside the localised format string rather than on its own,
            // so the label text is never coloured.
            binding.tvProjectNum.text = highlightKeywordInFormattedText(
                formattedProjectNumber,
                data.projectNumber,
                currentSearchKeyword
            )
            binding.tvRunningCount.text = data.normalDeviceCount.toString()
            binding.tvOfflineCount.text = data.offlineDeviceCount.toString()
            binding.tvFaultCount.text = data.faultDeviceCount.toString()
            // 是否显示地址，过滤零宽字符后判断是否为空
            val normalized = data.address?.replace("[\u200B-\u200D\uFEFF]".toRegex(), "")?.trim()
            // An address made only of spaces or those invisible characters counts as empty and
            // hides both the icon and the text, while tvAddress still receives the raw value.
            val isEmpty = normalized.isNullOrBlank()
            binding.ivAddress.isVisible = !isEmpty
            binding.tvAddress.isVisible = !isEmpty
            // An empty selectProjectId never matches, not even an item whose id is also empty.
            binding.root.isSelected =!TextUtils.isEmpty(selectProjectId) && TextUtils.equals(selectProjectId, data.id)
            binding.ivSelected.isVisible = binding.root.isSelected
            val container = binding.root
            // A fresh listener on each bind ties the tap to this row's current project.
            container.setOnClickListener(ProjectSelectClickListener(container, 300L, this@ProjectListAdapter, data))
        }
    }
}
