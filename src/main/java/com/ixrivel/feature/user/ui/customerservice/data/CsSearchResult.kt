/*
 * Search outcome: a topic, one question with its topic, or no match.
 */
package com.ixrivel.feature.user.ui.customerservice.data

sealed class CsSearchResult {
    data class TopicMatch(val topic: CsTopic) : CsSearchResult()

    data class QuestionMatch(val match: CsQuestionMatch) : CsSearchResult()

    data object NoMatch : CsSearchResult()
}
