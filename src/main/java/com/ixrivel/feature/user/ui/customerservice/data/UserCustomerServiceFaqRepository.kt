/*
 * Fetches the customer-service FAQ config through the API, turns it into an in-memory list of
 * topics, and answers lookups and free-text searches against that list. loadConfig first maps the
 * API response or exception to a Resource. It then parses the payload and replaces topics with the
 * cleaned, sorted categories. Every lookup and search method reads that shared topics list, so
 * they find nothing until a load has parsed a payload. A failed request or parse leaves the
 * previous topics untouched.
 */
package com.ixrivel.feature.user.ui.customerservice.data

import android.content.Context
import com.google.gson.JsonElement
import com.ixrivel.core.model.Resource
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.user.R
import com.ixrivel.feature.user.network.CustomerServiceApi
import com.ixrivel.feature.user.ui.customerservice.model.CsCategoryDto
import com.ixrivel.feature.user.ui.customerservice.model.CsQaConfigDto
import com.ixrivel.feature.user.ui.customerservice.model.CsQuestionDto
import app.location2.JsonHelper
import retrofit2.HttpException
import app.util3.CurrentUserHolder
import kotlin.coroutines.cancellation.CancellationException

class UserCustomerServiceFaqRepository(
    private val context: Context,
) {
    /**
     * Built once per repository instance and reused for every loadConfig call.
     */
    private val api = RetrofitManager.create(CustomerServiceApi::class.java)

    /**
     * Overwritten only after a payload parses, even when the mapped result is empty, so an empty
     * config also clears earlier topics.
     */
    private var topics: List<CsTopic> = emptyList()

    suspend fun loadConfig(): Resource<Unit> {
        // Maps the API response (or failure) to a resource before the payload is parsed
        val resource: Resource<JsonElement> = try {
            val response = api.getQaConfig()
            if (response.isSuccess) {
                val data = response.data
                // A blank or whitespace-only message becomes null, so the missing-data error falls
                // back to "empty data".
                val message = response.msg?.trim()?.takeUnless { it.isBlank() }
                if (data != null) {
                    Resource.Success(data, message)
                } else {
                    Resource.Error(message ?: "empty data", response.code)
                }
            } else {
                // Every unsuccessful response is passed to notifyRequiresReLogin with its code and
                // message before the error is returned.
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            // Rethrown so that coroutine cancellation is not reported as a load error.
            if (e is CancellationException) throw e
            // A 401 while no user is logged in yields an error carrying only the code, with no
            // message.
            if (e is HttpException && e.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }
        return when (resource) {
            is Resource.Success -> {
                val config = parseConfigPayload(resource.data)
                    ?: return Resource.Error(CONFIG_PARSE_ERROR)
                // A null category list is treated as empty, which then fails the isEmpty check
                // below.
                topics = mapCategories(config.categories.orEmpty())
                if (topics.isEmpty()) {
                    Resource.Error(CONFIG_EMPTY_ERROR)
                } else {
                    Resource.Success(Unit)
                }
            }
            is Resource.Error -> Resource.Error(resource.msg, resource.code)
            is Resource.Loading -> Resource.Loading
        }
    }

    /**
     * The payload may be a JSON object or a string that itself holds JSON, such as
     * "{\"categories\":[]}". Malformed JSON is caught and returns null, which loadConfig reports
     * as a parse error.
     */
    private fun parseConfigPayload(data: JsonElement?): CsQaConfigDto? {
        data ?: return null
        return try {
            when {
                data.isJsonNull -> null
                data.isJsonPrimitive && data.asJsonPrimitive.isString ->
                    JsonHelper.gson.fromJson(data.asString, CsQaConfigDto::class.java)
                data.isJsonObject ->
                    JsonHelper.gson.fromJson(data, CsQaConfigDto::class.java)
                else -> null
            }
        } catch (e: Exception) {
            null
        }
    }

    fun isLoaded(): Boolean = topics.isNotEmpty()

    fun topicLabels(): List<String> = topics.map { it.label }

    fun findTopicById(id: String): CsTopic? =
        topics.find { it.id == id }

    /**
     * The match is a case-sensitive substring test: the label "Account Security" matches
     * "Security" but not "security".
     */
    fun findTopicByLabel(label: String): CsTopic? {
        val q = label.trim()
        return topics.find { it.label.contains(q, ignoreCase = false) }
    }

    fun findQuestionInTopic(topicId: String, questionText: String): CsQuestion? {
        val topic = findTopicById(topicId) ?: return null
        return topic.questions.firstOrNull { it.question == questionText }
    }

    /**
     * Candidates are tried in a fixed order: a substring of a topic label, then question text,
     * then keywords, then a case-insensitive prefix test on labels in either direction. For
     * example, "Refund details" reaches the last step and matches the label "Refund".
     */
    fun search(query: String): CsSearchResult {
        val q = query.trim()
        if (q.isEmpty() || topics.isEmpty()) return CsSearchResult.NoMatch
        findTopicByLabel(q)?.let { return CsSearchResult.TopicMatch(it) }
        findQuestionMatch(q)?.let { return CsSearchResult.QuestionMatch(it) }
        findKeywordMatch(q)?.let { return CsSearchResult.QuestionMatch(it) }
        topics.find { it.label.startsWith(q, ignoreCase = true) || q.startsWith(it.label, ignoreCase = true) }
            ?.let { return CsSearchResult.TopicMatch(it) }
        return CsSearchResult.NoMatch
    }

    /**
     * sortedBy is stable, so categories with equal sort values keep their server order. Categories
     * with a blank id or name are dropped. A topic whose questions were all dropped is still kept
     * with an empty list.
     */
    private fun mapCategories(categories: List<CsCategoryDto>): List<CsTopic> {
        return categories
            .sortedBy { it.sort }
            .mapNotNull { category ->
                val id = category.id
                val label = category.name.trim()
                if (id.isBlank() || label.isEmpty()) return@mapNotNull null
                CsTopic(
                    id = id,
                    label = label,
                    faqHeader = buildFaqHeader(label),
                    questions = category.questions.orEmpty().mapNotNull { q ->
                        mapQuestion(q)
                    },
                )
            }
    }

    /**
     * The id is trimmed but may end up empty. Keywords are trimmed, and any that become empty are
     * removed.
     */
    private fun mapQuestion(dto: CsQuestionDto): CsQuestion? {
        val questionText = dto.question.trim()
        val answerText = dto.answer.trim()
        if (questionText.isEmpty() || answerText.isEmpty()) return null
        return CsQuestion(
            id = dto.id.trim(),
            question = questionText,
            answer = answerText,
            keywords = dto.keywords.orEmpty().map { it.trim() }.filter { it.isNotEmpty() },
        )
    }

    /**
     * The category label is passed as the format argument of the header string resource.
     */
    private fun buildFaqHeader(categoryName: String): String =
        context.getString(R.string.user_customer_service_faq_header, categoryName)

    private fun findQuestionMatch(query: String): CsQuestionMatch? {
        for (topic in topics) {
            for (question in topic.questions) {
                if (question.question.contains(query, ignoreCase = true) ||
                    query.startsWith(question.question, ignoreCase = true) ||
                    question.question.startsWith(query, ignoreCase = true)
                ) {
                    return CsQuestionMatch(topic, question)
                }
            }
        }
        return null
    }

    /**
     * Uses the same three tests as findQuestionMatch, applied to keywords. For example, the
     * keyword "refund" matches the query "refunds" through the startsWith test.
     */
    private fun findKeywordMatch(query: String): CsQuestionMatch? {
        val q = query.trim()
        if (q.isEmpty()) return null
        for (topic in topics) {
            val question = topic.questions.firstOrNull { csQuestion ->
                csQuestion.keywords.any { keyword ->
                    keyword.contains(q, ignoreCase = true) ||
                        q.startsWith(keyword, ignoreCase = true) ||
                        keyword.startsWith(q, ignoreCase = true)
                }
            } ?: continue
            return CsQuestionMatch(topic, question)
        }
        return null
    }

    companion object {
        /**
         * Returned when the payload is missing or cannot be parsed into a config object.
         */
        private const val CONFIG_PARSE_ERROR = "FAQ 配置解析失败"
        /**
         * Returned when parsing succeeds but no usable categories remain.
         */
        private const val CONFIG_EMPTY_ERROR = "FAQ 配置为空"
    }
}
