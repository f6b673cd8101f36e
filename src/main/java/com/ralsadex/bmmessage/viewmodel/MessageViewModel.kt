/*
 * Loads the message overview and sends message status updates. loadMessageOverview publishes the
 * repository result to messageOverviewLiveData, or null when the load fails. updateMessageStatus
 * sends a message id with a status code. When it succeeds, it clears the notice count and each
 * device's red point on the overview already held, posts true on stateResultLiveData, then posts
 * the same overview object again so that observers refresh.
 */
package com.ralsadex.bmmessage.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.comm.utils.UnPeekLiveData
import com.ralsadex.raltavel.frame.BaseViewModel
import com.ralsadex.bmmessage.model.bean.MessageOverviewBean
import com.ralsadex.bmmessage.model.repository.MessageRepository
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import java.util.HashMap

class MessageViewModel (app: Application) : BaseViewModel(app) {

    private val messageRepository: MessageRepository by lazy(LazyThreadSafetyMode.NONE) { MessageRepository() }

    private val _messageOverviewLiveData = UnPeekLiveData<MessageOverviewBean?>(true)
    val messageOverviewLiveData = _messageOverviewLiveData.asLiveData()

    val stateResultLiveData = UnPeekLiveData<Boolean?>()

    fun loadMessageOverview() {
        viewModelScope.launch {
            messageRepository.getMessageOverview()
                .catch {
                    _messageOverviewLiveData.value = null
                }
                .collect {
                    _messageOverviewLiveData.value = it
                }
        }

    }

    fun updateMessageStatus(msgId: String, statusType: String) {
        viewModelScope.launch {
            val params = HashMap<String, String>()
            params["msgId"] = msgId
            params["statusType"] = statusType
            messageRepository.updateMessageStatus(params)
                .catch {
                    // Errors are ignored
                }
                .collect {
                    // The overview is changed in place; if none has loaded yet, the safe calls
                    // skip these changes.
                    _messageOverviewLiveData.value?.notice = 0
                    _messageOverviewLiveData.value?.devices?.forEach {
                        it.redPoint = 0
                    }
                    stateResultLiveData.postValue(true)
                    // The same instance is posted again because its fields were changed without a
                    // new value being set.
                    _messageOverviewLiveData.postValue(_messageOverviewLiveData.value)
                }
        }

    }

    companion object {
        /**
         * Codes for the statusType argument of updateMessageStatus.
         */
        const val NOTIFICATION_IS_CLICKED = "1"
        const val MY_MESSAGE_CLICKED = "2"
        const val ALL_MESSAGE_IS_READ = "3"
    }
}
