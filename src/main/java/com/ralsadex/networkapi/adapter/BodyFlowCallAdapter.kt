/*
 * Adapts a Retrofit Call into a Flow that, when collected, suspends on the call and emits its body
 * once.
 */
package com.ralsadex.networkapi.adapter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.await
import java.lang.reflect.Type

internal class BodyFlowCallAdapter(
    private val responseType: Type
) : CallAdapter<Any, Flow<Any?>> {
    override fun responseType() = responseType
    override fun adapt(call: Call<Any>): Flow<Any?> {
        return flow {
            // Non-2xx responses throw HttpException instead of emitting.
            emit(call.await())
        }
    }
}
