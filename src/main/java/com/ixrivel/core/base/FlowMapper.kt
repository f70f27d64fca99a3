package com.ixrivel.core.base

import app.call2.ImCallUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that emits each upstream value mapped by [mode]; mode 10 maps a call's ui state to its phase.
 */
class FlowMapper(val upstream: Flow<*>, val mode: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect { collector.emit((it as ImCallUiState).phase) }
    }
}
