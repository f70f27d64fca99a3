/*
 * Converts each value from an upstream flow into the form a downstream collector expects, with the
 * conversion chosen by the stage number fixed at construction. Stages 0 to 15 each forward exactly
 * one result built from the value, and any other stage forwards only true values. No state is kept
 * between calls. A value of the wrong type for its stage fails its cast inside emit, and the
 * exception reaches the collecting coroutine.
 */
package com.ixrivel.core.base

import app.privatespace.chat.ConversationSwitchState
import app.chat.ui.ConversationSwitchState as ConversationSettingsState
import com.ixrivel.core.network.SocketState
import com.ixrivel.feature.im.data.mapper.toSocialFriendData
import com.ixrivel.feature.im.model.ImMessage
import com.ixrivel.service.im.data.entity.ChatMessageEntity
import com.ixrivel.service.im.data.entity.ConversationEntity
import com.ixrivel.service.im.data.mapper.ChatMessageSort
import com.ixrivel.service.im.data.mapper.ImMappers
import com.ixrivel.service.social.data.entity.FriendEntity
import counter.CountState
import app.call2.ImCallUiState
import kotlinx.coroutines.flow.FlowCollector

/**
 * 按 [stage] 把上游的值转换后交给 [downstream] 的 FlowCollector。
 */
class BaseSuspendHandler(
    val downstream: FlowCollector<Any?>,
    val stage: Int,
) : FlowCollector<Any?> {

    /**
     * Element types are erased at runtime, so the casts to List types check only that the value is
     * a List. A list with the wrong element type gets past the cast and fails later, when an
     * element is read.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (stage) {
            0 -> downstream.emit((value as IncomingCallActivityComponent).value)
            1 -> downstream.emit((value as IncomingCallActivityComponent).value)
            2 -> {
                // A null conversation gives false flags and an empty targetId, so null becomes
                // (false, false, false, ""). The third argument is always false.
                val state = value as com.ixrivel.service.im.api.ConversationVO?
                downstream.emit(
                    ConversationSwitchState(
                        state?.isMuted ?: false,
                        state?.isPinned ?: false,
                        false,
                        state?.targetId ?: "",
                    ),
                )
            }
            3 -> {
                val state = value as com.ixrivel.service.im.api.ConversationVO?
                downstream.emit(Pair(state?.isMuted ?: false, state?.isPinned ?: false))
            }
            4 -> {
                // The filter runs before the mapping, so conversations rejected by
                // shouldShowInPrivateSpaceSessionList are dropped and input order is kept. If none
                // pass, an empty list is emitted.
                val list = value as List<com.ixrivel.service.im.api.ConversationVO>
                downstream.emit(
                    list.filter { it.shouldShowInPrivateSpaceSessionList() }.map {
                        ImMessage(
                            conversationId = it.conversationId,
                            conversationType = it.conversationType,
                            targetId = it.targetId,
                            nickName = it.nickName,
                            remark = it.remark,
                            avatar = it.avatar,
                            lastMessageContent = it.lastMessageContent,
                            lastMessageSenderName = it.lastMessageSenderName,
                            lastMessageTime = it.lastMessageTime,
                            lastMessageType = it.lastMessageType,
                            unreadCount = it.unreadCount,
                            isMuted = it.isMuted,
                            isPinned = it.isPinned,
                            labelId = it.labelId,
                            msgScope = it.msgScope,
                            draft = it.draft,
                            hasAtMe = it.hasAtMe,
                        )
                    },
                )
            }
            5 -> {
                // Nulls are handled as in stage 2, with conversationType defaulting to 0. The last
                // four arguments are always three empty strings and false.
                val state = value as com.ixrivel.service.im.api.ConversationVO?
                downstream.emit(
                    ConversationSettingsState(
                        state?.isMuted ?: false,
                        state?.isPinned ?: false,
                        state?.targetId ?: "",
                        state?.conversationType ?: 0,
                        "",
                        "",
                        "",
                        false,
                    ),
                )
            }
            6 -> downstream.emit((value as CountState).count)
            7 -> {
                val state = value as com.ixrivel.service.im.api.ConversationVO?
                downstream.emit(Pair(state?.isMuted ?: false, state?.isPinned ?: false))
            }
            8 -> downstream.emit((value as CountState).count)
            9 -> {
                val list = value as List<FriendEntity>
                downstream.emit(list.map { it.toSocialFriendData() })
            }
            10 -> {
                val state = value as ImCallUiState
                downstream.emit(state.phase)
            }
            // There is no cast here. Connecting or Reconnecting gives true, and every other value,
            // null included, gives false, so this stage cannot throw.
            11 -> downstream.emit(
                when (value) {
                    is SocketState.Connecting,
                    is SocketState.Reconnecting,
                    -> true
                    else -> false
                },
            )
            // Only Connected gives true, and like stage 11 this stage accepts any value.
            12 -> downstream.emit(value is SocketState.Connected)
            13 -> {
                val list = value as List<ConversationEntity>
                downstream.emit(list.map { ImMappers.toVO(it) })
            }
            14 -> {
                // Sorting comes before mapping, so the emitted VOs follow ChatMessageSort's order
                // rather than the entity list's. Stage 15 repeats this conversion unchanged.
                val list = value as List<ChatMessageEntity>
                downstream.emit(ChatMessageSort.sort(list).map { ImMappers.toVO(it) })
            }
            15 -> {
                val list = value as List<ChatMessageEntity>
                downstream.emit(ChatMessageSort.sort(list).map { ImMappers.toVO(it) })
            }
            else -> {
                // Any stage outside 0..15 lands here and expects a non-null Boolean. True is
                // forwarded and false is dropped, so downstream sees only true values, while null
                // or any other type fails the cast.
                val active = value as Boolean
                if (active) {
                    downstream.emit(value)
                }
            }
        }
    }
}
