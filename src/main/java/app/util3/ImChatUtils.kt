/*
 * Holds loose helpers for coroutine delays, list building, opening a one-to-one chat and storing a
 * group conversation summary. The chat and summary helpers return early, without navigating or
 * writing, when an id is unusable.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
@file:JvmName("ImChatUtils")

package app.util3

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.Delay as DelayScheduler
import app.common.scope.TimerDispatcher
import app.location2.showImRealtimeServiceToast
import com.google.common.collect.Lists
import com.ixrivel.service.im.api.IImRealtimeService
import com.ixrivel.service.im.protocol.ImConversationIds
import com.ixrivel.service.im.remote.dto.ImConversationItemDto
import com.google.common.base.Function as ElementConverter
import java.util.AbstractList
import java.util.RandomAccess
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine
import privatespace2.AutoLockOptionUi
import hashing.HashUtils

/**
 * A toIndex equal to size passes because toIndex is exclusive; only a larger value throws.
 */
fun checkToIndex(toIndex: Int, size: Int) {
    if (toIndex > size) {
        throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
    }
}

suspend fun delay(timeMillis: Long) {
    // Zero or negative delays return at once without suspending.
    if (timeMillis <= 0) return
    return suspendCancellableCoroutine<Unit> { cont ->
        // Long.MAX_VALUE never resumes
        if (timeMillis < Long.MAX_VALUE) {
            // The context's Delay resumes cont after timeMillis; cancelling the coroutine also
            // ends the wait.
            cont.context.dispatcher.scheduleResumeAfterDelay(timeMillis, cont)
        }
    }
}

/**
 * Uses the context's interceptor when it implements Delay, otherwise TimerDispatcher.DEFAULT.
 */
val CoroutineContext.dispatcher: DelayScheduler
    get() = get(ContinuationInterceptor) as? DelayScheduler ?: TimerDispatcher.DEFAULT

fun <T> Iterator<T>.toArrayList(): ArrayList<T> {
    val result = ArrayList<T>()
    while (hasNext()) {
        result.add(next())
    }
    return result
}

fun FragmentActivity.openPrivateChat(
    targetUserId: String?,
    targetUserName: String?,
    fallbackName: String
) {
    val targetUserIdNum = targetUserId.trimmed().toLongOrNull()
    // Ids that fail to parse, or that are zero or negative, show the invalid-conversation toast
    // and open nothing.
    if (targetUserIdNum == null || targetUserIdNum <= 0L) {
        showImRealtimeServiceToast(this, getString(R.string.app_common_im_conversation_invalid))
        return
    }

    val selfUserId = AuthSession.getUserId()
    // The current user's id must also be positive, since it is one half of the P2P conversation
    // id.
    if (selfUserId <= 0L) {
        showImRealtimeServiceToast(this, getString(R.string.app_common_im_conversation_invalid))
        return
    }

    // Names fall back in this order: the trimmed target name, then the trimmed fallbackName, then
    // the default nickname string.
    val displayNameFromTarget = targetUserName.trimmed().ifEmpty { fallbackName.trim() }
    val displayName = displayNameFromTarget.ifEmpty {
        getString(R.string.app_common_im_default_nickname)
    }

    // Opens the chat detail route with a P2P id built from both user ids and conversation type 0.
    HashUtils.build("/im/chat_detail_activity")
        .withString(
            "conversationId",
            ImConversationIds.buildP2p(selfUserId, targetUserIdNum))
        .withInt("conversationType", 0)
        .withString("userName", displayName)
        .navigation()
}

/**
 * Five auto-lock choices; only the 0 and -1 entries carry a description and a colour resource, and
 * the others pass 0.
 */
fun createDefaultItems(): List<AutoLockOptionUi> = listOf(
    AutoLockOptionUi(0, R.string.auto_lock_0, R.string.auto_lock_0_desc, R.color.black),
    AutoLockOptionUi(1, R.string.auto_lock_1, 0, 0),
    AutoLockOptionUi(5, R.string.auto_lock_5, 0, 0),
    AutoLockOptionUi(30, R.string.auto_lock_30, 0, 0),
    AutoLockOptionUi(-1, R.string.auto_lock_never, R.string.auto_lock_never_desc, R.color.red)
)

/**
 * Guava's transform returns a lazy view, so converter runs on each element read, not once up
 * front.
 */
fun asMutableList(converter: ElementConverter<Any?, Any?>, list: List<*>): AbstractList<*> =
    Lists.transform(list, converter) as AbstractList<*>

suspend fun saveConversationSummary(
    service: IImRealtimeService,
    conversationId: String,
    nickname: String,
    avatar: String?
) {
    val cid = conversationId.trimmed()
    // When cid is empty, nothing is written.
    if (cid.isEmpty()) {
        return
    }

    // The summary is stored under the folder id derived from cid, with cid itself kept as
    // targetId.
    val baseConversationId = ImConversationIds.conversationGroupFolderConversationId(cid)
    val mergedNickname = nickname.trim()
    val normalizedAvatar = avatar?.trim()?.takeIf { it.isNotEmpty() }
    // runCatching drops any failure of the upsert, so callers never see it.
    runCatching {
        service.upsertConversationSummaries(
            listOf(
                ImConversationItemDto(
                    conversationId = baseConversationId,
                    conversationType = 2,
                    targetId = cid,
                    nickName = mergedNickname.takeIf { it.isNotEmpty() },
                    avatar = normalizedAvatar,
                    lastMessageContent = "",
                    lastMessageSenderNick = "",
                    unreadCount = 0,
                    isMuted = 0,
                    isPinned = 0)),
            0,
            false)
    }
}
