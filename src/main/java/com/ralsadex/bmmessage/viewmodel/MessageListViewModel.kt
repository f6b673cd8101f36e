/*
 * Loads pages of messages of one type for a list, optionally for one device. initDataInfo should
 * run first to store the device and type, since loadMessageList reads them when it builds the
 * request parameters along with the page counter. A refresh resets the counter, and each non-null
 * result moves it forward by one, so the offset counts pages loaded, not items. An error on page
 * zero goes to firstPageLoadError, while later errors publish null on the message stream.
 */
package com.ralsadex.bmmessage.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.comm.utils.UnPeekLiveData
import com.ralsadex.raltavel.frame.BaseViewModel
import com.ralsadex.bmmessage.model.bean.MessageBean
import com.ralsadex.bmmessage.model.repository.MessageRepository
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import java.util.HashMap

class MessageListViewModel(app: Application) : BaseViewModel(app) {

    private val messageRepository: MessageRepository by lazy(LazyThreadSafetyMode.NONE) { MessageRepository() }

    private var  deviceId: String? = null
    private val pageSize = 10
    /**
     * Page index that is sent as "offset"; zero means the next load fetches the first page.
     */
    private var currentPage = 0
    private var messageType = 1
    private val _messageBeanLiveData = UnPeekLiveData<MessageBean?>(true)
    val messageBeanLiveData = _messageBeanLiveData.asLiveData()
    private val _firstPageLoadError = UnPeekLiveData<Boolean?>()
    val firstPageLoadError = _firstPageLoadError.asLiveData()

    fun initDataInfo(deviceId: String?, messageType: Int){
        this.deviceId = deviceId
        this.messageType =  messageType
    }

    fun loadMessageList(isRefresh: Boolean) {
        if (isRefresh) {
            currentPage = 0
        }
        viewModelScope.launch {
            val params = HashMap<String, String>()
            deviceId?.also {
                params["deviceId"] = it
            }
            params["pageSize"] = pageSize.toString()
            params["type"] = messageType.toString()
            params["offset"] = currentPage.toString()
            messageRepository.loadMessageList(params)
                .catch {
                    // A failure on the first page is reported separately from later pages
                    if (currentPage == 0) {
                        _firstPageLoadError.value = true
                    } else {
                        _messageBeanLiveData.value = null
                    }
                }
                .collect {
                    if (it != null) {
                        // Only a non-null page moves the counter forward, so after two successful
                        // loads the next offset is "2".
                        currentPage += 1
                    }
                    _messageBeanLiveData.value = it
                }
        }

    }
}
