package com.ralsadex.bmmessage.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.ralsadex.raltavel.BaseActivity
import com.ralsadex.bmmessage.databinding.BmmessageActivityMessageBinding
import com.ralsadex.bmpush.viewmodel.MsgViewModel

@Route(path = "/message/messageActivity")
class MessageActivity : BaseActivity<BmmessageActivityMessageBinding>() {

    /**
     * Taken from appViewModelProvider, not from this activity, so getLatestMessage() in onDestroy
     * reaches a view model outside this screen.
     */
    private val msgViewModel: MsgViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getAppViewModelProvider().get(MsgViewModel::class.java)
    }

    override fun initViewModel() {
    }

    override fun loadData() {
        showSuccess()
    }

    override fun initBinding() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy, including configuration changes, so the latest message is fetched
        // again each time this screen goes away.
        msgViewModel.getLatestMessage()
    }
}
