package com.ixrivel.core.base

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that hands each value of [source] through a [BaseSuspendHandler] at [stage].
 */
class FlowTransform(private val source: Flow<*>, private val stage: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(BaseSuspendHandler(collector, stage))
    }
}
