package com.ixrivel.feature.user.ui.customerservice.data

// ---------------------------------------------------------------------------
// Data models
// ---------------------------------------------------------------------------

data class CsQuestion(
    val id: String,
    val question: String,
    val answer: String,
    val keywords: List<String> = emptyList(),
)
