package app.privatespace.group

import kotlinx.coroutines.flow.FlowCollector

// Every kind emits an empty list in place of the failed flow.
class SuspendFlowCollector(private val kind: Int) : suspend (FlowCollector<List<Any?>>, Throwable) -> Unit {

    override suspend fun invoke(p1: FlowCollector<List<Any?>>, p2: Throwable) {
        // The throwable is dropped, so downstream sees an empty list rather than an error.
        p1.emit(emptyList())
    }
}
