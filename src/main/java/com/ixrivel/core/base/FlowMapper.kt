package com.ixrivel.core.base

import app.call2.ImCallUiState
import com.ixrivel.service.im.data.entity.ChatMessageEntity
import com.ixrivel.service.im.data.entity.ConversationEntity
import com.ixrivel.service.im.data.mapper.ImMappers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The same flow as the IM service's pieces name it. */
typealias MappedFlow = FlowMapper

/**
 * Flow that emits each upstream value mapped by [mode]; mode 10 maps a call's ui state to its phase,
 * 13 stored conversations to their VOs, 14 and 15 stored messages to their VOs (locally hidden ones left out).
 */
class FlowMapper(val upstream: Flow<*>, val mode: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect {
            collector.emit(when (mode) {
                13 -> (it as List<*>).map { c -> ImMappers.toVO(c as ConversationEntity) }
                14, 15 -> (it as List<*>).map { m -> m as ChatMessageEntity }.filterNot { m -> m.localHidden }.map(ImMappers::toVO)
                else -> (it as ImCallUiState).phase
            })
        }
    }
}
