/*
 * Loads billing data for a project through BillingRepository and publishes each outcome as a
 * Result on one of three LiveData streams. Each public fetch launches a coroutine with launchOnUI,
 * collects the repository flow and hands every emitted value to an inner collector. The collector
 * turns null into a failure carrying a RuntimeException and anything else into a success. Flow
 * errors are caught before collection and published as failures on the same stream, so observers
 * read both data and errors from one value.
 */
package com.ralsadex.bminvoice.viewmodel

import android.app.Application
import android.util.Log
import com.comm.utils.UnPeekLiveData
import com.ralsadex.raltavel.frame.BaseViewModel
import com.ralsadex.bminvoice.model.BillingDetailData
import com.ralsadex.bminvoice.model.BillingListItem
import com.ralsadex.bminvoice.model.LatestBillingData
import com.ralsadex.bminvoice.repository.BillingRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

class InvoiceViewModel(app: Application) : BaseViewModel(app) {

    private val invoiceRepository = BillingRepository()

    /**
     * Written only inside this class; observers get the read-only view returned by asLiveData.
     */
    private val _latestBillingLiveData = UnPeekLiveData<Result<LatestBillingData>>()
    val latestBillingLiveData = _latestBillingLiveData.asLiveData()

    private val _billingListLiveData = UnPeekLiveData<Result<List<BillingListItem>>>()
    val billingListLiveData = _billingListLiveData.asLiveData()

    private val _billingDetailLiveData = UnPeekLiveData<Result<BillingDetailData>>()
    val billingDetailLiveData = _billingDetailLiveData.asLiveData()

    fun getBillingDetail(projectId: String, billingId: String) {
        launchOnUI {
            // catch sits upstream of collect, so it handles exceptions from the repository flow,
            // not ones raised inside the collector.
            invoiceRepository.getBillingDetail(projectId,billingId)
                .catch { e ->
                    Log.e(TAG, "getBillingDetail error: ${e.message}", e)
                    _billingDetailLiveData.value = Result.failure(e)
                }
                .collect(BillingDetailCollector())
        }
    }

    fun getBillingList(projectId: String, year: Int, status: Int) {
        launchOnUI {
            // Unlike the other two fetches, a failure here is published without being logged.
            invoiceRepository.getBillingList(projectId,year,status)
                .catch { e ->
                    _billingListLiveData.value = Result.failure(e)
                }
                .collect(BillingListCollector())
        }
    }

    fun getLatestBilling(projectId: String) {
        launchOnUI {
            invoiceRepository.getLatestBilling(projectId)
                .catch { e ->
                    Log.e(TAG, "getLatestBilling error: ${e.message}", e)
                    _latestBillingLiveData.value = Result.failure(e)
                }
                .collect(LatestBillingCollector())
        }
    }

    private inner class LatestBillingCollector : FlowCollector<LatestBillingData?> {
        override suspend fun emit(value: LatestBillingData?) {
            // Every emission overwrites the stream's current value, so a flow that emits several
            // times publishes each result in turn.
            handleLatestBilling(value)
        }

        private fun handleLatestBilling(dataList: LatestBillingData?) {
            if (dataList != null) {
                _latestBillingLiveData.value = Result.success(dataList)
            } else {
                // A null result is reported as a failure instead of a success, so observers never
                // receive a success with a null payload.
                _latestBillingLiveData.value = Result.failure(RuntimeException("result is null"))
            }
        }
    }

    private inner class BillingListCollector : FlowCollector<List<BillingListItem>?> {
        override suspend fun emit(value: List<BillingListItem>?) {
            handleBillingList(value)
        }

        private fun handleBillingList(dataList: List<BillingListItem>?) {
            if (dataList != null) {
                // A non-null list is published as it is, so an empty list still counts as success.
                _billingListLiveData.value = Result.success(dataList)
            } else {
                _billingListLiveData.value = Result.failure(RuntimeException("result is null"))
            }
        }
    }

    private inner class BillingDetailCollector : FlowCollector<BillingDetailData?> {
        override suspend fun emit(value: BillingDetailData?) {
            handleBillingDetail(value)
        }

        private fun handleBillingDetail(dataList: BillingDetailData?) {
            if (dataList != null) {
                // Success and failure for the detail share one stream, so a later fetch replaces
                // the earlier outcome.
                _billingDetailLiveData.value = Result.success(dataList)
            } else {
                _billingDetailLiveData.value = Result.failure(RuntimeException("result is null"))
            }
        }
    }

    companion object {
        private const val TAG = "InvoiceViewModel"
    }
}
