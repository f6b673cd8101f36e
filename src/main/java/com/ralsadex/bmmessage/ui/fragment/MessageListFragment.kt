/*
 * Shows a paged message list in a pull-to-refresh RecyclerView, with pages fetched through
 * MessageListViewModel. initBinding links pull-to-refresh to loadMessageList(true) and load-more
 * to loadMessageList(false), and loadData asks for the first page. initViewModel reads the
 * fragment arguments, sets the title and observes two LiveData streams. Each MessageBean goes
 * through setDataToUi, which ends any running refresh or load-more, sets the no-more-data flag and
 * then replaces or appends the adapter data. A scroll listener adds up dy and shows a go-to-top
 * button once that sum passes the list's measured height.
 */
package com.ralsadex.bmmessage.ui.fragment

import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ZalleNia.R
import com.blankj.utilcode.util.NetworkUtils
import com.ralsadex.raltavel.BaseContentFragment
import com.ralsadex.raltavel.bean.TitleBean
import com.ralsadex.bmmessage.databinding.BmmessageFragmentMessageListBinding
import com.ralsadex.bmmessage.model.bean.MessageBean
import com.ralsadex.bmmessage.model.bean.MessageList
import com.ralsadex.bmmessage.ui.adapter.MessageListAdapter
import com.ralsadex.bmmessage.viewmodel.MessageListViewModel
import com.syroza.mibemex.core.TclDialog
import route.nav.UrlRouter
import ui.ToastUtils

class MessageListFragment: BaseContentFragment<BmmessageFragmentMessageListBinding>() {

    private val messageListViewModel by viewModels<MessageListViewModel>()

    /**
     * The adapter is lazy without locking, so it is built on first use from initBinding or
     * initViewModel. Taps on messages whose activity has expired are ignored; other taps are
     * routed to the message's skipLinks.
     */
    private val messageListAdapter by lazy(LazyThreadSafetyMode.NONE) {MessageListAdapter(object : MessageListAdapter.OnMessageClickListener {
        override fun onMessageClick(message: MessageList) {
            if (message.extraAttribute?.activityExpire == true) return
            UrlRouter.navigate(context, message.skipLinks)
        }
    })}

    override fun hiddenLoadingDialog() {
        TclDialog.dismissLoading()
    }

    override fun showLoadingDialog() {
        TclDialog.showDefaultLoading(context)
    }

    override val contentLayout: ViewGroup
        get() = mBinding.clContent

    override fun initBinding() {
        super.initBinding()

        mBinding.run {
            smartRefreshLayout.setEnableRefresh(true)
            // Load-more starts off and is turned on only by setDataToUi once a non-null page
            // arrives.
            smartRefreshLayout.setEnableLoadMore(false)
            smartRefreshLayout.setOnRefreshListener {
                messageListViewModel.loadMessageList(true)
            }
            smartRefreshLayout.setOnLoadMoreListener {
                messageListViewModel.loadMessageList(false)
            }

            // The height is read in a posted runnable because it is zero before layout. Until that
            // runs, maxDistince is 0, so any downward scroll shows the button.
            rvMessages.post {
                maxDistince = rvMessages.height.toFloat()
            }
            rvMessages.run {
                this.layoutManager = LinearLayoutManager(this.context)
                this.adapter = messageListAdapter
                this.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        // dy is positive going down and negative going up, so the sum follows the
                        // distance from the top. With a list 800 tall, scrolling 900 down shows
                        // the button, and scrolling back up 200 (sum 700) hides it again.
                        totalDistance += dy
                        ivGoTop.visibility = if (totalDistance > maxDistince) View.VISIBLE else View.GONE
                    }
                })
            }
            ivGoTop.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View) {
                    // The button is disabled for 300 ms so that repeated taps do not start
                    // overlapping smooth scrolls.
                    ivGoTop.isClickable = false
                    rvMessages.smoothScrollToPosition(0)
                    ivGoTop.postDelayed({
                        ivGoTop.isClickable = true
                    }, 300)
                }

            })
        }

    }

    override fun initViewModel() {
        val deviceId = arguments?.getString("deviceId")
        // The fallback of 1 applies only when there are no arguments. Bundle.getInt returns 0 for
        // a missing key, and setTitle's else branch turns that into the system title.
        val messageType = arguments?.getInt("type") ?: 1
        setTitle(messageType)

        messageListViewModel.initDataInfo(deviceId, messageType)
        messageListAdapter.messageType = messageType

        messageListViewModel.messageBeanLiveData.observe(this) {
            hiddenLoadingDialog()
            setDataToUi(it)
        }

        // A first-page failure stops both indicators and turns load-more off before the error
        // layout is shown.
        messageListViewModel.firstPageLoadError.observe(this) {
            hiddenLoadingDialog()
            if (mBinding.smartRefreshLayout.isRefreshing()) {
                mBinding.smartRefreshLayout.finishRefresh()
            }
            if (mBinding.smartRefreshLayout.isLoading()) {
                mBinding.smartRefreshLayout.finishLoadMore()
            }
            mBinding.smartRefreshLayout.setEnableLoadMore(false)
            showErrorLayout()
        }
    }

    override fun loadData() {
        showSuccess()
        showLoading()
        // true requests the first page, so the reply comes back with offset 0 and replaces the
        // adapter data.
        messageListViewModel.loadMessageList(true)
    }

    private fun setDataToUi(it: MessageBean?) {
        if (mBinding.smartRefreshLayout.isRefreshing) {
            mBinding.smartRefreshLayout.finishRefresh()
        }
        if (mBinding.smartRefreshLayout.isLoading()) {
            mBinding.smartRefreshLayout.finishLoadMore()
        }
        // A null bean leaves the current rows in place and only turns load-more off.
        if (it == null){
            mBinding.smartRefreshLayout.setEnableLoadMore(false)
            return
        }

        showSuccessLayout()
        mBinding.smartRefreshLayout.setEnableLoadMore(true)

        // The bean's time is passed to the adapter as serviceTime.
        messageListAdapter.serviceTime = it.time
        val total = it.total
        // No more pages once pageSize * (offset + 1) reaches total. With total 25 and pageSize 10,
        // offset 1 gives 20 and load-more stays on, while offset 2 gives 30 and stops it.
        if (total <= it.pageSize * (it.offset + 1)) {
            mBinding.smartRefreshLayout.setNoMoreData(true)
        } else {
            mBinding.smartRefreshLayout.setNoMoreData(false)
        }
        val mData = it.list
        // An empty page shows the empty state only when it is the first page and the adapter holds
        // nothing. Otherwise the existing rows stay, and a toast appears only when there is no
        // network.
        if (mData.isNullOrEmpty()) {
            if (it.offset == 0 && messageListAdapter.data.isEmpty()) {
                showEmpty()
            } else if (!NetworkUtils.isConnected()){
                ToastUtils.showToastRes(R.string.txt_no_available_net)
            }
            return
        }
        // Offset 0 means a fresh first page, so the list is replaced; later offsets are appended.
        if (it.offset == 0) {
            messageListAdapter.addDataListWithClear(mData)
        }else {
            messageListAdapter.addDataList(mData)
        }
    }

    private var totalDistance = 0
    private var maxDistince = 0f

    /**
     * messageType  //消息类型，1:系统，4:OTA
     */
    private fun setTitle(messageType : Int) {
        // Type 4 gets the device-message title; 1 and any other value get the system-notification
        // title.
        val titleString: String = when (messageType) {
            1 -> {
                getString(R.string.txt_system_notification)
            }
            4 -> {
                getString(R.string.txt_device_message)
            }
            else -> {
                getString(R.string.txt_system_notification)
            }
        }

        updateTitle(TitleBean.build {
            mainTitle = titleString
            viewLineVisibility = View.VISIBLE
            leftDrawableId = com.dallatec.R.drawable.title_back_black
            titleColor = titleColor

            // Only type 4 gets a right-hand action, which opens device detail using the
            // productKey, category, deviceId and parentDeviceId arguments; parentDeviceId falls
            // back to an empty string.
            if (messageType == 4){
                rightTitle = getString(R.string.txt_ota_view_device)
                rightListener = View.OnClickListener {
                    val productKey = arguments?.getString("productKey")
                    val category = arguments?.getString("category")
                    val deviceId = arguments?.getString("deviceId")
                    val parentDeviceId = arguments?.getString("parentDeviceId") ?: ""
                    Log.i("MessageListFragment", "setTitle: productKey = $productKey, category = $category, deviceId = $deviceId")
                    UrlRouter.navigate(context, "tclplus://iot/detail?needLogin=true&pageId=Home&productKey=$productKey&deviceId=$deviceId&category=$category&parentDeviceId=$parentDeviceId")
                }
            }

            // The left back arrow calls goBack.
            leftListener = View.OnClickListener {
                goBack()
            }
            bgColor = resources.getColor(com.dallatec.R.color.color_white, null)
        })
    }
}
