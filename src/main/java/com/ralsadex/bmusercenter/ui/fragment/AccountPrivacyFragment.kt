/*
 * Settings screen with three entries: the privacy agreement, the user agreement and account
 * cancellation. The title comes from a string resource, and `loadData` shows the success state at
 * once without fetching anything. Each entry's click disables the tapped view, navigates, then
 * re-enables it 300 ms later, so a quick double tap cannot open the target twice. Both agreement
 * entries go through `RouteNavigator` to the same route and differ only in `agreement_type`.
 * Cancellation uses this fragment's nav controller instead.
 */
package com.ralsadex.bmusercenter.ui.fragment

import androidx.fragment.app.viewModels

import com.ZalleNia.R
import com.ralsadex.raltavel.BaseNavFragment
import com.ralsadex.raltavel.bean.TitleBean
import com.ralsadex.raltavel.ktx.setCommTitle
import com.ralsadex.bmusercenter.databinding.UsercenterFragmentAccountPrivacyBinding
import com.ralsadex.bmusercenter.viewmodel.AccountPrivacyViewModel

import route.nav.RouteNavigator

class AccountPrivacyFragment : BaseNavFragment<UsercenterFragmentAccountPrivacyBinding>() {

    private val accountPrivacyViewModel: AccountPrivacyViewModel by viewModels()

    override fun initTitle(): TitleBean {
        return setCommTitle(getString(R.string.txt_account_privacy))
    }

    override fun loadData() {
        // There is no data to load, so the page content is shown immediately.
        showSuccess()
    }

    override fun initViewModel() {

    }

    override fun initBinding() {
        mBinding.kvPrivacy.setOnClickListener { view->
            view.isClickable = false
            // This entry sends agreement_type 2 and the user entry sends 1; that value is the only
            // thing telling the shared route which agreement to show.
            RouteNavigator.build("/agreement/agreement").withInt("agreement_type", 2).navigation()
            // Taps within the 300 ms window after navigating are ignored.
            view.postDelayed({view.isClickable = true},300L)
        }
        mBinding.kvUser.setOnClickListener { view->
            view.isClickable = false
            RouteNavigator.build("/agreement/agreement").withInt("agreement_type", 1).navigation()
            view.postDelayed({view.isClickable = true},300L)
        }
        mBinding.kvAccountCancellation.setOnClickListener { view->
            view.isClickable = false
            // Cancellation is a destination in this fragment's own nav graph, reached with
            // `navOptions` rather than through the router.
            mNavController.navigate(com.ralsadex.bmusercenter.R.id.fragment_account_cancelation,null,navOptions)
            view.postDelayed({view.isClickable = true},300L)
        }
    }

}
