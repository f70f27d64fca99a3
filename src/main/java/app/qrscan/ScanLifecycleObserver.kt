/*
 * Adapts a ScanUiCallback to a LiveData Observer. Equality and hash code follow the wrapped
 * function, so two adapters around equal callbacks match, for example when one is removed.
 */
package app.qrscan

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ScanLifecycleObserver(function: ScanUiCallback) : Observer<Any?>, FunctionAdapter {

    private val function: (Any?) -> Unit = function

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }
}
