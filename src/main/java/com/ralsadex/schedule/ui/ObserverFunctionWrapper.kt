/*
 * Adapts a Kotlin function into a LiveData Observer, and onChanged forwards each value to it.
 * Equality and hashCode go through the wrapped function, so two wrappers of the same function
 * compare equal.
 */
package com.ralsadex.schedule.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionWrapper(
    private val function: (Any)->Unit
) : Observer<Any>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> { return function }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun onChanged(value: Any) {
        function.invoke(value)
    }
}
