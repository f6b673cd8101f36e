/*
 * Loads the detail of one fault through the repository and publishes it as a Result on a LiveData,
 * while also asking the repository to mark that fault as read. Both requests run as coroutines in
 * viewModelScope, so they stop when the ViewModel is cleared. Observers only see the detail
 * outcome; the read-marking result is just logged.
 */
package com.ralsadex.bmfault.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.comm.utils.UnPeekLiveData
import com.ralsadex.raltavel.frame.BaseViewModel
import com.ralsadex.bmfault.model.bean.FaultResultData
import com.ralsadex.bmfault.model.repository.FaultRepository
import com.ralsadex.liblog.TLog
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class FaultDetailViewModel(app: Application) : BaseViewModel(app) {

    private val faultRepository: FaultRepository by lazy(LazyThreadSafetyMode.NONE) {
        FaultRepository()
    }



    private val _faultDetailLiveData = UnPeekLiveData<Result<FaultResultData?>>()
    val faultDetailLiveData: LiveData<Result<FaultResultData?>> = _faultDetailLiveData.asLiveData()


    private fun markFaultRead(projectId: String, faultId: String) {
        viewModelScope.launch {
            faultRepository.markFaultRead(faultId,projectId)
                .catch {
                    TLog.d("FaultDetail","markFaultRead fail ${it.message}")
                }
                .collect {
                    TLog.d("FaultDetail", "markFaultRead success ")
                }
        }

    }

    private fun handleFaultResult(faultResultData: FaultResultData?) {
        // A null detail becomes a failure with an empty message, so observers get a failure both
        // for errors and for missing data.
        _faultDetailLiveData.value = if (faultResultData == null) {
            Result.failure(Throwable(""))
        } else {
            Result.success(faultResultData)
        }
    }

    fun getFaultDetail(projectId:String,faultId:String) {
        viewModelScope.launch {
            faultRepository.getFaultDetail(projectId,faultId).catch {
                _faultDetailLiveData.value = Result.failure(it)
            }.collect {
                handleFaultResult(it)
            }

        }
        // Runs right after launch returns, so the read request starts without waiting for the
        // detail to load.
        markFaultRead(projectId,faultId)

    }

}
