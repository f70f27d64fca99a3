/*
 * One Q&A entry: the question text, its answer and optional keywords.
 */
package com.ixrivel.feature.user.ui.customerservice.model

data class CsQuestionDto(
    val id: String = "",
    val question: String = "",
    val keywords: List<String>? = null,
    val answer: String = ""
)
