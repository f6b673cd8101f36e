/*
 * Holds the name text and the check-mark image of one language row, both looked up once when the
 * row is created.
 */
package com.ralsadex.bmusercenter.ui.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralsadex.bmusercenter.R

class LanguageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val nameView: TextView = view.findViewById(R.id.tv_name)
    val checkView: ImageView = view.findViewById(R.id.iv_selected)
}
