/*
 * Shows a list of languages in a RecyclerView, each row reading as a localized name followed by
 * the native name, with search-keyword highlighting and a check mark on the selected language. The
 * caller sets the keyword, the show-selected flag and the selected language through setters, and
 * each row reads all three when it is bound. Of these setters, only setSelectedLanguage refreshes
 * the list by itself. Row taps go straight to the onClick callback, which decides what gets
 * selected.
 */
package com.ralsadex.bmusercenter.ui.activity

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ralsadex.bmusercenter.R
import com.ralsadex.bmusercenter.ui.activity.LanguageSelectActivity.LanguageItem
import java.util.Locale

class LanguageAdapter(
    private val data: List<LanguageItem>,
    private val onClick: (LanguageItem) -> Unit
) : RecyclerView.Adapter<LanguageViewHolder>() {

    /**
     * Locale code of the selected language; it stays null until setSelectedLanguage is called.
     */
    private var selectedCode: String? = null
    private var keyword: String = ""  // 用于搜索高亮
    private var showSelected: Boolean = false

    /**
     * Does not refresh the list, so the new keyword only shows once rows are bound again;
     * setShowSelected behaves the same way.
     */
    fun setKeyword(keyword: String) {
        this.keyword = keyword
    }

    fun setShowSelected(show: Boolean) {
        this.showSelected = show
    }

    fun setSelectedLanguage(language: LanguageItem) {
        selectedCode = language.localeCode
        notifyDataSetChanged()
    }

    /**
     * 获取当前选中的语言 item（如果没有则返回 null）
     */
    fun getSelectedItem(): LanguageItem? {
        return data.firstOrNull { it.localeCode == selectedCode }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.usercenter_item_language, parent, false)
        return LanguageViewHolder(view)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        bindItem(holder, position)
    }

    fun bindItem(
        holder: LanguageViewHolder,
        position: Int
    ) {
        val item = data[position]
        val context = holder.itemView.context

        val displayName = getLanguageName(context, item)
        // When the resource lookup falls back, the native name appears on both sides of the dash.
        val contentText = "$displayName - ${item.nativeName}"
        holder.nameView.text = highlightKeyword(holder.itemView, contentText, keyword)

        // Set on every bind so a recycled row reports its current item, not the one it showed
        // before.
        holder.itemView.setOnClickListener {
            onClick(item)
        }

        // With a blank keyword the check follows the selected code alone; while searching it also
        // needs showSelected, so a row whose code matches stays unchecked while showSelected is
        // false.
        var isSelected = item.localeCode == selectedCode
        if (!keyword.isBlank()) {
            isSelected = isSelected && showSelected
        }

        // 设置打勾图标显示
        holder.checkView.visibility = if (isSelected) View.VISIBLE else View.GONE
        if (isSelected) {
            holder.checkView.setImageResource(R.drawable.loginui_ic_country_select)
        }
    }

    /**
     * 获取语言名称，使用字符串资源
     */
    private fun getLanguageName(context: Context, item: LanguageItem): String {
        return try {
            // Looks up the string resource by its name at runtime; a result of 0 means no such
            // resource exists.
            val resId = context.resources.getIdentifier(
                item.displayNameKey, "string", context.packageName
            )
            if (resId != 0) {
                context.getString(resId)
            } else {
                // 如果找不到字符串资源，降级使用nativeName
                item.nativeName
            }
        } catch (e: Exception) {
            // 异常情况下降级使用nativeName
            item.nativeName
        }
    }

    private fun highlightKeyword(view: View, text: String, keyword: String): CharSequence {
        if (keyword.isBlank()) return text

        val spannable = SpannableString(text)
        val lowerText = text.lowercase(Locale.ROOT)
        val lowerKeyword = keyword.lowercase(Locale.ROOT)

        var startIndex = 0
        val color =
            ContextCompat.getColor(view.context, android.R.color.holo_blue_light) // 高亮颜色

        while (true) {
            // Matching is case-insensitive and non-overlapping. For example, "English - English"
            // with keyword "eng" gets spans over 0–3 and 10–13.
            val index = lowerText.indexOf(lowerKeyword, startIndex)
            if (index < 0) break
            spannable.setSpan(
                ForegroundColorSpan(color),
                index,
                index + lowerKeyword.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            startIndex = index + lowerKeyword.length
        }

        return spannable
    }
}
