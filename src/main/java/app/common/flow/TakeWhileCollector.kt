/*
 * Skips values while transform returns true; the first false value and all later ones go
 * downstream.
 */
package app.common.flow

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class TakeWhileCollector(
    private val active: Ref.BooleanRef,
    private val downstream: FlowCollector<Any?>,
    private val transform: suspend (Any?) -> Boolean
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Once the shared flag is set, transform is never called again for this collection.
        if (active.element) {
            downstream.emit(value)
            return
        }
        if (!transform(value)) {
            active.element = true
            downstream.emit(value)
        }
    }
}
