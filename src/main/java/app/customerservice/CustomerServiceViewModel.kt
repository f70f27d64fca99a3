/*
 * Drives a customer-service chat screen whose messages live in one StateFlow list of
 * CustomerServiceItem. Construction seeds the list with a HeroHeader, loads the FAQ config, fills
 * the header's topics and pulls unread replies. User input, whether search text, a topic label or
 * a FAQ question, is first echoed as a UserMessage and then answered from the FAQ repository with
 * a FaqList, AnswerCard or NoMatchCard. Every appended item starts a background reply sync that
 * adds unread staff replies. Feedback forms are added, edited through updater functions and
 * removed inside the same list.
 */
package app.customerservice

import androidx.lifecycle.viewModelScope
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.user.R
import com.ixrivel.feature.user.ui.customerservice.data.CsSearchResult
import com.ixrivel.feature.user.ui.customerservice.data.UserCustomerServiceFaqRepository
import com.ixrivel.feature.user.ui.customerservice.data.UserCustomerServiceMediaUploader
import com.ixrivel.feature.user.ui.customerservice.data.UserCustomerServiceRepository
import com.ixrivel.feature.user.ui.customerservice.model.CustomerServiceItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.util3.CurrentUserHolder
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicLong

class CustomerServiceViewModel(
    private val faqRepository: UserCustomerServiceFaqRepository,
    internal val customerServiceRepository: UserCustomerServiceRepository,
    internal val mediaUploader: UserCustomerServiceMediaUploader,
) : BaseViewModel() {

    /**
     * Read once at construction; it falls back to an empty string when no user info is held, and
     * it seeds the phone of each new feedback form.
     */
    private val phone: String = CurrentUserHolder.getUserInfo()?.phone ?: ""

    private val _items = MutableStateFlow<List<CustomerServiceItem>>(emptyList())
    val items = _items.asStateFlow()

    /** The list as the screen renders it. */
    val listState = _items.map { CustomerServiceListState(it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, CustomerServiceListState(_items.value))

    /**
     * The header's session actions (end, rating, retry). This screen answers from the FAQ config
     * and opens no live session, so no action is shown.
     */
    private val _headerState = MutableStateFlow(CustomerServiceHeaderState())
    val headerState = _headerState.asStateFlow()

    /**
     * Set true while a reply sync started by launchReplySync runs, and set back to false in its
     * finally block, so it also clears when the sync throws.
     */
    val _loading = MutableStateFlow(false)
    val loading = _loading.asStateFlow()

    /**
     * Source of item ids: incrementAndGet makes the first id 101 and each later one unique within
     * this ViewModel, even across coroutines.
     */
    internal val idCounter = AtomicLong(100L)

    /** 仅第一条消息时才添加时间分隔线 */
    private var timeDividerAdded = false

    init {
        // This runs after the property initializers, so listState started from an empty list and
        // receives this HeroHeader through its map.
        _items.value = listOf(CustomerServiceItem.HeroHeader())
        launch(true) {
            when (val result = faqRepository.loadConfig()) {
                is Resource.Success -> {
                    // Only the HeroHeader is replaced, by a copy carrying the loaded topic labels;
                    // every other item stays as it is.
                    _items.update { list ->
                        list.map { item ->
                            if (item is CustomerServiceItem.HeroHeader) {
                                item.copy(topics = faqRepository.topicLabels())
                            } else item
                        }
                    }
                    // Called directly inside this coroutine rather than through launchReplySync,
                    // so this first sync does not toggle loading.
                    loadUnreadReplies()
                }

                is Resource.Error -> {
                    val msg = result.msg
                    // A null or blank message falls back to the generic load-failed string.
                    if (msg != null && !msg.isBlank()) {
                        showError(msg)
                    } else {
                        showToast(R.string.user_generic_load_failed)
                    }
                }

                Resource.Loading -> {}
            }
        }
    }

    // ==================== 工具方法 ====================

    fun appendItem(item: CustomerServiceItem) {
        // Each append starts a new reply sync. The first addUserMessage therefore starts two
        // syncs: one for the divider and one here.
        _items.update { it + item }
        launchReplySync()
    }

    /**
     * Echoes user input as a UserMessage with the current user's avatar, preceded once per
     * ViewModel by a TimeDivider.
     */
    fun addUserMessage(text: String) {
        // 仅第一条消息时才添加时间分隔线
        if (!timeDividerAdded) {
            timeDividerAdded = true
            // Wall-clock hour and minute of the first message in the default locale, for example
            // 09:05.
            val timeLabel = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())
            // 在 HeroHeader 之后插入 TimeDivider
            _items.update { list ->
                val heroIdx = list.indexOfFirst { it is CustomerServiceItem.HeroHeader }
                // Example: with [HeroHeader, CsReply] the divider lands at index 1, giving
                // [HeroHeader, TimeDivider, CsReply], so it stays above replies that were synced
                // before the first message.
                if (heroIdx == -1) {
                    // 没有 HeroHeader (理论上不应该)，追加到末尾
                    list + CustomerServiceItem.TimeDivider(itemId = idCounter.incrementAndGet(), timeLabel = timeLabel)
                } else {
                    list.toMutableList().apply {
                        add(heroIdx + 1, CustomerServiceItem.TimeDivider(itemId = idCounter.incrementAndGet(), timeLabel = timeLabel))
                    }
                }
            }
            launchReplySync()
        }
        appendItem(
            CustomerServiceItem.UserMessage(
                itemId = idCounter.incrementAndGet(),
                text = text,
                avatarUrl = CurrentUserHolder.getUserInfo()?.avatar,
            ),
        )
    }

    /**
     * Returns true once the FAQ config is loaded. Otherwise it shows the generic load-failed toast
     * itself, so callers only need to return on false.
     */
    fun isFaqReady(): Boolean {
        if (faqRepository.isLoaded()) return true
        showToast(R.string.user_generic_load_failed)
        return false
    }

    /**
     * Reads the current list snapshot. When several forms share an id the first one wins, and an
     * unknown id gives null.
     */
    fun findFeedbackForm(formId: String): CustomerServiceItem.FeedbackForm? {
        return _items.value
            .filterIsInstance<CustomerServiceItem.FeedbackForm>()
            .firstOrNull { it.formId == formId }
    }

    // ==================== 搜索 ====================

    fun onSearchQuery(rawQuery: String) {
        // Trimming first means whitespace-only input, such as two spaces, counts as empty and
        // shows the empty-search toast.
        val query = rawQuery.trim()
        if (query.isEmpty()) {
            showToast(R.string.service_search_empty)
            return
        }
        if (!isFaqReady()) return
        performSearch(query)
    }

    private fun performSearch(query: String) {
        // The query is echoed before the search runs, so the result item is appended after its
        // question.
        addUserMessage(query)
        val result = faqRepository.search(query)
        when (result) {
            is CsSearchResult.TopicMatch -> {
                // A topic hit lists that topic's questions; topicId is kept so that selectQuestion
                // can resolve a tapped question within the same topic.
                appendItem(
                    CustomerServiceItem.FaqList(
                        itemId = idCounter.incrementAndGet(),
                        headerText = result.topic.faqHeader,
                        questions = result.topic.questions.map { it.question },
                        topicId = result.topic.id,
                    ),
                )
            }

            is CsSearchResult.QuestionMatch -> {
                appendItem(
                    CustomerServiceItem.AnswerCard(
                        itemId = idCounter.incrementAndGet(),
                        question = result.match.question.question,
                        answer = result.match.question.answer,
                    ),
                )
            }

            CsSearchResult.NoMatch -> {
                appendItem(
                    CustomerServiceItem.NoMatchCard(itemId = idCounter.incrementAndGet()),
                )
            }
        }
    }

    /** A topic label of the header was tapped: the topic's questions follow the label as a bubble. */
    fun selectTopic(label: String) {
        // An unknown label is still echoed as a message and is then answered with a NoMatchCard.
        addUserMessage(label)
        val topic = faqRepository.findTopicByLabel(label)
        if (topic != null) {
            appendItem(
                CustomerServiceItem.FaqList(
                    itemId = idCounter.incrementAndGet(),
                    headerText = topic.faqHeader,
                    questions = topic.questions.map { it.question },
                    topicId = topic.id,
                ),
            )
        } else {
            appendItem(CustomerServiceItem.NoMatchCard(itemId = idCounter.incrementAndGet()))
        }
    }

    /** A question of a FAQ list was tapped: its answer follows the question as a bubble. */
    fun selectQuestion(question: String, topicId: String) {
        addUserMessage(question)
        // The question is looked up only within the given topic; the same text under another topic
        // does not match.
        val match = faqRepository.findQuestionInTopic(topicId, question)
        if (match != null) {
            appendItem(
                CustomerServiceItem.AnswerCard(
                    itemId = idCounter.incrementAndGet(),
                    question = match.question,
                    answer = match.answer,
                ),
            )
        } else {
            appendItem(CustomerServiceItem.NoMatchCard(itemId = idCounter.incrementAndGet()))
        }
    }

    // ==================== 反馈表单 ====================

    fun addFeedbackForm(sourceQuestion: String?, expandImageSelector: Boolean) {
        // Earlier forms are removed first, so a second call replaces the form from the first
        // instead of stacking another one.
        removeFeedbackForms()
        // The form id comes from the clock in milliseconds. A blank or whitespace-only
        // sourceQuestion becomes null, and expandImageSelector is stored as afterNoMatch.
        appendItem(
            CustomerServiceItem.FeedbackForm(
                itemId = idCounter.incrementAndGet(),
                formId = "form_${System.currentTimeMillis()}",
                sourceQuestion = sourceQuestion?.trim()?.takeIf { it.isNotEmpty() },
                phone = phone,
                afterNoMatch = expandImageSelector,
            ),
        )
    }

    internal fun removeFeedbackForms() {
        _items.update { list -> list.filterNot { it is CustomerServiceItem.FeedbackForm } }
    }

    /**
     * 更新反馈表单项
     */
    fun updateFeedbackForm(
        formId: String,
        updater: (CustomerServiceItem.FeedbackForm) -> CustomerServiceItem.FeedbackForm,
    ) {
        _items.update { list ->
            list.map {
                // Only forms with a matching formId pass through updater. An unknown id yields an
                // equal list, which MutableStateFlow does not re-emit.
                if (it is CustomerServiceItem.FeedbackForm && it.formId == formId) updater(it) else it
            }
        }
    }

    // ==================== 回复同步 ====================

    private fun launchReplySync() {
        // Each call starts its own coroutine in viewModelScope, so several syncs can be in flight
        // at once.
        viewModelScope.launch {
            _loading.value = true
            try {
                loadUnreadReplies()
            } finally {
                _loading.value = false
            }
        }
    }

    companion object {
        /** The Java-callable form of [loadUnreadReplies] (ViewModelLoadContinuation resumes it). */
        @JvmStatic
        suspend fun loadUnreadReplies(viewModel: CustomerServiceViewModel) = viewModel.loadUnreadReplies()
    }

    /**
     * Turns the repository's latest replies into CsReply items and appends them all in one update;
     * Error and Loading results add nothing.
     */
    private suspend fun loadUnreadReplies() {
        when (val result = customerServiceRepository.getLatestUnreadReplies()) {
            is Resource.Success -> {
                val latestReplies = result.data.orEmpty()
                // Example: an unread reply with summary "  Thanks " becomes a CsReply reading
                // "Thanks". A read reply, or an unread one with a null or blank summary, is
                // skipped.
                val replyItems = latestReplies.mapNotNull { reply ->
                    if (!reply.hasUnread) return@mapNotNull null
                    val summary = reply.replySummary?.trim().orEmpty()
                    if (summary.isEmpty()) return@mapNotNull null
                    // Ids are drawn only for replies that are kept, so skipped replies use up no
                    // id.
                    val id = idCounter.incrementAndGet()
                    val replyTime = reply.replyTime
                    // 回复时间无法解析时使用当前时间
                    val date = if (replyTime != null && !replyTime.isBlank()) {
                        try {
                            // Instant.parse expects ISO-8601 UTC text. Any parse exception falls
                            // back to the current time, so the reply is still shown rather than
                            // dropped.
                            Date.from(Instant.parse(replyTime))
                        } catch (e: Exception) {
                            Date()
                        }
                    } else {
                        Date()
                    }
                    CustomerServiceItem.CsReply(
                        itemId = id,
                        replyText = summary,
                        replyTimeLabel = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(date),
                    )
                }
                if (replyItems.isNotEmpty()) {
                    _items.update { it + replyItems }
                    // After new replies arrive another sync is launched. This repeats until a call
                    // adds no reply item.
                    launchReplySync()
                }
            }

            is Resource.Error -> {}

            Resource.Loading -> {}
        }
    }
}
