/*
 * Adapts a Retrofit Call into a Flow that emits the whole Response once, leaving status checks to
 * the collector.
 */
package com.ralsadex.networkapi.adapter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.awaitResponse
import java.lang.reflect.Type

internal class ResponseFlowCallAdapter(
    private val responseType: Type
) : CallAdapter<Any, Flow<Any?>> {
    override fun responseType() = responseType
    override fun adapt(call: Call<Any>): Flow<Any?> {
        return flow {
            // HTTP error codes do not throw here.
            emit(call.awaitResponse())
        }
    }
}
