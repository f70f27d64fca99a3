/*
 * Wraps source and chooses a collector on each collect by limitMode; any mode other than 0 gives
 * collector and transform to a TransformCollector built with 3.
 */
package app.common.flow

import app.common.collect.TransformCollector
import kotlin.jvm.internal.Ref

class ModalFlow(
    private val source: EventFlow2,
    private val transform: suspend (Any?) -> Boolean,
    private val limitMode: Int
) : EventFlow2 {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (limitMode) {
            // Mode 0 holds values back until transform first returns false.
            0 -> {
                // A fresh flag starting false on each collect call, so every new collection
                // filters again from the start.
                val active = Ref.BooleanRef()
                source.collect(TakeWhileCollector(active, collector, transform))
            }
            else -> source.collect(TransformCollector(3, collector, transform))
        }
    }
}
