/*
 * Passes each value downstream; if downstream throws, the throwable is stored in the shared holder
 * and then rethrown, so holder owners can inspect it afterwards.
 */
package app.common.flow

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class ExceptionCatchingCollector(
    private val downstream: FlowCollector<Any?>,
    private val exceptionHolder: Ref.ObjectRef<Throwable?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        try {
            downstream.emit(value)
        } catch (throwable: Throwable) {
            exceptionHolder.element = throwable
            throw throwable
        }
    }
}
