package com.ixrivel.feature.user.ui.customerservice.data

// ---------------------------------------------------------------------------
// Data models
// ---------------------------------------------------------------------------

data class CsTopic(
    val id: String,
    val label: String,
    val faqHeader: String,
    val questions: List<CsQuestion>,
)
