/*
 * Chooses the Retrofit call adapter for methods that return a Flow. get unwraps Flow<T>; when T is
 * Response<U> it hands U to ResponseFlowCallAdapter, otherwise it hands T to BodyFlowCallAdapter.
 */
package com.ralsadex.networkapi.adapter

import kotlinx.coroutines.flow.Flow
import retrofit2.CallAdapter
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Lets a Retrofit method return Flow<T> (the body, BodyFlowCallAdapter) or Flow<Response<T>>
 * (the whole response, ResponseFlowCallAdapter). Other return types are left to later factories.
 */
class FlowCallAdapterFactory private constructor() : CallAdapter.Factory() {

    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        // Returning null lets Retrofit try its next factory.
        if (getRawType(returnType) != Flow::class.java) return null
        require(returnType is ParameterizedType) { "Flow return type must be parameterized as Flow<Foo>" }
        val flowType = getParameterUpperBound(0, returnType)
        if (getRawType(flowType) != Response::class.java) return BodyFlowCallAdapter(flowType)
        require(flowType is ParameterizedType) { "Response must be parameterized as Response<Foo>" }
        // Example: Flow<Response<User>> gives ResponseFlowCallAdapter(User) and Flow<User> gives
        // BodyFlowCallAdapter(User); a raw Flow or a raw Response throws IllegalArgumentException.
        return ResponseFlowCallAdapter(getParameterUpperBound(0, flowType))
    }

    companion object {
        @JvmStatic
        fun create(): FlowCallAdapterFactory = FlowCallAdapterFactory()
    }
}
