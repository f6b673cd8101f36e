/*
 * Exposes three billing lookups as Kotlin flows that strip the server's response envelope. Each
 * method gets a BillingApi service from IotApi.shared, passes the call's result through
 * applySchedulers, and wraps it in an anonymous Flow. Collecting that Flow collects the inner one
 * and re-emits only each envelope's data. The repository keeps no state, and each method call
 * builds a new service and inner flow.
 */
package com.ralsadex.bminvoice.repository

import api.BillingApi
import com.ralsadex.bminvoice.model.BillingDetailData
import com.ralsadex.bminvoice.model.BillingListItem
import com.ralsadex.bminvoice.model.LatestBillingData
import com.ralsadex.bmnetwork.bean.IotBaseBean
import com.ralsadex.networkapi.base.NetworkApi
import l8.IotApi

class BillingRepository {
    fun getBillingList(
        projectId: String,
        billingYear: Int,
        billingStatus: Int
    ): kotlinx.coroutines.flow.Flow<List<BillingListItem>?> {
        return object : kotlinx.coroutines.flow.Flow<List<BillingListItem>?> {
            /**
             * The inner flow is built in this initializer, so createService and getBillingList run
             * when getBillingList is called, not when the result is collected. Collecting the
             * returned Flow again reuses this same inner flow.
             */
            private val flow = IotApi.shared.applySchedulers(
                IotApi.shared.createService(BillingApi::class.java)
                    .getBillingList(projectId, mapOf<String, Any>("billingYear" to billingYear, "billingStatus" to billingStatus))
            )

            override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<List<BillingListItem>?>) {
                flow.collect(object : kotlinx.coroutines.flow.FlowCollector<IotBaseBean<List<BillingListItem>>?> {
                    override suspend fun emit(value: IotBaseBean<List<BillingListItem>>?) {
                        // A null envelope and an envelope with null data both emit null, so
                        // collectors cannot tell them apart. Errors from the inner flow are not
                        // caught here and reach the collector.
                        collector.emit(value?.data)
                    }
                })
            }
        }
    }

    fun getBillingDetail(
        projectId: String,
        billingId: String,
    ): kotlinx.coroutines.flow.Flow<BillingDetailData?> {
        return object : kotlinx.coroutines.flow.Flow<BillingDetailData?> {
            private val flow = IotApi.shared.applySchedulers(
                IotApi.shared.createService(BillingApi::class.java)
                    .getBillingDetail(projectId, mapOf<String, Any>("billingId" to billingId))
            )

            override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<BillingDetailData?>) {
                flow.collect(object : kotlinx.coroutines.flow.FlowCollector<IotBaseBean<BillingDetailData>?> {
                    override suspend fun emit(value: IotBaseBean<BillingDetailData>?) {
                        collector.emit(value?.data)
                    }
                })
            }
        }
    }

    fun getLatestBilling(
        projectId: String
    ): kotlinx.coroutines.flow.Flow<LatestBillingData?> {
        return object : kotlinx.coroutines.flow.Flow<LatestBillingData?> {
            private val flow = IotApi.shared.applySchedulers(
                IotApi.shared.createService(BillingApi::class.java)
                    .getLatestBilling(projectId)
            )

            override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<LatestBillingData?>) {
                flow.collect(object : kotlinx.coroutines.flow.FlowCollector<IotBaseBean<LatestBillingData>?> {
                    override suspend fun emit(value: IotBaseBean<LatestBillingData>?) {
                        collector.emit(value?.data)
                    }
                })
            }
        }
    }
}
