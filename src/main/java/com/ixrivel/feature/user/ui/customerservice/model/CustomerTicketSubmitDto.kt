package com.ixrivel.feature.user.ui.customerservice.model

/**
 * 接口响应（字段可为空）
 */
data class CustomerTicketSubmitDto(
    val replyText: String? = null
)
