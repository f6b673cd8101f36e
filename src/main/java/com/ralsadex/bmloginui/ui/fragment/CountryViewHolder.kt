/*
 * Looks up the name text and selection icon of one country row once, so the adapter can bind them
 * on each reuse.
 */
package com.ralsadex.bmloginui.ui.fragment

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralsadex.bmloginui.R

internal class CountryViewHolder(
    itemView: android.view.View
) : RecyclerView.ViewHolder(itemView) {

    val nameView: TextView = itemView.findViewById(R.id.tv_name)
    val selectedIcon: ImageView = itemView.findViewById(R.id.iv_selected)
}
