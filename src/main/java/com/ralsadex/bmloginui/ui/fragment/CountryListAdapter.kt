/*
 * Lists country configurations in a RecyclerView, showing each name with every case-insensitive
 * match of the current keyword colored and a check icon on the selected entry. Tapping a row
 * passes its CountryConfig to the supplied callback. Selection is stored only as a country code,
 * and setting it rebinds every row. The keyword and selectWhenSearching fields are read at bind
 * time, so changing them shows up only on the next rebind.
 */
package com.ralsadex.bmloginui.ui.fragment

import android.annotation.SuppressLint
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ralsadex.bmloginui.R
import com.ralsadex.libregion.HostHelper
import com.ralsadex.libregion.bean.CountryConfig
import java.util.Locale

internal class CountryListAdapter(
    private val items: List<CountryConfig>,
    private val itemClickListener: (CountryConfig) -> Unit
) : RecyclerView.Adapter<CountryViewHolder>() {

    /**
     * Only the code is kept; the selectedCountry getter returns the first item with this code, so
     * a code not present in items yields null.
     */
    private var selectedCountryCode: String? = null
    var keyword = ""
    var selectWhenSearching: Boolean = false

    // 根据搜索关键字高亮显示所有匹配结果
    private fun View.highlightKeyword(source: String, keyword: String): CharSequence {
        // A blank keyword returns the plain string, so no spans are built when nothing is
        // searched.
        if (keyword.isBlank()) return source
        val builder = SpannableString(source)
        // Both strings are lowercased with Locale.ROOT so matching ignores case, and the indexes
        // found in the lowercased copy are used to place spans on the original text.
        val sourceLower = source.lowercase(Locale.ROOT)
        val keywordLower = keyword.lowercase(Locale.ROOT)
        val color = ContextCompat.getColor(context, android.R.color.holo_blue_light)
        var location = sourceLower.indexOf(keywordLower)
        while (location >= 0) {
            builder.setSpan(
                ForegroundColorSpan(color),
                location,
                location + keywordLower.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The search resumes after the end of the previous match, so matches never overlap:
            // keyword "aa" in "aaaa" colors ranges 0–2 and 2–4.
            location = sourceLower.indexOf(keywordLower, location + keywordLower.length)
        }
        return builder
    }

    var selectedCountry: CountryConfig?
        get() = items.firstOrNull { it.countryCode == selectedCountryCode }
        @SuppressLint("NotifyDataSetChanged")
        set(country) {
            selectedCountryCode = country?.countryCode
            notifyDataSetChanged()
        }

    private fun bindCountryItem(holder: CountryViewHolder, position: Int) {
        val country = items[position]
        // A null name from HostHelper becomes an empty string, so the row shows empty text.
        val displayName = HostHelper.getCountryName(country).orEmpty()
        holder.nameView.text = holder.itemView.highlightKeyword(displayName, keyword)
        holder.itemView.setOnClickListener {
            itemClickListener(country)
        }
        // While a keyword is present the check shows only if selectWhenSearching is true; with a
        // blank keyword the stored code alone decides.
        val checked = country.countryCode == selectedCountryCode
            && (keyword.isBlank() || selectWhenSearching)
        // Visibility is set on every bind because a recycled holder may still show the icon from
        // an earlier row.
        holder.selectedIcon.setVisibility(if (!checked) View.GONE else View.VISIBLE)
        if (checked) {
            holder.selectedIcon.setImageResource(R.drawable.loginui_ic_country_select)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.loginui_item_country, parent, false)
        return CountryViewHolder(itemView)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        bindCountryItem(holder, position)
    }
}
