/*
 * Placeholder fragment whose loadData reports success at once, with no view model or binding
 * setup.
 */
package com.ralsadex.appmain.fragment

import com.ralsadex.appmain.databinding.CommEmptyFragmentBinding
import com.ralsadex.raltavel.BaseFragment

/**
 * 空白占位 Fragment
 * 加载后立即显示成功
 */
class EmptyFragment : BaseFragment<CommEmptyFragmentBinding>() {

    override fun loadData() {
        showSuccess()
    }

    override fun initViewModel() {}

    override fun initBinding() {}
}
