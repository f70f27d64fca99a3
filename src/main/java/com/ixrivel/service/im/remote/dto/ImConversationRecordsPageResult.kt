package com.ixrivel.service.im.remote.dto

import com.google.gson.annotations.JsonAdapter

/**
 * 会话历史拉取响应 `data`。
 *
 * @property size 每页条数
 * @property pages 总页数
 * @property records 当前页消息列表
 * @property total 总条数
 * @property current 当前页号
 */
data class ImConversationRecordsPageResult(
    @JsonAdapter(FlexibleIntAdapter::class) val size: Int = 0,
    @JsonAdapter(FlexibleIntAdapter::class) val pages: Int = 0,
    val records: List<ImConversationRecordDto> = emptyList(),
    @JsonAdapter(FlexibleLongAdapter::class) val total: Long = 0L,
    @JsonAdapter(FlexibleIntAdapter::class) val current: Int = 0,
)
