/*
 * Models each entry of the customer service message stream as an immutable sealed hierarchy, so
 * code that handles an entry can branch on its concrete subclass with an exhaustive when. Every
 * subclass exposes a Long itemId, and HeroHeader alone gives it a default, the companion constant
 * ID_HERO. FeedbackForm carries the editable form state, with defaults that let a fresh form be
 * built from just itemId, formId and sourceQuestion. Because each subclass is a data class,
 * changes are made by creating a modified copy.
 */
package com.ixrivel.feature.user.ui.customerservice.model

import android.net.Uri

/**
 * 客服消息流内单条消息对应的 UI 状态。
 */
sealed class CustomerServiceItem {

    /**
     * Each subclass overrides this id; outside HeroHeader, the caller must supply the value when
     * building the entry.
     */
    abstract val itemId: Long

    /** 页面顶部 hero 卡片，可附带话题列表。 */
    data class HeroHeader(
        override val itemId: Long = ID_HERO,
        val topics: List<String> = emptyList(),
    ) : CustomerServiceItem()

    /** 用户消息气泡，[avatarUrl] 可为 null。 */
    data class UserMessage(
        override val itemId: Long,
        val text: String,
        val avatarUrl: String?,
    ) : CustomerServiceItem()

    /**
     * 客服答案卡，问题与答案在同一条内呈现。
     */
    data class AnswerCard(
        override val itemId: Long,
        val question: String,
        val answer: String,
    ) : CustomerServiceItem()

    /** FAQ 问题推荐列表。 */
    data class FaqList(
        override val itemId: Long,
        val headerText: String,
        val questions: List<String>,
        val topicId: String,
    ) : CustomerServiceItem()

    /** 客服回复气泡。 */
    data class CsReply(
        override val itemId: Long,
        val replyText: String,
        val replyTimeLabel: String,
    ) : CustomerServiceItem()

    /** 会话时间分隔线。 */
    data class TimeDivider(
        override val itemId: Long,
        val timeLabel: String,
    ) : CustomerServiceItem()

    /**
     * "未匹配"占位卡。
     */
    data class NoMatchCard(
        override val itemId: Long,
    ) : CustomerServiceItem()

    /**
     * 反馈表单结构化消息。
     *
     * [screenshotUris] 为截图 URI 列表。
     */
    data class FeedbackForm(
        override val itemId: Long,
        val formId: String,
        val sourceQuestion: String?,
        val description: String = "",
        val phone: String = "",
        val screenshotUris: List<android.net.Uri> = emptyList(),
        val isSubmitting: Boolean = false,
        val afterNoMatch: Boolean = false,
    ) : CustomerServiceItem()

    /**
     * ID_HERO is a compile-time constant of 1L; only HeroHeader uses it as a default, and other
     * subclasses take their ids from the caller.
     */
    companion object {
        /**
         * HeroHeader 的默认 itemId。
         */
        const val ID_HERO: Long = 1L
    }
}
