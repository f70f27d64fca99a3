/*
 * Turns realtime IM events into system message notifications. register() installs a foreground
 * gate and dismiss/publisher handlers, starts one consumer for updateChannel, and subscribes to
 * the message, conversation-update, session-kicked and app-lifecycle flows, all in one scope on
 * Dispatchers.Default. New-message events are filtered by private-space membership and
 * MessageNotificationPolicy before a notification is shown. Conversation updates never create a
 * notification: they only refresh one already recorded in MessageNotifier.lastNotifications, under
 * a per-conversation lock. For msgScope 1 (private space), a stored mode decides whether the
 * notification is suppressed or masked; for msgScope 0, a global preference can switch it off.
 */
package app.im.notification

import android.content.Context
import app.util3.CurrentUserHolder
import com.ixrivel.core.model.Resource
import com.ixrivel.core.network.AppLifecycleBridge
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceMessageNotificationMode
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceRepository
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceSessionFilter
import com.ixrivel.service.im.api.ConversationUpdateEvent
import com.ixrivel.service.im.api.IImRealtimeService
import com.ixrivel.service.im.api.ImMessageNotificationDismissHolder
import com.ixrivel.service.im.api.ImMessageNotificationEvent
import com.ixrivel.service.im.api.ImMessageNotificationForegroundGate
import com.ixrivel.service.im.api.ImMessageNotificationPublisherHolder
import com.ixrivel.service.im.protocol.ImConversationIds
import com.ixrivel.service.im.remote.dto.parseImDateTimeToMillis
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

class ImNotificationCoordinator(
    @JvmField internal val context: Context,
    @JvmField internal val imRealtimeService: IImRealtimeService,
    internal val appLifecycleBridge: AppLifecycleBridge,
    private val privateSpaceRepository: PrivateSpaceRepository,
) {
    /**
     * The SupervisorJob keeps one failed collector from cancelling the other subscriptions and the
     * channel consumer in the same scope.
     */
    @JvmField internal val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default + ImCoroutineExceptionHandler(0))
    /**
     * UNLIMITED capacity means senders never suspend or drop a command. Nothing reads from the
     * channel until register() launches the dispatcher.
     */
    val updateChannel = Channel<NotificationCommand>(
        capacity = Channel.UNLIMITED,
    )

    /**
     * Makes register() run only once: later calls return before anything is subscribed a second
     * time.
     */
    private var registered = false

    fun register() {
        if (registered) return
        registered = true
        // Other code asks this gate whether a conversation is on screen, and the answer comes
        // straight from the realtime service.
        ImMessageNotificationForegroundGate.register { conversationId, msgScope ->
            imRealtimeService.isConversationForeground(conversationId, msgScope)
        }
        val handler = NotificationDismissHandler(this)
        // The same handler object is passed for both registration slots.
        ImMessageNotificationDismissHolder.register(handler, handler)
        scope.launch {
            // A single consumer applies the queued commands one at a time, in arrival order.
            ImEventDispatcher(this@ImNotificationCoordinator).dispatch()
        }

        ImMessageNotificationPublisherHolder.register(handler)

        // A new emitter wrapper is built for every event. The cast assumes the flow emits only
        // ImMessageNotificationEvent.
        imRealtimeService.getMessageNotificationEvents().onEach { event ->
            ImMessageNotificationEmitter(this).emit(event as ImMessageNotificationEvent)
        }.launchIn(scope)

        imRealtimeService.getConversationUpdates().onEach { event ->
            ConversationUpdateHandler(this).handle(event as ConversationUpdateEvent)
        }.launchIn(scope)

        imRealtimeService.getSessionKickedEvents().onEach {
            SessionKickedHandler(this).handle()
        }.launchIn(scope)

        // Going to the background clears the service's active conversation. Coming to the
        // foreground only writes a trace log.
        appLifecycleBridge.isForeground.onEach { isForeground ->
            if (isForeground) {
                Timber.tag("ImService-trace").d("app entered foreground")
            } else {
                imRealtimeService.clearActiveConversation()
            }
        }.launchIn(scope)
    }

    /**
     * Missing msgScope drops the event. For scope 1, conversations outside the private space are
     * dropped before any other check.
     */
    suspend fun handleConversationUpdate(event: ConversationUpdateEvent) {
        val msgScope = event.msgScope ?: return
        if (msgScope == 1) {
            val convType = ImConversationIds.inferConversationType(event.conversationId)
            if (!matchesPrivateSpace(event.conversationId, convType)) return
        }

        val isForeground = imRealtimeService.isConversationForeground(event.conversationId, msgScope)
        if (isForeground) return

        // Masking is decided before the OFF check below and reads the same preference a second
        // time. The preference is stored as a Long and mapped through fromValue, with 0L when it
        // is unset.
        val isMasked = msgScope == 1 &&
            PrivateSpaceMessageNotificationMode.fromValue(
                app.location2.AppHelper.prefs.getLong(
                    "im_private_space_notification_mode",
                    0L,
                ).toInt(),
            ) == PrivateSpaceMessageNotificationMode.MASKED

        if (msgScope == 1) {
            val mode = PrivateSpaceMessageNotificationMode.fromValue(
                app.location2.AppHelper.prefs.getLong(
                    "im_private_space_notification_mode",
                    0L,
                ).toInt(),
            )
            if (mode == PrivateSpaceMessageNotificationMode.OFF) return
        }

        // Scope 0 respects the global toggle, which defaults to true. Scopes other than 0 and 1
        // skip both preference checks.
        if (msgScope == 0) {
            if (!app.location2.AppHelper.prefs.getBoolean(
                    "im_message_notification_enabled",
                    true,
                )
            ) return
        }

        val states = MessageNotifier.lastNotifications
        val ctx = context
        val messageId = event.lastSeq
        val unreadDelta = event.unreadDelta

        val notificationPreview = event.lastMessageContent?.trim().orEmpty()
        // A refresh needs a non-blank trimmed preview, a sequence and a positive unread delta. For
        // example, unreadDelta 0 returns here.
        if (notificationPreview.isBlank() || messageId == null || unreadDelta == null || unreadDelta <= 0) return

        val convKey = MessageNotifier.conversationKey(msgScope, event.conversationId)
        // Per-conversation lock, so the read-compare-write on states for the same key is not
        // interleaved.
        val lock = MessageNotifier.conversationLocks.getOrPut(convKey) { Any() }
        synchronized(lock) {
            val last = states[convKey]
            if (last != null) {
                // Since isNewer already implies isDifferentSeq, only newer sequences refresh.
                // Example: stored token 10 with update 12 refreshes; update 10 is skipped even
                // when the preview differs.
                val isNewer = messageId > last.msgToken
                val isDifferentContent = notificationPreview != last.event.preview
                val isDifferentSeq = messageId != last.msgToken
                // Only an already shown notification is refreshed, and only by a newer message.
                if (isNewer && (isDifferentContent || isDifferentSeq)) {
                    // If the time is missing or parses to 0 or less, the previous notification's
                    // time is kept.
                    val messageTimeMillis = event.lastMessageTime?.let {
                        val parsed = parseImDateTimeToMillis(it)
                        if (parsed > 0) parsed else null
                    } ?: last.event.messageTimeMillis
                    val updatedEvent = last.event.copy(
                        preview = notificationPreview,
                        seq = messageId,
                        messageTimeMillis = messageTimeMillis,
                    )
                    states[convKey] = ActiveNotificationState(updatedEvent, messageId)
                    // Muting comes from the stored event, because the update carries no mute flag.
                    MessageNotifier.postNotification(
                        ctx,
                        updatedEvent,
                        isMasked,
                        last.event.isMuted,
                        messageId,
                        true,
                    )
                }
            }
        }
    }

    /**
     * Returns false when the private space is disabled or the member fetch fails. Null data counts
     * as an empty member list, and the index is rebuilt on every call.
     */
    suspend fun matchesPrivateSpace(conversationId: String, conversationType: Int): Boolean {
        if (!privateSpaceRepository.isPrivateSpaceEnabled()) return false
        val membersRes = privateSpaceRepository.fetchMembers()
        if (membersRes is Resource.Success) {
            val index = PrivateSpaceSessionFilter.MemberIndex.from(membersRes.data ?: emptyList())
            return PrivateSpaceSessionFilter.matchesConversationId(
                conversationId = conversationId,
                index = index,
                selfUserId = CurrentUserHolder.getCurrentUserId().toString(),
                conversationType = conversationType,
            )
        }
        return false
    }

    /**
     * The new-message path: private-space filter for scope 1, then the policy check, then the
     * masking decision.
     */
    suspend fun handleMessageNotificationEvent(event: ImMessageNotificationEvent) {
        if (event.msgScope == 1) {
            if (!matchesPrivateSpace(event.conversationId, event.conversationType)) return
        }
        if (!MessageNotificationPolicy.shouldNotify(event)) return

        val isMasked = event.msgScope == 1 &&
            PrivateSpaceMessageNotificationMode.fromValue(
                app.location2.AppHelper.prefs.getLong(
                    "im_private_space_notification_mode",
                    0L,
                ).toInt(),
            ) == PrivateSpaceMessageNotificationMode.MASKED

        // Mute state comes from the event itself, unlike the refresh path.
        MessageNotifier.showMessageNotification(context, event, isMasked, event.isMuted)
    }
}
