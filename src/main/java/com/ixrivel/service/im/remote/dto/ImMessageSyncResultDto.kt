/*
 * Holds one page of synced conversation messages plus the paging fields hasMore and lastSeq. If
 * the messages key is missing, the list stays empty.
 */
package com.ixrivel.service.im.remote.dto

import com.google.gson.annotations.JsonAdapter

data class ImMessageSyncResultDto(
    val conversationId: String? = null,
    val messages: List<ImMessageSyncItemDto> = emptyList(),
    val hasMore: Boolean = false,
    @JsonAdapter(FlexibleLongAdapter::class)
    val lastSeq: Long? = null
)
