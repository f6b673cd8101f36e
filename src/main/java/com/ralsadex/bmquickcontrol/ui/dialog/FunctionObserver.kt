/*
 * Adapts a Kotlin function into a LiveData observer that forwards each value it receives. Equality
 * is based on the wrapped function, so two adapters around the same function compare equal.
 */
package com.ralsadex.bmquickcontrol.ui.dialog

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean =
        (other is Observer<*>
                && other is FunctionAdapter
                && getFunctionDelegate() == other.getFunctionDelegate())

    /**
     * The hash comes from the same delegate that equals compares, so the two stay consistent.
     */
    override fun hashCode() = getFunctionDelegate().hashCode()
}
