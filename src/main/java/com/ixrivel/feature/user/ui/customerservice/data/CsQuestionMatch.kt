package com.ixrivel.feature.user.ui.customerservice.data

// ---------------------------------------------------------------------------
// Search result model
// ---------------------------------------------------------------------------

data class CsQuestionMatch(val topic: CsTopic, val question: CsQuestion)
