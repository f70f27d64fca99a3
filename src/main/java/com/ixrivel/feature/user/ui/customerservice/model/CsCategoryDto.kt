/*
 * A Q&A category with a sort value and a question list that may be null.
 */
package com.ixrivel.feature.user.ui.customerservice.model

data class CsCategoryDto(
    val id: String = "",
    val name: String = "",
    val sort: Int = 0,
    val questions: List<CsQuestionDto>? = null
)
