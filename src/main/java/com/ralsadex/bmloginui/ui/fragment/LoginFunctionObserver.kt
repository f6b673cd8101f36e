/*
 * Adapts a (Any?) -> Unit function to a LiveData Observer, deriving equality and hash code from
 * the wrapped function. Two wrappers around the same function therefore count as the same
 * observer.
 */
package com.ralsadex.bmloginui.ui.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class LoginFunctionObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * 观察者相等 比较两个观察者的函数委托的相等性
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return function == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun onChanged(p0: Any?) {
        function(p0)
    }
}
