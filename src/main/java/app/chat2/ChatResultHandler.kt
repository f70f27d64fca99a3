/*
 * Routes the results of several activity-result launchers back into the chat screen, and also
 * reacts to window-inset changes for the keyboard and bottom panels. Each instance is built for
 * one result kind, and that integer picks the branch of onActivityResult that casts and handles
 * the result: a picked document, a permission answer, a location, a contact card, a recorded or
 * edited video, an edited image, or a forward pick. Most branches read extras from the returned
 * Intent, send through the owner's view model with sendWithReply, sendVideos or sendImages, then
 * close panels. The insets callback writes keyboard heights, padding and panel mode into fields on
 * the owning fragment, which the fragment's layout methods then read.
 */
package app.chat2

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.viewModelScope
import app.call2.CallMediaType
import app.chat.ChatForwardPickResultData
import app.chat.ChatForwardRecipient
import app.chat.media.MediaFileUtils
import app.location2.MediaPermissionHelper
import app.privatespace.chat.ChatInputAccessor
import app.ui.compat.CompatIntents
import app.util3.ChatDetailNavigator
import com.ixrivel.service.im.api.UploadResult
import app.util3.Router
import com.ixrivel.core.model.resolveUserDisplayName
import java.io.File
import kotlinx.coroutines.launch

/**
 * The owner fragment holds all the state this class reads and writes. resultKind selects the
 * branch and the runtime type the result must have: Uri for 1, Boolean for 2, a permission map for
 * 3, and ActivityResult for every other kind.
 */
class ChatResultHandler(
    private val owner: ChatFragment,
    private val resultKind: Int
) : ActivityResultCallback<Any?>, OnApplyWindowInsetsListener {
    /**
     * Each branch hard-casts result to the type its launcher produces, so a handler registered
     * with a contract that does not match its resultKind throws ClassCastException.
     */
    override fun onActivityResult(result: Any?) {
        when (resultKind) {
            // Kind 1 handles a picked document Uri. A null Uri means the picker was cancelled, and
            // nothing happens.
            1 -> {
                val uri = result as Uri?
                if (uri != null) {
                    val ctx = owner.activity
                    // Persisting read access keeps the Uri readable for the later upload. The call
                    // throws when the grant is not persistable, so it is wrapped in runCatching
                    // and the send still goes ahead.
                    runCatching {
                        ctx.contentResolver.takePersistableUriPermission(
                            uri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION
                        )
                    }
                    owner.hideMorePanel()
                    // Reads the display name from the provider. A failed query, a missing column
                    // or an empty cursor all yield an empty string, which the fallback chain below
                    // replaces.
                    val fileName = runCatching {
                        ctx.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                            val idx = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                            if (idx >= 0 && cursor.moveToFirst()) cursor.getString(idx) ?: "" else ""
                        } ?: ""
                    }.getOrDefault("")
                    // Name fallback order is provider display name, then the Uri's last path
                    // segment, then a name generated from the mime type. Blank candidates and
                    // candidates that look like generated media names are skipped. Example:
                    // display name "" and a path ending in "/report.pdf" gives "report.pdf".
                    val finalName = fileName.trim().takeIf { it.isNotBlank() && !MediaFileUtils.isGeneratedMediaName(it) }
                        ?: uri.lastPathSegment?.substringAfterLast('/')?.trim()?.takeIf { it.isNotBlank() && !MediaFileUtils.isGeneratedMediaName(it) }
                        ?: MediaFileUtils.createFileName(ctx, MediaFileUtils.getMimeType(ctx, uri))
                    // Size comes from OpenableColumns.SIZE when it is positive. A zero or negative
                    // column value becomes null and falls through to the length of a resolved
                    // local file. If both fail, the size is 0.
                    val fileSize = runCatching {
                        ctx.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                            val idx = cursor.getColumnIndex(OpenableColumns.SIZE)
                            if (idx >= 0 && cursor.moveToFirst()) cursor.getLong(idx).takeIf { it > 0 } else null
                        }
                    }.getOrNull() ?: MediaFileUtils.resolveFilePath(ctx, uri)
                        ?.let { path -> File(path).length().takeIf { it > 0 } }
                        ?: 0L
                    val mimeType = MediaFileUtils.getMimeType(ctx, uri)
                    // Set before sending so the list scrolls to the new message when the screen
                    // resumes.
                    owner.scrollOnResume = true
                    val vm = owner.viewModel
                    // Without a conversation id the file is not uploaded or sent. The list post
                    // below still runs.
                    val convId = vm.uploadConversationId()
                    if (convId != null) {
                        // Falls back to "file" when the chosen name trims to empty.
                        val name = finalName.trim().ifEmpty { "file" }
                        // The lambda uploads first and sends the file message only when the upload
                        // returns Success. Its Boolean result reports whether the send happened.
                        vm.sendWithReply { id, reply ->
                            val up = vm.uploadCoordinator.doUploadUri(uri, "file", name, mimeType, size = fileSize.coerceAtLeast(0), onProgress = null)
                            up is UploadResult.Success && vm.imService.sendFile(id, up.url, name, fileSize.coerceAtLeast(0), mimeType, reply)
                        }
                    }
                    // ChatDetailRunnable with code 7 is posted to the message list so it runs
                    // after the current layout pass. This happens only when an adapter exists.
                    if (owner.chatAdapter != null) {
                        (owner.views as ChatInputAccessor).messageList.post(
                            ChatDetailRunnable(
                                owner,
                                7
                            )
                        )
                    }
                }
            }

            // Kind 2 handles a single permission grant result.
            2 -> {
                val granted = result as Boolean
                val onDenied = {}
                // Close any pending permission dialog before handling the result
                MediaPermissionHelper.pendingDialog?.dismissImmediately()
                // Cleared after dismissal so a later request does not act on a dialog that is
                // already gone.
                MediaPermissionHelper.pendingDialog = null
                if (!granted) {
                    onDenied.invoke()
                }
            }

            // Kind 3 handles a multi-permission result for starting a call. The pending call type
            // is read and cleared first, so a second callback finds null and starts nothing.
            3 -> {
                val permissions = result as Map<String, Boolean>
                val callMediaType = owner.pendingCallType
                owner.pendingCallType = null
                if (callMediaType != null) {
                    val isVideo = callMediaType == CallMediaType.VIDEO
                    val scenario = MediaPermissionHelper.getCallScenario(isVideo)
                    // When the permissions are granted, the call starts with the saved media type.
                    // When they are denied, the denied dialog is shown for the same audio or video
                    // scenario.
                    MediaPermissionHelper.handlePermissionResult(
                        scenario,
                        permissions,
                        { owner.startCall(callMediaType) },
                        { MediaPermissionHelper.showDeniedDialog(owner.activity, scenario, null, null, 12) }
                    )
                }
            }

            // Kind 4 handles the location picker. Processing continues only for RESULT_OK with a
            // data Intent.
            4 -> {
                val data = result as ActivityResult
                if (data.resultCode != Activity.RESULT_OK) return
                val locationIntent = data.data ?: return
                val lat = locationIntent.getDoubleExtra("result_lat", 0.0)
                val lng = locationIntent.getDoubleExtra("result_lng", 0.0)
                // The pair (0.0, 0.0) counts as no location picked. Any other pair, such as (0.0,
                // 12.5), is sent.
                if (lat != 0.0 || lng != 0.0) {
                    val locationName = locationIntent.getStringExtra("result_name").orEmpty()
                    val address = locationIntent.getStringExtra("result_address")
                    val vm = owner.viewModel
                    // The location is sent through sendWithReply, so it goes with the current
                    // reply argument. A missing address is sent as an empty string.
                    vm.sendWithReply { id, reply -> vm.imService.sendLocation(id, lat, lng, locationName, address.orEmpty(), reply) }
                    owner.hideMorePanel()
                    owner.hideEmojiPanel()
                }
            }

            // Kind 5 handles a contact card. A card is sent only when the picker marked it as
            // already confirmed, its user id is positive and its nickname is not blank.
            5 -> {
                val data = result as ActivityResult
                if (data.resultCode != Activity.RESULT_OK) return
                val cardIntent = data.data ?: return
                val isConfirmed = cardIntent.getBooleanExtra("result_already_confirmed", false)
                if (isConfirmed) {
                    val cardUserId = cardIntent.getLongExtra("result_share_card_user_id", 0L)
                    val cardNickname = cardIntent.getStringExtra("result_share_card_nickname").orEmpty()
                    if (cardUserId > 0 && cardNickname.isNotBlank()) {
                        val cardAvatarUrl = cardIntent.getStringExtra("result_share_card_avatar")
                        val vm = owner.viewModel
                        if (cardUserId > 0 && cardNickname.isNotBlank()) {
                            // The reply argument from sendWithReply is not passed to sendCard. A
                            // missing avatar is sent as an empty string.
                            vm.sendWithReply { id, _ -> vm.imService.sendCard(id, cardUserId, cardNickname, cardAvatarUrl.orEmpty()) }
                        }
                        owner.hideMorePanel()
                        owner.hideEmojiPanel()
                    }
                }
            }

            // Kind 6 handles video capture. When the retake flag is set, the camera source is
            // reopened instead of going on to editing.
            6 -> {
                val data = result as ActivityResult
                if (data.resultCode != Activity.RESULT_OK) return
                val videoIntent = data.data
                if (videoIntent != null && videoIntent.getBooleanExtra("video_capture_retake", false)) {
                    owner.onMediaSourcePicked(10, "video_camera")
                } else {
                    // A non-empty video URL is passed as video_input_uri to the editor route
                    // through transferLauncher. An empty URL ends the flow with no feedback.
                    val videoUrl = videoIntent?.getStringExtra("video_url").orEmpty().trim()
                    if (videoUrl.isNotEmpty()) {
                        val extras = mapOf("video_input_uri" to videoUrl)
                        owner.transferLauncher.launch(
                            Router.buildIntent(
                                owner.activity,
                                "/im/video_edit",
                                extras
                            )
                        )
                    }
                }
            }

            // Kind 7 handles the edited video output. On Android 13 and later the output Uri is
            // read through CompatIntents; on older versions it is read with the deprecated
            // getParcelableExtra.
            7 -> {
                val data = result as ActivityResult
                if (data.resultCode != Activity.RESULT_OK) return
                val intent = data.data
                val uri = intent?.let { croppedIntent ->
                    (
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                CompatIntents.getOutputUri(croppedIntent)
                            } else {
                                @Suppress("DEPRECATION")
                                croppedIntent.getParcelableExtra<Uri>(
                                    MediaStore.EXTRA_OUTPUT
                                )
                            }
                            ) ?: croppedIntent.getStringExtra(MediaStore.EXTRA_OUTPUT)
                        .orEmpty()
                        .trim()
                        .takeIf { it.isNotBlank() }
                        ?.let { path ->
                            if (path.startsWith("content://") || path.startsWith("file://")) {
                                Uri.parse(path)
                            } else {
                                Uri.fromFile(File(path))
                            }
                        }
                }
                if (uri != null) {
                    owner.scrollOnResume = true
                    val vm = owner.viewModel
                    // The Uri is sent as a one-element list through the view model's video send
                    // path.
                    vm.sendVideos(listOf(uri as Uri))
                }
            }

            // Kind 8 handles an edited image. The output Uri string is parsed and sent as an image
            // only when a conversation id exists; without the extra, nothing happens.
            8 -> {
                val result = result as ActivityResult
                if (result.resultCode != Activity.RESULT_OK) return
                val editedUri = result.data?.getStringExtra("image_output_uri")?.let(Uri::parse) ?: return
                owner.scrollOnResume = true
                val vm = owner.viewModel
                val convId = vm.uploadConversationId()
                if (convId != null) {
                    vm.sendImages(listOf(editedUri))
                }
            }

            else -> {
                // Every other kind is handled as the forward picker. Cancel, or any result code
                // other than OK, clears the focused message and the selection.
                val data = result as ActivityResult
                val vm = owner.viewModel
                when (data.resultCode) {
                    Activity.RESULT_CANCELED -> {
                        vm.focusedMessage = null
                        vm.clearSelection()
                    }

                    Activity.RESULT_OK -> {
                        val intent = data.data
                        // A forward happens only when the picker marked its result as already
                        // confirmed. Otherwise the focus and the selection are cleared.
                        if (intent?.getBooleanExtra("result_already_confirmed", false) == true) {
                            // The ids are trimmed, blanks are dropped and duplicates removed. For
                            // example, [" a", "a", ""] becomes ["a"].
                            val convIds = intent.getStringArrayListExtra("result_forward_conversation_ids")
                                ?.map { id -> id.trim() }
                                ?.filter { id -> id.isNotEmpty() }
                                ?.distinct()
                                .orEmpty()
                            val confirmedPick = convIds
                                .takeIf { it.isNotEmpty() }
                                ?.let { ids ->
                                    val names = intent.getStringArrayListExtra("result_forward_recipient_names").orEmpty()
                                    val avatars = intent.getStringArrayListExtra("result_forward_recipient_avatars").orEmpty()
                                    val types = intent.getIntegerArrayListExtra("result_nav_conversation_types").orEmpty()
                                    val peerUserIds = intent.getLongArrayExtra("result_nav_peer_user_ids") ?: longArrayOf()
                                    // Each recipient is built from the extras at the same index as
                                    // its cleaned id. A missing entry falls back to 0L for the
                                    // user id, a resolved default display name, an empty avatar,
                                    // or type 0.
                                    val recipients = ids.mapIndexed { index, id ->
                                        ChatForwardRecipient(
                                            peerUserIds.getOrNull(index) ?: 0L,
                                            id,
                                            names.getOrNull(index)?.takeIf { it.isNotBlank() }
                                                ?: resolveUserDisplayName(null, null),
                                            avatars.getOrNull(index).orEmpty(),
                                            types.getOrNull(index) ?: 0
                                        )
                                    }
                                    ChatForwardPickResultData(
                                        ids,
                                        ArrayList(recipients.map { recipient -> recipient.displayName }),
                                        ArrayList(recipients.map { recipient -> recipient.avatarUrl }),
                                        ArrayList(recipients),
                                        intent.getBooleanExtra("result_already_confirmed", false),
                                        intent.getBooleanExtra("result_share_completed", false),
                                        intent.getIntExtra("msg_scope", 0)
                                    )
                                }
                            if (confirmedPick != null) {
                                // The ids are cleaned again, with the same trim, blank and
                                // duplicate rules, before jobs are launched.
                                val conversationIds = (confirmedPick.conversationIds as List<String>)
                                    .map { id -> id.trim() }
                                    .filter { id -> id.isNotEmpty() }
                                    .distinct()
                                if (conversationIds.isNotEmpty()) {
                                    val currentMessages = vm.selectedMessages()
                                    val replyTarget = vm.focusedMessage
                                    // A selection of messages takes priority over a single focused
                                    // message. The selection or the focus is cleared first, and
                                    // then the matching job runs in viewModelScope.
                                    when {
                                        currentMessages.isNotEmpty() -> {
                                            vm.clearSelection()
                                            vm.viewModelScope.launch {
                                                ChatMessageCheckJob(
                                                    conversationIds,
                                                    vm,
                                                    currentMessages
                                                ).run()
                                            }
                                        }

                                        replyTarget != null -> {
                                            vm.focusedMessage = null
                                            vm.viewModelScope.launch {
                                                MessagePrecheckJob(
                                                    conversationIds,
                                                    vm,
                                                    replyTarget
                                                ).run()
                                            }
                                        }
                                    }
                                }
                                // Open the chat of the first picked recipient
                                val pickedConversation = confirmedPick.recipients.firstOrNull() as ChatForwardRecipient? ?: return
                                // Once the forward starts, the chat of the first recipient opens
                                // with the picker's message scope. With no recipient, the method
                                // returns before navigating.
                                ChatDetailNavigator.openChatDetail(
                                    owner.activity,
                                    pickedConversation,
                                    confirmedPick.msgScope
                                )
                                // Returning here skips the focus and selection cleanup below.
                                return
                            }
                            // Reached when the confirmed result produced no pick data.
                            vm.focusedMessage = null
                        } else {
                            vm.focusedMessage = null
                        }
                        vm.clearSelection()
                    }

                    else -> {
                        vm.focusedMessage = null
                        vm.clearSelection()
                    }
                }
            }
        }
    }

    /**
     * While the fragment is finishing, only the toolbar insets are applied, and keyboard and panel
     * state stays untouched.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        if (owner.finishing) {
            owner.applyToolbarInsets(insets)
            return insets
        }
        // The bottom system-bar inset is stored for the emoji panel height calculation further
        // down.
        owner.navigationBarInset =
            insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
        val hasInsetsApi = ChatFragment.USE_INSETS_ANIMATION
        // Keyboard height is tracked from insets only when the animation-based path is enabled and
        // no emoji or more panel is visible, animating or selected.
        if (hasInsetsApi && !owner.isPanelVisible() && !owner.panelAnimating && !owner.isEmojiOrMoreMode()) {
            val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
            val kbHeight = owner.keyboardHeightFromInsets(insets, imeVisible || owner.isInputFocused())
            // While an IME animation runs, keyboardHeight is left alone and only
            // lastKeyboardHeight is updated, capped at maxPanelHeight. For example, 900 with a cap
            // of 700 stores 700.
            if (!owner.imeAnimationRunning) {
                owner.keyboardHeight = kbHeight
                // Heights under 80 count as no real keyboard, so a small inset does not switch the
                // panel mode to KEYBOARD.
                if (imeVisible && kbHeight >= 80 && !owner.isEmojiOrMoreMode() && !owner.panelAnimating) {
                    owner.lastKeyboardHeight = kbHeight
                    owner.keyboardPadding = 0
                    owner.panelMode = PanelMode.KEYBOARD
                } else if (!imeVisible && !owner.isPanelVisible() && !owner.isEmojiOrMoreMode()) {
                    // When the IME is hidden and no panel is shown, the input mode is reset if it
                    // is idle.
                    owner.resetInputModeIfIdle()
                }
            } else if (imeVisible && kbHeight >= 80) {
                val maxHeight = owner.maxPanelHeight()
                owner.lastKeyboardHeight = if (kbHeight > maxHeight) maxHeight else kbHeight
            }
        } else if (hasInsetsApi && (owner.isPanelVisible() || owner.isEmojiOrMoreMode())) {
            // While a panel is shown, it takes the keyboard's place, so the keyboard height is
            // zeroed.
            owner.keyboardHeight = 0
        } else {
            // Without the animation path, the keyboard height is zeroed, and the padding is kept
            // only while a panel is visible.
            owner.keyboardHeight = 0
            if (!owner.isPanelVisible()) {
                owner.keyboardPadding = 0
            }
        }
        owner.applyToolbarInsets(insets)
        val panelBinding = owner.views as ChatInputAccessor
        // A visibility of 0 is View.VISIBLE.
        val emojiPanelVisible = panelBinding.emojiPanelRoot.visibility == 0
        // The emoji panel height is adjusted only when the panel is visible, no panel or switch
        // animation is running, and the mode is EMOJI.
        if (emojiPanelVisible && !owner.panelAnimating && !owner.switchAnimating && owner.panelMode == PanelMode.EMOJI) {
            val emojiPanel = panelBinding.emojiPanelRoot
            val emojiRoot = panelBinding.emojiPanelRoot
            if (emojiPanel == emojiRoot) {
                owner.setEmojiPanelHeight(owner.defaultEmojiPanelHeight(), false)
            } else {
                val safeImeInset = owner.navigationBarInset.coerceAtLeast(0)
                val defaultKeyboardHeight = owner.defaultEmojiPanelHeight()
                val targetHeight = owner.lastKeyboardHeight
                // The base height is the last keyboard height when it lies in 80..maxPanelHeight;
                // otherwise it is the default. The navigation-bar inset is then subtracted, with a
                // floor of 80. For example, 600 with a 48 inset gives 552.
                val baseHeight = if (targetHeight in 80..owner.maxPanelHeight()) {
                    targetHeight
                } else {
                    defaultKeyboardHeight
                }
                val adjustedHeight = baseHeight - safeImeInset
                ChatFragment.setHeight(if (adjustedHeight >= 80) adjustedHeight else 80, emojiPanel, false)
            }
            // When the list is stuck to the bottom, ChatDetailRunnable code 5 is posted to keep it
            // pinned after the resize.
            if (owner.stickToBottom) {
                panelBinding.messageList.post(ChatDetailRunnable(owner, 5))
            }
        }
        // Input bar padding and IME inset handling are skipped while an IME animation is running.
        if (!owner.imeAnimationRunning) {
            owner.updateInputBarPadding()
            owner.onImeInsets(insets)
        }
        return insets
    }
}
