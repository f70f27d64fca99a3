package com.ixrivel.feature.user.ui.customerservice.model

/**
 * 提单请求实体。
 */
data class CustomerTicketSubmitRequest(
    val sourceQuestion: String? = null,
    val description: String,
    val images: List<String> = emptyList(),
    val contactPhone: String? = null,
)
