/*
 * Lambda that always returns the fragment it was built with.
 */
package com.ralsadex.bmloginui.ui.fragment

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment): () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
