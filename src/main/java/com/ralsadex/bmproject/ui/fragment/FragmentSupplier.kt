package com.ralsadex.bmproject.ui.fragment

import androidx.fragment.app.Fragment

// 替代 Kotlin 匿名 supplier lambda
internal class FragmentSupplier(private val thisViewModels: Fragment) : () -> Fragment {
    /**
     * Returns the same fragment on every call; nothing is created here.
     */
    override fun invoke(): Fragment = thisViewModels
}
