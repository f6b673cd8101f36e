/*
 * Base view model giving subclasses a shared flow for network UI-state events and shortcuts for
 * launching coroutines in viewModelScope, which are cancelled when the view model is cleared.
 */
package com.ralsadex.raltavel.frame

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

abstract class BaseViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Created with no replay and no buffer, so emit suspends until current collectors take the
     * event, and events sent while nobody collects are lost.
     */
    private val _networkViewEvent: MutableSharedFlow<Any> = MutableSharedFlow()

    /**
     * 网络请求事件，可通过此对象设置界面状态
     */
    val networkViewEvent: SharedFlow<Any> = _networkViewEvent.asSharedFlow()

    fun launchOnIO(
        context: CoroutineContext = Dispatchers.IO,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        block: suspend CoroutineScope.() -> Unit,
    ): Job = viewModelScope.launch(context, start, block)

    /**
     * Main.immediate runs the block at once when already on the main thread instead of
     * re-dispatching.
     */
    fun launchOnUI(
        context: CoroutineContext = Dispatchers.Main.immediate,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        block: suspend CoroutineScope.() -> Unit,
    ): Job = viewModelScope.launch(context, start, block)

    fun <T> LiveData<T>.asLiveData() = this
}
