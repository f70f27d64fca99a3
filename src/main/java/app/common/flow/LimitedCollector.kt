/*
 * Drops the first skipLimit values, counting them in the shared skipCount, and forwards every
 * later value.
 */
package app.common.flow

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class LimitedCollector(
    private val skipCount: Ref.IntRef,
    private val skipLimit: Int,
    private val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // With skipCount at 0 and skipLimit 2, values one and two are dropped and the third is
        // emitted.
        if (skipCount.element < skipLimit) {
            skipCount.element++
            return
        }
        downstream.emit(value)
    }
}
