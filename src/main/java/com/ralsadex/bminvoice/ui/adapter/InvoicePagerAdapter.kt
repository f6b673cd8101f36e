/*
 * Serves a fixed, prebuilt list of fragments to a ViewPager2, so the page count and order are set
 * at construction.
 */
package com.ralsadex.bminvoice.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class InvoicePagerAdapter(
    activity: FragmentActivity,
    private val fragments: List<Fragment>
) : FragmentStateAdapter(activity) {

    override fun getItemCount() = fragments.size

    /**
     * Returns the instance already held in the list rather than a new one, which lets getFragment
     * reach the pages the activity built.
     */
    override fun createFragment(position: Int) = fragments[position]

    fun getFragment(position: Int): Fragment? {
        // Bounds-checked lookup: with three fragments, position 3 or -1 gives null instead of
        // throwing.
        return if (position in 0 until fragments.size) {
            fragments[position]
        } else {
            null
        }
    }
}
