/*
 * Calls the stored producer with the caller's scope and the fixed downstream collector, so the
 * producer emits into that collector.
 */
package app.collect

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class ForwardCollect(
    private val producer: suspend (CoroutineScope, FlowCollector<Any?>) -> Unit,
    private val downstream: FlowCollector<Any?>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        producer(scope, downstream)
    }
}
