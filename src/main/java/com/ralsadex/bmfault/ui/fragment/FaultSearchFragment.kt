/*
 * A fault search screen. Each edit of the text field stores the keyword, hands it to the adapter
 * and asks FaultSearchViewModel to search. Load-more asks again with the current text. Results
 * come back through resultListLiveData: page 1 or lower replaces the list and switches between the
 * list and the empty view, while later pages append. The project id from the shared
 * AppProjectViewModel scopes the search and is also passed to the detail screen when an item is
 * tapped.
 */
package com.ralsadex.bmfault.ui.fragment

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.ZalleNia.R
import com.velraria.viewmodel.AppProjectViewModel
import com.ralsadex.raltavel.BaseContentFragment
import com.ralsadex.raltavel.bean.TitleBean
import com.ralsadex.raltavel.ktx.setCommTitle
import com.ralsadex.bmfault.databinding.BmfaultFragmentSearchFaultBinding
import com.ralsadex.bmfault.ui.adapter.FaultListAdapter
import com.ralsadex.bmfault.viewmodel.FaultSearchViewModel

/** Runs [action] on click and keeps this view unclickable for [delay] ms afterwards. */
private inline fun View.throttleClick(delay: Long = 300L, crossinline action: (View) -> Unit) {
    setOnClickListener {
        // The view is made unclickable before the action runs, so repeat taps are not delivered
        // until the posted re-enable runs, by default 300 ms later.
        isClickable = false
        action(it)
        postDelayed({ isClickable = true }, delay)
    }
}

class FaultSearchFragment : BaseContentFragment<BmfaultFragmentSearchFaultBinding>() {

    private val searchViewModel by viewModels<FaultSearchViewModel>()

    private val appProjectViewModel by lazy(LazyThreadSafetyMode.NONE) {
        appViewModelProvider.get(AppProjectViewModel::class.java)
    }

    private val faultListAdapter by lazy(LazyThreadSafetyMode.NONE) {
        // A tapped item opens faultDetailFragment with its id and the selected project id, which
        // is null when no project is selected.
        FaultListAdapter(
            itemClickBlock = { item ->
                val params = Bundle()
                params.putString("faultId", item.id)
                params.putString("projectId", appProjectViewModel.selectedProjectLiveData.value?.id)
                mNavController.navigate(
                    com.ralsadex.bmfault.R.id.faultDetailFragment,
                    params,
                    navOptions
                )
            }
        )
    }

    override fun initBinding() {
        super.initBinding()
        mBinding.tvCancel.throttleClick {
            goBack()
        }
        mBinding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // This runs after every edit, including the setText("") from the clear button, so
            // clearing also starts a search with an empty keyword.
            override fun afterTextChanged(s: Editable) {
                val keyword = mBinding.editText.text.toString()
                currentKeyword = keyword
                faultListAdapter.searchKeyword = keyword
                searchViewModel.searchFault(keyword)
            }
        })

        mBinding.rvFault.layoutManager = LinearLayoutManager(mBinding.rvFault.context)
        mBinding.rvFault.adapter = faultListAdapter

        mBinding.ivEditClear.throttleClick {
            mBinding.editText.setText("")
            currentKeyword = ""
        }

        // Focus is requested before the keyboard is shown so that SHOW_IMPLICIT targets this field
        // when the screen opens.
        mBinding.editText.requestFocus()
        context?.let {
            val inputMethodManager =
                it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(mBinding.editText, InputMethodManager.SHOW_IMPLICIT)
        }

        // Load-more repeats the search with the field's current text and the extra argument true.
        mBinding.refreshLayout.setOnLoadMoreListener {
            searchViewModel
                .searchFault(mBinding.editText.text.toString(), true)
        }
    }

    override val contentLayout: ViewGroup
        get() = mBinding.clContent

    override fun initTitle(): TitleBean = setCommTitle(title = getString(R.string.txt_fault_list))

    override fun initViewModel() {
        // The project id is read once here, so a project selected later does not change this
        // screen's search scope.
        searchViewModel.initParams(appProjectViewModel.selectedProjectLiveData.value?.id)
        searchViewModel.resultListLiveData.observe(this) {
            // Load-more is finished before the result is checked, so the spinner also stops when
            // the result is not a success.
            mBinding.refreshLayout.finishLoadMore()
            it
                .onSuccess {
                    it?.deviceFaults?.let {
                        // For example, page 1 with an empty list hides refreshLayout and shows
                        // tvEmpty, while page 2 only appends.
                        if (it.page <= 1) {
                            faultListAdapter.addDataListWithClear(it.list ?: arrayListOf())
                            if (it.list.isNullOrEmpty()) {
                                mBinding.refreshLayout.visibility = View.GONE
                                mBinding.tvEmpty.visibility = View.VISIBLE
                            } else {
                                mBinding.refreshLayout.visibility = View.VISIBLE
                                mBinding.tvEmpty.visibility = View.GONE
                            }
                        } else {
                            faultListAdapter.addDataList(it.list ?: arrayListOf())
                        }
                        // With page 3 of 3, further load-more is disabled. With page 2 of 3 it
                        // stays enabled.
                        mBinding.refreshLayout
                            .setNoMoreData(it.page >= it.totalPage)

                    }
                }
        }
    }

    override fun loadData() {
        // Content is shown at once because results only arrive after the user types.
        showSuccess()
    }


    private var currentKeyword: String? = ""
}
