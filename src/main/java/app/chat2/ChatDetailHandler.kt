/*
 * Routes values from the chat screen's flows into a ChatFragment, with the integer branch deciding
 * how each emitted value is read: message list, mute hint, reply quote, confirm prompt, member
 * maps, highlight target, title triple, selection state, or (for any other branch) the
 * friend-limit banner. The message-list branch fills group sender names from the member map, then
 * tries, in order, holding the list back until members arrive, patching rows in place when keys
 * match, appending one new message, and finally a full diff. It reads and writes shared host
 * fields such as cacheInvalidCount, lastFingerprint, isAwaitingMembers and pendingMessages, which
 * later emissions and posted runnables rely on. Each branch casts its value unchecked, so each
 * handler must be attached to a flow of the matching type.
 */
package app.chat2

import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.emotion.gifPopupDismiss
import app.format.DismissAction
import app.location2.ConfirmDialog
import app.location2.Logger2
import app.ui.binding2.ActivityPrivateSpaceChatDetailBinding
import app.ui.binding2.ChatInputBinding
import com.ixrivel.feature.im.data.dto.SocialGroupMemberData
import com.ixrivel.feature.im.shared.adapter.chat.ChatAdapter
import com.ixrivel.feature.im.shared.model.ChatMessage
import com.ixrivel.feature.im.shared.model.ChatReplyQuote
import com.ixrivel.feature.im.shared.model.MessageType
import com.ixrivel.feature.im.shared.model.SendStatus
import com.ixrivel.service.im.api.ImConversationListTip
import kotlinx.coroutines.flow.FlowCollector

/**
 * Tag for the quiet log lines written by the message-list branch.
 */
private const val TAG = "ChatDetailScreenHost"

/**
 * Collects one of the chat screen's flows into [host]; [branch] selects which flow is handled.
 */
class ChatDetailHandler(
    val host: ChatFragment,
    val branch: Int,
) : FlowCollector<Any?> {

    /**
     * The host's adapter is nullable. Calling this before the adapter is set throws, so branches
     * 4, 5, 6 and 8 and the later message-list paths need the adapter to exist first.
     */
    private fun requireChatAdapter(): ChatAdapter =
        host.chatAdapter
            ?: throw UninitializedPropertyAccessException("lateinit property chatAdapter has not been initialized")

    /**
     * Behaves differently by branch. Branch 4 rewrites sender name and avatar on rows already
     * shown. Any other branch that calls it (branch 6 in emit) swaps the adapter's resolver or,
     * while the list is busy, only sets a host flag.
     */
    fun applyMemberNames(memberMap: Map<String, SocialGroupMemberData>) {
        if (branch == 4) {
            // Skipped for one-to-one chats, while the initial load waits for members, and while
            // the list is hidden. In those states the message-list branch fills names itself
            // before submitting.
            if (!host.viewModel.isGroupChat() || host.isAwaitingMembers || host.isMessageListHidden) return
            val adapter = requireChatAdapter()
            // Nothing to patch while the adapter is loading, the map is empty or no rows are
            // shown.
            if (adapter.isLoading || memberMap.isEmpty() || adapter.itemCount <= 0) return
            for (i in adapter.data.indices) {
                val msg = adapter.data[i]
                // Own messages, system rows and the new-messages divider take no member-based
                // sender display.
                if (msg.isSendByMe()) continue
                if (msg.type == MessageType.SYSTEM || msg.type == MessageType.NEW_MESSAGES_DIVIDER) continue
                // Trimmed so a padded id still matches a map key. Blank ids are skipped because no
                // member can match them.
                val senderId = msg.senderId.trim()
                if (senderId.isEmpty()) continue
                val md = memberMap[senderId] ?: continue
                val known = md.chatDisplayName()
                // A null avatar becomes an empty string, so it compares equal to a row that
                // already stores an empty avatar.
                val avatar = md.avatar?.trim() ?: ""
                // Rows already showing the same name and avatar are left alone, so re-emitting an
                // identical map triggers no rebind.
                if (msg.senderName == known && msg.senderAvatar == avatar) continue
                // The row is replaced with a copy and notified with the sender payload, so only
                // the sender views rebind. For example, if only the member behind row 3 was
                // renamed, only position 3 is notified.
                adapter.data[i] = msg.copy(senderName = known, senderAvatar = avatar)
                adapter.notifyItemChanged(i, "payload_sender")
            }
        } else {
            // Sender refresh is deferred while the list is hidden, animating or waiting for members.
            if (!host.isMessageListHidden && !host.isPanelAnimating && !host.isAwaitingMembers) {
                // The adapter gets a bound reference to the view model's resolveSender and
                // resolves names itself from then on.
                requireChatAdapter().updateMemberResolver(host.viewModel::resolveSender)
            } else {
                // While deferred, the resolver is not updated in this call. Only this host flag is
                // set.
                host.suppressScrollUntil = true
            }
        }
    }

    /**
     * Every branch casts value without checking, so a value of the wrong type throws
     * ClassCastException here.
     */
    override suspend fun emit(value: Any?) {
        when (branch) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                var messages = value as List<ChatMessage>

                // Apply member names synchronously to the new list before submitList.
                val viewModel = host.viewModel
                // Names are pre-filled only for a group chat with messages. The member map is read
                // once from memberMapState as a snapshot for the whole mapping pass.
                if (viewModel.isGroupChat() && messages.isNotEmpty()) {
                    val currentMemberMap = viewModel.memberMapState.value
                    if (currentMemberMap.isNotEmpty()) {
                        messages = messages.map { msg ->
                            if (msg.isSendByMe()) return@map msg
                            // Divider rows fall through to the unchanged return below.
                            if (msg.type != MessageType.NEW_MESSAGES_DIVIDER) {
                                if (msg.type == MessageType.SYSTEM &&
                                    msg.revokeNoticeExtJson.isNotBlank()
                                ) {
                                    // A system row carrying revoke JSON is rebuilt from the member
                                    // map. A null result keeps the original row.
                                    return@map viewModel.buildRevokeNotice(msg, currentMemberMap)
                                        ?: msg
                                } else if (msg.type != MessageType.SYSTEM) {
                                    val senderId = msg.senderId.trim()
                                    if (senderId.isEmpty()) return@map msg
                                    // Members are looked up through findMemberData here, unlike
                                    // the plain map lookup in applyMemberNames.
                                    val m = viewModel.findMemberData(
                                        senderId, currentMemberMap
                                    ) ?: return@map msg
                                    val knownName = m.chatDisplayName()
                                    val knownAvatar = m.avatar?.trim() ?: ""
                                    // Unlike applyMemberNames, a blank member avatar keeps the
                                    // message's own avatar. For example, a member avatar of " "
                                    // trims to "", so msg.senderAvatar stays.
                                    val avatar = if (knownAvatar.isBlank()) msg.senderAvatar else knownAvatar
                                    // Copies are made only when a field differs, so unchanged rows
                                    // keep their original instance.
                                    if (msg.senderName != knownName || msg.senderAvatar != avatar) {
                                        return@map msg.copy(
                                            senderName = knownName, senderAvatar = avatar,
                                        )
                                    }
                                }
                            }
                            msg
                        }
                    }
                }
                val binding = host.binding
                // An empty list arriving while nothing has been counted is skipped once and only
                // arms isScrollPending. The next empty emission clears pending state and actually
                // shows the empty list.
                if (messages.isEmpty() && host.cacheInvalidCount == 0) {
                    if (host.isScrollPending) {
                        host.isAwaitingMembers = false
                        host.pendingMessages = null
                        host.cancelPendingRunnables()
                        // The empty list is submitted without a commit action, and alpha is set to
                        // 1 so a list hidden for the reveal becomes visible.
                        requireChatAdapter().setDiffNewData(messages.toMutableList(), null)
                        binding.messageList.alpha = 1f
                        host.resetScrollState()
                        host.flushPendingAdapterUpdates()
                    } else {
                        host.isScrollPending = true
                        Logger2.logQuietly(
                            TAG,
                            "submitMessageList skip initial empty"
                        )
                    }
                    return
                }

                // Count and tail fingerprint from the previous submission are captured before any
                // path below overwrites them. The append check and SubmitCommitAction use them.
                val previousCount = host.cacheInvalidCount
                val previousFingerprint = host.lastFingerprint

                // On initial load of a group chat whose members are not loaded yet, hold the list
                // back while some sender names are still blank and let a delayed reveal take over.
                if (host.isAwaitingMembers && messages.isNotEmpty()) {
                    // This path is taken only when the group's memberMap is still empty.
                    if (viewModel.isGroupChat() && viewModel.memberMap.value.isEmpty()) {
                        // True when any row from another sender, other than system and divider
                        // rows, still has a blank name.
                        val needsDispatch = messages.any { msg ->
                            !msg.isSendByMe() &&
                                msg.type != MessageType.SYSTEM &&
                                msg.type != MessageType.NEW_MESSAGES_DIVIDER &&
                                msg.senderName.isBlank()
                        }
                        if (needsDispatch) {
                            // The list is parked in pendingMessages. Earlier runnables are
                            // cancelled first so only one reveal is pending. The runnable is
                            // stored in revealRunnable and posted 350 ms later.
                            host.pendingMessages = messages
                            val messageList = binding.messageList
                            host.cancelPendingRunnables()
                            messageList.postDelayed(ChatDetailRunnable(host, 6).also { host.revealRunnable = it }, 350L)
                            Logger2.logQuietly(
                                TAG,
                                "submitMessageList wait " +
                                    "group members before reveal size=" + messages.size
                            )
                            return
                        }
                    }
                    // Otherwise the initial list is applied at once. This covers one-to-one chats,
                    // a member map that is already loaded, and a list with no blank names.
                    host.applyInitialMessages(messages)
                    return
                }

                // Feed the adapter's current data to its differ before patching items in place.
                val adapter = requireChatAdapter()
                // Syncs the differ with the adapter's current data before rows are patched in
                // place. Any failure is swallowed by runCatching.
                runCatching { adapter.getDiffer().submitList(adapter.data) }

                // Local messages still sending or failed take the stored status, id, time and seq.
                if (adapter.itemCount > 0 && messages.isNotEmpty()) {
                    // Incoming messages are indexed by adapter key. If two share a key,
                    // associateBy keeps the last one.
                    val byKey = messages.associateBy { ChatAdapter.keyOf(it) }
                    val realList = adapter.data
                    val adapterSize = realList.size
                    for (i in 0 until adapterSize) {
                        val local = realList[i]
                        // Only own rows still SENDING or FAILED are touched, and only when the
                        // stored message with the same key has a different status. Content and
                        // upload progress stay local; id, timestamp, status and seq come from the
                        // stored copy.
                        if (local.isSendByMe() &&
                            (local.sendStatus == SendStatus.SENDING ||
                                local.sendStatus == SendStatus.FAILED)
                        ) {
                            val dbMsg = byKey[ChatAdapter.keyOf(local)]
                            if (dbMsg != null &&
                                local.sendStatus != dbMsg.sendStatus
                            ) {
                                realList[i] = local.copy(
                                    id = dbMsg.id,
                                    timestamp = dbMsg.timestamp,
                                    sendStatus = dbMsg.sendStatus,
                                    seq = dbMsg.seq,
                                )
                                adapter.notifyItemChanged(i, "payload_send_status")
                            }
                        }
                    }
                }

                // Same items in the same order: patch changed rows with a payload instead of diffing.
                if (messages.size == adapter.itemCount &&
                    messages.indices.all { i ->
                        ChatAdapter.keyOf(adapter.getItem(i)) == ChatAdapter.keyOf(messages[i])
                    }
                ) {
                    // Runs only when sizes are equal and every position has the same key. Checks
                    // go in priority order: send status first, then upload progress, then any
                    // other difference.
                    for (i in messages.indices) {
                        val local = adapter.getItem(i)
                        val local5 = messages[i]
                        if (local.sendStatus != local5.sendStatus) {
                            adapter.data[i] = local5
                            adapter.notifyItemChanged(i, "payload_send_status")
                        } else if (local.uploadProgress != local5.uploadProgress) {
                            adapter.data[i] = local5
                            adapter.notifyItemChanged(i, "payload_upload_progress")
                        } else if (local != local5) {
                            // A targeted payload is chosen only when content, type and timestamp
                            // are equal and exactly one field group differs. For example, a
                            // changed name together with a changed imageUrl gives null, which
                            // means a full rebind of that row.
                            val payload: String? =
                                if (local.content == local5.content &&
                                    local.type == local5.type &&
                                    local.timestamp == local5.timestamp
                                ) {
                                    val senderChanged = !(local.senderName == local5.senderName &&
                                        local.senderAvatar == local5.senderAvatar &&
                                        local.senderId == local5.senderId)
                                    val mediaChanged = !(local.imageUrl == local5.imageUrl &&
                                        local.videoUrl == local5.videoUrl &&
                                        local.voiceUrl == local5.voiceUrl &&
                                        local.fileUrl == local5.fileUrl)
                                    val progressChanged = local.uploadProgress != local5.uploadProgress
                                    if (senderChanged && !mediaChanged && !progressChanged) {
                                        "payload_sender"
                                    } else if (mediaChanged && !senderChanged && !progressChanged) {
                                        "payload_media_url"
                                    } else if (progressChanged && !senderChanged && !mediaChanged) {
                                        "payload_upload_progress"
                                    } else {
                                        null
                                    }
                                } else {
                                    null
                                }
                            adapter.data[i] = local5
                            adapter.notifyItemChanged(i, payload)
                        }
                    }
                    // The count and the last message's fingerprint are recorded for the next
                    // emission's append and anchor checks.
                    host.cacheInvalidCount = messages.size
                    host.lastFingerprint = ChatFragment.messageFingerprint(messages.lastOrNull())
                    return
                }

                // Exactly one new message appended to an unchanged list: append it directly.
                if (host.chatAdapter != null) {
                    // forceScrollOnNext lets the append path run even before the initial load is
                    // marked done.
                    val forceScroll = host.forceScrollOnNext
                    // Requires exactly one more message than last time, no older-page load in
                    // progress and no jump target. For example, previousCount 20 with 21 incoming
                    // qualifies, but 22 falls through to the full diff.
                    if ((host.isInitialLoadDone || forceScroll) && !host.isLoadingOlder &&
                        host.jumpTargetId.isBlank() && messages.size == previousCount + 1
                    ) {
                        // Every message except the last must match the shown rows key for key.
                        val head = messages.dropLast(1)
                        if (head.size == adapter.itemCount &&
                            head.indices.all { i ->
                                ChatAdapter.keyOf(adapter.getItem(i)) == ChatAdapter.keyOf(head[i])
                            }
                        ) {
                            // Identity sets confirm the tail is really new. For example, 20
                            // distinct shown identities and 21 incoming that contain all 20 pass;
                            // a duplicate identity shrinks the incoming set and fails the check.
                            val shownIds = (0 until adapter.itemCount)
                                .map { ChatFragment.messageIdentity(adapter.getItem(it)) }
                                .toSet()
                            val newIds = messages.map { ChatFragment.messageIdentity(it) }.toSet()
                            if (newIds.size == shownIds.size + 1 && newIds.containsAll(shownIds)) {
                                val messageList = binding.messageList
                                val message = messages.last()
                                // Sets a scroll lock that ends 800 ms from now on the uptime
                                // clock.
                                host.scrollLockUntil = SystemClock.uptimeMillis() + 800L
                                for (i in head.indices) {
                                    val item = adapter.getItem(i)
                                    val message1 = head[i]
                                    if (item != message1) {
                                        // The payload priority here differs from the in-place
                                        // path. Timestamp is not compared, and any sender-field
                                        // change picks the sender payload when content and type
                                        // match.
                                        val payload = if (item.sendStatus != message1.sendStatus) {
                                            "payload_send_status"
                                        } else if (item.uploadProgress != message1.uploadProgress) {
                                            "payload_upload_progress"
                                        } else if (item.content == message1.content &&
                                            item.type == message1.type &&
                                            (item.senderName != message1.senderName ||
                                                item.senderAvatar != message1.senderAvatar ||
                                                item.senderId != message1.senderId)
                                        ) {
                                            "payload_sender"
                                        } else {
                                            null
                                        }
                                        adapter.data[i] = message1
                                        adapter.notifyItemChanged(i, payload)
                                    }
                                }
                                // The new message is appended directly instead of diffing the
                                // whole list. The state below is then recorded, and a pending
                                // forced scroll is consumed.
                                adapter.addData(message)
                                host.cacheInvalidCount = messages.size
                                host.lastFingerprint = ChatFragment.messageFingerprint(message)
                                host.isInitialLoadDone = true
                                if (forceScroll) {
                                    host.forceScrollOnNext = false
                                }
                                // Scrolls to the new message only when the list uses a
                                // LinearLayoutManager.
                                if ((messageList.layoutManager as? LinearLayoutManager) != null) {
                                    host.scrollToNewMessage(messageList, message)
                                }
                                return
                            }
                        }
                    }
                }

                // Full diff; remember the first visible row so the commit callback can restore it.
                val manager = binding.messageList.layoutManager as? LinearLayoutManager
                // Falls back to -1 when there is no linear manager. The anchor below then becomes
                // null and the anchor top becomes 0.
                val firstVisible = manager?.findFirstVisibleItemPosition() ?: -1
                val currentAdapter = host.chatAdapter
                val anchorMessage: ChatMessage? =
                    if (currentAdapter != null && firstVisible != -1 && firstVisible >= 0 &&
                        firstVisible < currentAdapter.itemCount
                    ) {
                        // runCatching turns a failed lookup into a null anchor.
                        runCatching { requireChatAdapter().getItem(firstVisible) }.getOrNull()
                    } else {
                        null
                    }
                // Pixel top of the anchor row's view, or 0 when that row is not laid out.
                val anchorTop = manager?.findViewByPosition(firstVisible)?.top ?: 0
                val tailUnchanged = ChatFragment.messageFingerprint(messages.lastOrNull()) == previousFingerprint
                // Keeps the anchor only before the initial load is done, when the list grew from a
                // non-zero count with the same tail, which means older rows were added above. For
                // example, 20 rows ending in X growing to 40 still ending in X keeps the anchor.
                val keepAnchor = previousCount > 0 && messages.size > previousCount && tailUnchanged &&
                    !host.isInitialLoadDone && anchorMessage != null
                // Scrolls to the bottom only after the initial load, outside older-page loads and
                // jumps, and while the user is not dragging.
                val scrollToBottom = host.isInitialLoadDone && !host.isLoadingOlder &&
                    host.jumpTargetId.isBlank() && !host.isUserDragging
                // The commit action receives the snapshots taken above, so it can restore the
                // anchor or scroll and update the host's counters once the diff lands.
                requireChatAdapter().setDiffNewData(
                    messages.toMutableList(),
                    SubmitCommitAction(
                        host, messages, keepAnchor, anchorMessage, manager, anchorTop,
                        scrollToBottom, previousCount, previousFingerprint
                    )
                )
                return
            }
            1 -> {
                // The emitted string goes straight to setMuteHint.
                host.setMuteHint(value as String)
                return
            }
            2 -> {
                // A null state hides the quote bar.
                val quoteState = value as ReplyQuoteState?
                val binding = host.binding
                // layoutKind 0 means the view binding is a ChatInputBinding; any other value means
                // the private-space binding, and the cast must match.
                val quoteBar: View = when (binding.layoutKind) {
                    0 -> (binding.viewBinding as ChatInputBinding).quoteBar.root
                    else -> (binding.viewBinding as ActivityPrivateSpaceChatDetailBinding).quoteBar.root
                }
                val quotePreview: TextView = when (binding.layoutKind) {
                    0 -> (binding.viewBinding as ChatInputBinding).quoteBar.tvQuotePreview
                    else -> (binding.viewBinding as ActivityPrivateSpaceChatDetailBinding).quoteBar.tvQuotePreview
                }
                if (quoteState == null) {
                    quoteBar.visibility = View.GONE
                } else {
                    quoteBar.visibility = View.VISIBLE
                    // The messageType enum is stored by its name string.
                    val quote = ChatReplyQuote(
                        messageId = quoteState.messageId,
                        senderName = quoteState.senderName,
                        content = quoteState.content,
                        messageType = quoteState.messageType.name,
                        mediaUrl = quoteState.mediaUrl,
                        extra = quoteState.extra,
                    )
                    val context = host.activity
                    // Quotes from the current user show the self label; the placeholder label is dropped.
                    val senderName = quote.senderName.trim()
                    // selfLabel is read from a string resource and is both a match value and a
                    // display value.
                    val selfLabel = context.getString(2131953003)
                    var displayName = ""
                    // A sender recognised by isSelfSender, or already equal to selfLabel, is shown
                    // as selfLabel. A non-empty sender other than the second resource string is
                    // shown as trimmed.
                    if (ImConversationListTip.isSelfSender(senderName) || senderName == selfLabel) {
                        displayName = selfLabel
                    } else if (senderName.isNotEmpty() && senderName != context.getString(2131952463)) {
                        displayName = senderName
                    }
                    // When displayName stays blank, the untrimmed quoteState.senderName is shown
                    // instead, joined to the content with a full-width colon.
                    quotePreview.text =
                        (if (displayName.isBlank()) quoteState.senderName else displayName) + "\uff1a" +
                            quoteState.content
                }
                return
            }
            3 -> {
                val type = value as SpiritPrompt
                // The flag blocks a second dialog. It is set here and never cleared in this
                // handler.
                if (!host.isSpiritDialogShown) {
                    host.isSpiritDialogShown = true
                    val msgResId =
                        when (type.ordinal) {
                            0 -> 2131952550
                            1 -> 2131952552
                            else -> throw NoWhenBranchMatchedException()
                        }
                    val activity = host.activity
                    val dialog = ConfirmDialog(activity)
                    dialog.setCancelable(true)
                    dialog.setCanceledOnTouchOutside(false)
                    val message = activity.getString(msgResId)
                    val confirmText =
                        activity.getString(2131951816)
                    val rightText =
                        activity.getString(2131951817)
                    // The left and right buttons run ChatDialogAction with codes 5 and 6 on the
                    // host.
                    dialog.bind(
                        title = "",
                        message = message,
                        leftButtonText = confirmText,
                        rightButtonText = rightText,
                        leftBlock = ChatDialogAction(host, 5),
                        rightBlock = ChatDialogAction(host, 6),
                    )
                    // setVisibility(8) is View.GONE. Two views are hidden by id, and so is the
                    // second child of the second view's parent.
                    dialog.findViewById<View>(2131365113)?.setVisibility(8)
                    dialog.findViewById<View>(2131364430)?.setVisibility(8)
                    (dialog.findViewById<View>(2131364430)?.parent as? ViewGroup)?.getChildAt(
                        1
                    )?.setVisibility(8)
                    val messageView = dialog.findViewById<TextView>(
                        2131364469
                    )
                    if (messageView != null) {
                        // The new params are LinearLayout params, so the message view fills its
                        // parent in both directions.
                        messageView.setLayoutParams(LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                    }
                    // DismissAction with code 1 runs when the dialog is dismissed by any means.
                    dialog.setOnDismissListener(
                        DismissAction(1, host)
                    )
                    dialog.show()
                }
                return
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                applyMemberNames(value as Map<String, SocialGroupMemberData>)
                return
            }
            5 -> {
                val target = value as HighlightTarget
                // The message id and highlight key are passed through to the adapter unchanged.
                requireChatAdapter().setHighlight(
                    target.messageId,
                    target.highlightKey
                )
                return
            }
            6 -> {
                @Suppress("UNCHECKED_CAST")
                applyMemberNames(value as Map<String, SocialGroupMemberData>)
                return
            }
            7 -> {
                // The triple holds the display name, a nullable status text and a dissolved flag,
                // in that order.
                val title = value as Triple<*, *, *>
                val displayName =
                    title.first as String
                val statusText =
                    title.second as String?
                val dissolved =
                    title.third as Boolean
                // Titles stay as they are while selection mode is active.
                if (!host.viewModel.inputState.value.selectionMode) {
                    // A blank name is replaced with a string resource.
                    val name =
                        if (displayName.isBlank()) host.activity.getString(
                            2131952464
                        ) else displayName
                    // Values are stored on the host before being sent, so the selection branch can
                    // re-send them when selection mode ends.
                    if (host.viewModel.isGroupChat()) {
                        host.titleText = name
                        host.groupSubtitle =
                            statusText
                        host.listener?.onGroupTitleChanged(
                            host.titleText,
                            host.groupSubtitle
                        )
                    } else {
                        host.titleText = name
                        host.titleIsPrivate = dissolved
                        host.listener?.onTitleChanged(
                            host.titleText,
                            host.titleIsPrivate
                        )
                    }
                }
                return
            }
            8 -> {
                val state = value as SelectionState
                val adapter = requireChatAdapter()
                val selectionMode = state.selectionMode
                val selectedIds = state.selectedIds
                // The whole list rebinds only when the mode or the id set actually changed and
                // rows exist. A repeated identical state costs nothing.
                val changed = !(adapter.selectionMode == selectionMode && adapter.selectedIds == selectedIds)
                adapter.selectionMode = selectionMode
                adapter.selectedIds = selectedIds
                if (changed && adapter.itemCount > 0) {
                    adapter.notifyItemRangeChanged(0, adapter.itemCount)
                }
                val binding = host.binding
                // The normal footer and the selection footer are shown one at a time.
                binding.footerRoot.visibility = if (!selectionMode) View.VISIBLE else View.GONE
                val selectionRoot: View = when (binding.layoutKind) {
                    0 -> (binding.viewBinding as ChatInputBinding).selectionFooter.root
                    else -> (binding.viewBinding as ActivityPrivateSpaceChatDetailBinding).selectionFooter.root
                }
                selectionRoot.visibility = if (selectionMode) View.VISIBLE else View.GONE
                val activity = host.activity
                if (selectionMode) {
                    // Close the soft keyboard before entering selection mode.
                    val inputManager = activity.getSystemService("input_method") as InputMethodManager
                    var currentFocus = activity.currentFocus
                    if (currentFocus == null) {
                        currentFocus = activity.window?.decorView ?: View(activity)
                    }
                    // The keyboard is hidden both through the input manager and through the insets
                    // controller.
                    inputManager.hideSoftInputFromWindow(currentFocus.windowToken, 0)
                    ViewCompat.getWindowInsetsController(currentFocus)?.hide(WindowInsetsCompat.Type.ime())
                    // Over-scroll is disabled and the gif and paste-emotion popups are dismissed
                    // while selecting.
                    host.disableOverScroll()
                    host.typerLayout()
                    gifPopupDismiss()
                    PasteEmotions.dismiss()
                }
                val chatTheme = binding.chatTheme
                if (selectionMode) {
                    val footer = host.selectionFooterBinding
                    val rootColor: Int
                    // The back button and footer background use one colour pair for the PRIVATE
                    // theme and another for all other themes.
                    if (chatTheme == ChatTheme.PRIVATE) {
                        footer.backButton.setBackgroundColor(ContextCompat.getColor(activity, 2131100119))
                        rootColor = 2131100144
                    } else {
                        footer.backButton.setBackgroundColor(ContextCompat.getColor(activity, 2131099988))
                        rootColor = 2131101437
                    }
                    footer.root.setBackgroundColor(ContextCompat.getColor(activity, rootColor))
                }
                // Delete needs at least one selected id. Forward follows isPrivateChat and revoke
                // is enabled unless the group is dissolved, whatever is selected.
                val hasSelection = selectedIds.size > 0
                val viewModel = host.viewModel
                val canForward = viewModel.isPrivateChat()
                val canRevoke = !viewModel.isGroupDissolved()
                // The enabled colour follows the theme. The disabled colour is the same for all
                // themes.
                val enabledColor = ContextCompat.getColor(
                    activity,
                    if (chatTheme == ChatTheme.PRIVATE) {
                        2131100118
                    } else {
                        2131099987
                    }
                )
                val disabledColor = ContextCompat.getColor(activity, 2131099986)
                val footer = host.selectionFooterBinding
                ChatFragment.applyToolbarState(
                    footer.btnSelectionForward, footer.tvSelectionForward, footer.ivSelectionForward,
                    canForward, enabledColor, disabledColor
                )
                ChatFragment.applyToolbarState(
                    footer.btnSelectionDelete, footer.tvSelectionDelete, footer.ivSelectionDelete,
                    hasSelection, enabledColor, disabledColor
                )
                ChatFragment.applyToolbarState(
                    footer.btnSelectionRevoke, footer.tvSelectionRevoke, footer.ivSelectionRevoke,
                    canRevoke, enabledColor, disabledColor
                )
                val selectionListener = host.selectionListener
                if (selectionListener != null) {
                    val selectedCount = selectedIds.size
                    val selectedMessages = viewModel.selectedMessages
                    // copyableCount counts selected messages passing isCopyable. copyAll compares
                    // the current selectionState size, not this emission's, with distinct copyable
                    // ids. For example, 3 selected with 2 copyable ids gives true.
                    val copyableCount = selectedMessages.value.count { ChatViewModel.isCopyable(it) }
                    val copyableIds = selectedMessages.value
                        .mapNotNull { ChatViewModel.copyableId(it) }
                        .toSet()
                    val copyAll =
                        copyableIds.isNotEmpty() &&
                            viewModel.selectionState.value.selectedIds.size >= copyableIds.size
                    selectionListener.onSelectionModeChanged(
                        selectionMode,
                        selectedCount,
                        copyableCount,
                        copyAll,
                    )
                }
                // On leaving selection mode, the mute hint is rebuilt from the draft and the
                // stored titles are re-sent, because titles emitted during selection were not
                // applied.
                if (!selectionMode) {
                    host.setMuteHint(viewModel.draftText.value)
                    if (viewModel.isGroupChat()) {
                        host.listener?.onGroupTitleChanged(host.titleText, host.groupSubtitle)
                    } else {
                        host.listener?.onTitleChanged(host.titleText, host.titleIsPrivate)
                    }
                }
                return
            }
            else -> {
                // Any branch outside 0 to 8 treats its value as a NonFriendLimitUi.
                val f = value as NonFriendLimitUi
                host.renderFriendLimitBanner(f)
                return
            }
        }
    }
}
