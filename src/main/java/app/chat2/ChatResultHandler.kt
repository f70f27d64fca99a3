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
import app.call.PermissionResultAction
import app.call2.CallMediaType
import app.chat.ChatForwardPickResultData
import app.chat.ChatForwardRecipient
import app.chat.media.MediaFileUtils
import app.location2.MediaPermissionHelper
import app.privatespace.chat.ChatInputAccessor
import app.ui.compat.CompatIntents
import app.util3.ChatDetailNavigator
import app.util3.CommonUtils
import app.util3.Router
import com.ixrivel.core.model.resolveUserDisplayName
import com.ixrivel.feature.im.publicspace.chat.edit.ChatImageEditActivity
import consent.dialog.ActionLambda
import java.io.File
import kotlinx.coroutines.launch

/**
 * One callback object serves several launchers, and resultKind selects the branch. The result's
 * runtime type depends on it: Uri? for 1, Boolean for 2, Map<String, Boolean> for 3, and
 * ActivityResult for all other kinds.
 */
class ChatResultHandler(
    private val owner: ChatFragment,
    private val resultKind: Int
) : ActivityResultCallback<Any?>, OnApplyWindowInsetsListener, ChatKeyboardCallback, ChatInputCallback {
    override fun onActivityResult(result: Any?) {
        when (resultKind) {
            1 -> {
                val uri = result as Uri?
                if (uri != null) {
                    val ctx = owner.hostActivity
                    // Taking a persistable grant throws SecurityException when the provider did
                    // not offer one. The failure is swallowed, so the pick still goes ahead with
                    // only the temporary grant.
                    runCatching {
                        ctx.contentResolver.takePersistableUriPermission(
                            uri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION
                        )
                    }
                    owner.clearPanelState()
                    // A failed or empty query gives "", which makes the chain below fall through
                    // to the next source.
                    val fileName = runCatching {
                        ctx.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                            val idx = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                            if (idx >= 0 && cursor.moveToFirst()) cursor.getString(idx) ?: "" else ""
                        } ?: ""
                    }.getOrDefault("")
                    // Names come from the display name first, then the URI's last path segment,
                    // then a generated name from the MIME type. Blank values and names judged
                    // generated are skipped at each step, so "   " or a generated display name
                    // falls through to the next source.
                    val finalName = fileName.trim().takeIf { it.isNotBlank() && !MediaFileUtils.isGeneratedMediaName(it) }
                        ?: uri.lastPathSegment?.substringAfterLast('/')?.trim()?.takeIf { it.isNotBlank() && !MediaFileUtils.isGeneratedMediaName(it) }
                        ?: MediaFileUtils.createFileName(ctx, MediaFileUtils.getMimeType(ctx, uri))
                    // Only a positive SIZE column counts. Otherwise the size comes from a
                    // resolvable file path's length, and 0 is used when neither gives a positive
                    // value.
                    val fileSize = runCatching {
                        ctx.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                            val idx = cursor.getColumnIndex(OpenableColumns.SIZE)
                            if (idx >= 0 && cursor.moveToFirst()) cursor.getLong(idx).takeIf { it > 0 } else null
                        }
                    }.getOrNull() ?: MediaFileUtils.resolveFilePath(ctx, uri)
                        ?.let { path -> File(path).length().takeIf { it > 0 } }
                        ?: 0L
                    val mimeType = MediaFileUtils.getMimeType(ctx, uri)
                    // This is set even when no upload target exists and nothing is sent.
                    owner.mediaPicked = true
                    val vm = owner.viewModel
                    val convId = vm.getUploadTarget()
                    // With no upload target, the file is dropped silently.
                    if (convId != null) {
                        vm.viewModelScope.launch(
                            block = OutgoingFileUpload(
                                vm = vm,
                                fileUri = uri,
                                conversationId = convId,
                                fileName = finalName.trim().ifEmpty { "file" },
                                fileSize = fileSize.coerceAtLeast(0),
                                fileMimeType = mimeType
                            )
                        )
                    }
                    // Posting defers the runnable until the message list has handled its pending
                    // layout.
                    if (owner.chatAdapter != null) {
                        (owner.binding as ChatInputAccessor).messageList.post(
                            ChatDetailRunnable(
                                owner,
                                7
                            )
                        )
                    }
                }
            }

            2 -> {
                val granted = result as Boolean
                val onDenied = ChatInputRunnable(owner, 1)
                // Close any pending permission dialog before handling the result
                MediaPermissionHelper.permissionDialog?.dismiss()
                MediaPermissionHelper.permissionDialog = null
                if (!granted) {
                    onDenied.invoke()
                }
            }

            3 -> {
                val permissions = result as Map<String, Boolean>
                // The pending type is cleared before dispatch, so a repeated permission result for
                // the same request starts nothing.
                val callMediaType = owner.pendingCallMediaType
                owner.pendingCallMediaType = null
                if (callMediaType != null) {
                    val isVideo = callMediaType == CallMediaType.VIDEO
                    MediaPermissionHelper.onRtcPermissionsResult(
                        MediaPermissionHelper.getCallScenario(isVideo),
                        permissions,
                        ActionLambda(24, owner, callMediaType),
                        PermissionResultAction(owner, isVideo, permissions, 2)
                    )
                }
            }

            4 -> {
                val data = result as ActivityResult
                // Any non-OK result, including cancel, leaves the input panel state untouched.
                if (data.resultCode != Activity.RESULT_OK) return
                val locationIntent = data.data ?: return
                val lat = locationIntent.getDoubleExtra("result_lat", 0.0)
                val lng = locationIntent.getDoubleExtra("result_lng", 0.0)
                // The pair (0.0, 0.0) is treated as "no location", so a point exactly at 0°N 0°E
                // is never sent.
                if (lat != 0.0 || lng != 0.0) {
                    val locationName = locationIntent.getStringExtra("result_name").orEmpty()
                    val address = locationIntent.getStringExtra("result_address")
                    val vm = owner.viewModel
                    vm.runInScope(SendLocationCoroutine(vm, lat, lng, locationName, address))
                    owner.clearPanelState()
                    owner.hidePanels()
                }
            }

            5 -> {
                val data = result as ActivityResult
                if (data.resultCode != Activity.RESULT_OK) return
                val cardIntent = data.data ?: return
                val isConfirmed = cardIntent.getBooleanExtra("result_already_confirmed", false)
                if (isConfirmed) {
                    val cardUserId = cardIntent.getLongExtra("result_share_card_user_id", 0L)
                    val cardNickname = cardIntent.getStringExtra("result_share_card_nickname").orEmpty()
                    // A card needs a positive user id and a non-blank nickname. Otherwise nothing
                    // is sent and the panels stay open.
                    if (cardUserId > 0 && cardNickname.isNotBlank()) {
                        val cardAvatarUrl = cardIntent.getStringExtra("result_share_card_avatar")
                        val vm = owner.viewModel
                        if (cardUserId > 0 && cardNickname.isNotBlank()) {
                            vm.runInScope(SendCardCoroutine(cardUserId, vm, cardNickname, cardAvatarUrl))
                        }
                        owner.clearPanelState()
                        owner.hidePanels()
                    }
                }
            }

            6 -> {
                val data = result as ActivityResult
                if (data.resultCode != Activity.RESULT_OK) return
                val videoIntent = data.data
                // The retake flag takes priority over any video_url in the same result.
                if (videoIntent != null && videoIntent.getBooleanExtra("video_capture_retake", false)) {
                    owner.openForwardPicker()
                } else {
                    val videoUrl = videoIntent?.getStringExtra("video_url").orEmpty().trim()
                    // A URL that is blank after trimming ends the flow without opening the editor.
                    if (videoUrl.isNotEmpty()) {
                        val extras = mapOf("video_input_uri" to videoUrl)
                        owner.videoEditLauncher.launch(
                            Router.buildIntent(
                                owner.hostActivity,
                                "/im/video_edit",
                                extras
                            )
                        )
                    }
                }
            }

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
                    owner.mediaPicked = true
                    val vm = owner.viewModel
                    vm.uploadMedia(listOf(uri))
                }
            }

            8 -> {
                val result = result as ActivityResult
                if (result.resultCode != Activity.RESULT_OK) return
                val editedUri = ChatImageEditActivity.parseOutputUri(result.data) ?: return
                owner.mediaPicked = true
                val vm = owner.viewModel
                val convId = vm.getUploadTarget()
                if (convId != null) {
                    // The job is stored on the view model before the launch, so the running upload
                    // can be found through vm.uploadJob.
                    val job = CommonUtils.newNullFuture()
                    vm.uploadJob = job
                    vm.viewModelScope.launch(block = SendImageLambda(vm, job, editedUri, convId))
                }
            }

            else -> {
                // Every remaining kind is read as the forward picker result. Any outcome other
                // than a confirmed pick clears the reply target and the message selection.
                val data = result as ActivityResult
                val vm = owner.viewModel
                when (data.resultCode) {
                    Activity.RESULT_CANCELED -> {
                        vm.replyTarget = null
                        vm.messageList = emptyList()
                    }

                    Activity.RESULT_OK -> {
                        val intent = data.data
                        if (intent?.getBooleanExtra("result_already_confirmed", false) == true) {
                            // Ids are trimmed, blanks are dropped and duplicates removed. For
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
                                    // The names, avatars, types and peer ids are matched to ids by
                                    // position. A missing entry falls back to the default display
                                    // name, an empty avatar, type 0 and peer 0.
                                    val recipients = ids.mapIndexed { index, id ->
                                        ChatForwardRecipient(
                                            conversationId = id,
                                            displayName = names.getOrNull(index)?.takeIf { it.isNotBlank() }
                                                ?: resolveUserDisplayName(null, null),
                                            avatarUrl = avatars.getOrNull(index).orEmpty(),
                                            conversationType = types.getOrNull(index) ?: 0,
                                            peerUserId = peerUserIds.getOrNull(index) ?: 0L
                                        )
                                    }
                                    ChatForwardPickResultData(
                                        selectedConversationIds = ids,
                                        selectedConversationNames = recipients.map { recipient -> recipient.displayName },
                                        selectedConversationAvatars = recipients.map { recipient -> recipient.avatarUrl },
                                        recipients = recipients,
                                        shouldExit = intent.getBooleanExtra("result_already_confirmed", false),
                                        shareCompleted = intent.getBooleanExtra("result_share_completed", false),
                                        msgScope = intent.getIntExtra("msg_scope", 0)
                                    )
                                }
                            if (confirmedPick != null) {
                                val conversationIds = confirmedPick.selectedConversationIds
                                    .map { id -> id.trim() }
                                    .filter { id -> id.isNotEmpty() }
                                    .distinct()
                                if (conversationIds.isNotEmpty()) {
                                    val currentMessages = vm.messageList
                                    val replyTarget = vm.replyTarget
                                    // Selected messages take precedence over the reply target, so
                                    // only one of them is forwarded. Each branch clears its state
                                    // first and passes the captured value to the job.
                                    when {
                                        currentMessages.isNotEmpty() -> {
                                            vm.messageList = emptyList()
                                            vm.viewModelScope.launch(
                                                block = ChatMessageCheckJob(
                                                    conversationIds,
                                                    vm,
                                                    currentMessages
                                                )
                                            )
                                        }

                                        replyTarget != null -> {
                                            vm.replyTarget = null
                                            vm.viewModelScope.launch(
                                                block = MessagePrecheckJob(
                                                    conversationIds,
                                                    vm,
                                                    replyTarget
                                                )
                                            )
                                        }
                                    }
                                }
                                // Open the chat of the first picked recipient
                                val pickedConversation = confirmedPick.recipients.firstOrNull() ?: return
                                // This opens only the first recipient's chat, using the scope the
                                // picker returned.
                                ChatDetailNavigator.openChatDetail(
                                    owner.hostActivity,
                                    pickedConversation,
                                    confirmedPick.msgScope
                                )
                                // This return skips the final clear at the end. Either the branch
                                // above already cleared the forwarded state, or there was nothing
                                // to clear.
                                return
                            }
                            // A confirmed result with no usable ids is treated like a cancel.
                            vm.replyTarget = null
                        } else {
                            vm.replyTarget = null
                        }
                        vm.messageList = emptyList()
                    }

                    else -> {
                        vm.replyTarget = null
                        vm.messageList = emptyList()
                    }
                }
            }
        }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // In legacy mode only the status bar padding is applied. Keyboard and panel state are left
        // as they are.
        if (owner.useLegacyInsets) {
            owner.applyStatusBarPadding(insets)
            return insets
        }
        owner.imeBottomInset =
            insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
        val hasInsetsApi = ChatFragment.hasInsetsApi
        if (hasInsetsApi && !owner.isAnyPanelVisible() && !owner.isPanelAnimating && !owner.isEmojiOrMoreMode()) {
            val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
            val kbHeight = owner.keyboardHeightFromInsets(insets, imeVisible || owner.isInputFocusedOnly())
            if (!owner.isImeAnimating) {
                owner.keyboardHeight = kbHeight
                // A height below 80 px is not taken as an open keyboard, so small insets do not
                // switch the input to KEYBOARD mode.
                if (imeVisible && kbHeight >= 80 && !owner.isEmojiOrMoreMode() && !owner.isPanelAnimating) {
                    owner.targetPanelHeight = kbHeight
                    owner.panelOffset = 0
                    owner.inputMode = ChatInputMode.KEYBOARD
                } else if (!imeVisible && !owner.isAnyPanelVisible() && !owner.isEmojiOrMoreMode()) {
                    owner.resetInputModeIfIdle()
                }
            } else if (imeVisible && kbHeight >= 80) {
                // While the IME is animating, keyboardHeight keeps its old value and only the
                // target height follows, capped at maxPanelHeight. For example, kb 900 with max
                // 700 gives 700.
                val maxHeight = owner.maxPanelHeight()
                owner.targetPanelHeight = if (kbHeight > maxHeight) maxHeight else kbHeight
            }
        } else if (hasInsetsApi && (owner.isAnyPanelVisible() || owner.isEmojiOrMoreMode())) {
            // While a panel or emoji/more mode owns the bottom area, the keyboard height is forced
            // to 0.
            owner.keyboardHeight = 0
        } else {
            owner.keyboardHeight = 0
            // panelOffset is reset only when no panel is showing, so an open panel keeps its
            // offset.
            if (!owner.isAnyPanelVisible()) {
                owner.panelOffset = 0
            }
        }
        owner.applyStatusBarPadding(insets)
        val panelBinding = owner.binding as ChatInputAccessor
        // A visibility of 0 is View.VISIBLE.
        val emojiPanelVisible = panelBinding.emojiPanelRoot.visibility == 0
        if (emojiPanelVisible && !owner.isPanelAnimating && !owner.isSwitchingPanel && owner.inputMode == ChatInputMode.EMOJI) {
            val emojiPanel = panelBinding.emojiPanelRoot
            val emojiRoot = panelBinding.emojiPanelRoot
            if (emojiPanel == emojiRoot) {
                owner.setEmojiPanelHeight(owner.defaultPanelHeight(), false)
            } else {
                val safeImeInset = owner.imeBottomInset.coerceAtLeast(0)
                val defaultKeyboardHeight = owner.hostActivity.resources
                    .getDimensionPixelSize(R.dimen.app_chat_emoji_panel_default_height_dimen)
                val targetHeight = owner.targetPanelHeight
                val baseHeight = if (targetHeight in 80..owner.maxPanelHeight()) {
                    targetHeight
                } else {
                    defaultKeyboardHeight
                }
                val adjustedHeight = baseHeight - safeImeInset
                ChatFragment.setPanelHeight(if (adjustedHeight >= 80) adjustedHeight else 80, emojiPanel, false)
            }
            // After the panel is resized, the list is kept pinned to the bottom only if it was
            // already there.
            if (owner.isAtBottom) {
                panelBinding.messageList.post(ChatDetailRunnable(owner, 5))
            }
        }
        // While the IME is animating, bottom padding and the inset callback are skipped.
        if (!owner.isImeAnimating) {
            owner.applyBottomPadding()
            owner.onImeInsetsChanged(insets)
        }
        return insets
    }
}
