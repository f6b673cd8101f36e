/*
 * Lambda that always returns the fragment it was built with.
 */
package com.ralsadex.bmloginui.ui.fragment

import androidx.fragment.app.Fragment

class ThisFragmentProvider(private val fragment: Fragment): () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
