/*
 * Shows fault rows and marks every match of the search keyword in red, ignoring case, in the name
 * and code fields. Setting the keyword rebinds all rows. Each bind rebuilds the highlighted text
 * and attaches a click listener built from the row, item, holder and adapter.
 */
package com.ralsadex.bmfault.ui.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.ralsadex.raltavel.adapter.BaseVBAdapter
import com.ralsadex.raltavel.adapter.BaseVBViewHolder
import com.ralsadex.bmfault.databinding.BmfaultItemFaultListBinding
import com.ralsadex.bmfault.model.bean.FaultDetailBean

class FaultListAdapter(
    val itemClickBlock: (FaultDetailBean) -> Unit
) : BaseVBAdapter<FaultDetailBean, BaseVBViewHolder<FaultDetailBean, out ViewBinding>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseVBViewHolder<FaultDetailBean, out ViewBinding> {
        return FaultListViewHolder(parent)
    }


    inner class FaultListViewHolder(parent: ViewGroup) : BaseVBViewHolder<FaultDetailBean, BmfaultItemFaultListBinding>(
        BmfaultItemFaultListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ) {
        override fun bindUI(data: FaultDetailBean, position: Int) {
            // A missing device name leaves the text starting with the dash.
            val faultNameText = "${data.deviceName ?: ""}-${data.errorDesc}"
            binding.tvFaultName.text = highlightKeyword(faultNameText, searchKeyword)
            // Every T in the time becomes a space, so a date-T-time stamp reads as date and time.
            binding.tvFaultTime.text = (data.faultTime ?: "").replace("T", " ")

            val faultCodeText = data.errorCode ?: ""
            binding.tvFaultCode.text = highlightKeyword(faultCodeText, searchKeyword)
            
            // 根据isRead字段控制未读圆点的显示状态
            binding.unreadDor.visibility = if (data.isReadState) View.GONE else View.VISIBLE

            binding.root.setOnClickListener(FaultListItemClickListener(binding.root,300,data,this,this@FaultListAdapter))
        }
    }

    // 搜索关键字
    var searchKeyword: String = ""
        set(value) {
            field = value
            notifyDataSetChanged()
        }


    /**
     * 高亮关键字的通用方法
     */
    private fun highlightKeyword(text: String, keyword: String): CharSequence {
        // The blank check also keeps an empty keyword out of the loop, where indexOf would match
        // at the same index forever.
        if (keyword.isBlank() || text.isBlank()) {
            return text
        }
        val ssb = SpannableString(text)
        // Both strings are lower-cased so matching ignores case, and the spans are set on the
        // original text.
        val lowerCaseText = text.lowercase()
        val lowerCaseKeyword = keyword.lowercase()
        val highlightColor = Color.parseColor("#FF4040")

        var index = 0
        while (index >= 0) {
            index = lowerCaseText.indexOf(lowerCaseKeyword, index, ignoreCase = false)
            if (index >= 0) {
                ssb.setSpan(
                    ForegroundColorSpan(highlightColor),
                    index,
                    index + lowerCaseKeyword.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The search resumes after each match, so matches never overlap. For example,
                // "abcabc" with "ab" marks 0-2 and 3-5, then indexOf returns -1 and the loop ends.
                index += lowerCaseKeyword.length
            }
        }
        return ssb
    }

}
