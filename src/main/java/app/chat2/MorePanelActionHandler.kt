/*
 * Routes more-panel taps to their action. Photo and video open a source sheet, and the audio and
 * video calls fall through to startCall. Two actions only show a toast, and location, contact card
 * and file open through activity launchers. Kind 0 instead keeps scrolling while a panel stays
 * visible.
 */
package app.chat2

import android.content.Intent
import app.base.CoreBottomActionSheetOption
import app.call2.CallMediaType
import app.util3.Router
import com.ixrivel.feature.im.publicspace.chat.forward.ChatForwardPickActivity

/**
 * Bound callback on [ChatFragment]: kind 0 aligns the last message for the aux panel,
 * any other kind handles a click on a more-panel action.
 */
class MorePanelActionHandler(private val kind: Int, private val fragment: ChatFragment) : (Any?) -> Unit {

    /**
     * p must be a Number for kind 0 and a ChatMorePanelActionId otherwise; a wrong type throws
     * ClassCastException.
     */
    override fun invoke(p: Any?) {
        when (kind) {
            // Hands the index from p, the panel-visibility check and a new kind-0 handler to
            // scrollToBottomRepeatedly.
            0 -> fragment.scrollToBottomRepeatedly(
                (p as Number).toInt(),
                { fragment.isPanelVisible() },
                MorePanelActionHandler(0, fragment),
                false,
                false
            )
            else -> onMorePanelActionClick(p as ChatMorePanelActionId)
        }
    }

    private fun onMorePanelActionClick(action: ChatMorePanelActionId) {
        val context = fragment.activity
        // Assigned only by the two call branches; every other branch returns before startCall, so
        // mediaType is always set when the switch ends.
        val mediaType: CallMediaType
        // Branches follow the declaration order of the action ids.
        when (action.ordinal) {
            0 -> {
                // Photo: choose camera or album
                fragment.hideMorePanel()
                val options = listOf(
                    CoreBottomActionSheetOption("camera", context.getString(2131953349), 0),
                    CoreBottomActionSheetOption("album", context.getString(2131952951), 0)
                )
                // The picked option id, "camera" or "album", is passed to onMediaSourcePicked
                // together with 8, while the video branch passes 10.
                fragment.showActionSheet({ id -> fragment.onMediaSourcePicked(8, id) }, options)
                return
            }
            1 -> {
                // Video: choose video camera or album
                fragment.hideMorePanel()
                val options = listOf(
                    CoreBottomActionSheetOption("video_camera", context.getString(2131952425), 0),
                    CoreBottomActionSheetOption("album", context.getString(2131952951), 0)
                )
                fragment.showActionSheet({ id -> fragment.onMediaSourcePicked(10, id) }, options)
                return
            }
            // Like branch 3, this only sets mediaType and leaves the switch so that startCall runs
            // after it.
            2 -> {
                fragment.hideKeyboard()
                fragment.hideMorePanel()
                mediaType = CallMediaType.AUDIO
            }
            3 -> {
                fragment.hideKeyboard()
                fragment.hideMorePanel()
                mediaType = CallMediaType.VIDEO
            }
            4 -> {
                // The toast is shown before hiding, and nothing else happens for this action.
                fragment.showToast(context.getString(2131953318))
                fragment.hideKeyboard()
                fragment.hideMorePanel()
                return
            }
            5 -> {
                fragment.showToast(context.getString(2131953354))
                fragment.hideKeyboard()
                fragment.hideMorePanel()
                return
            }
            6 -> {
                // Location picker
                fragment.hideKeyboard()
                fragment.hideMorePanel()
                // Router builds the intent for this path with the current message scope, and
                // locationLauncher launches it.
                val intent = Router.buildIntent(
                    context,
                    "/im/pick_location",
                    mapOf<String, Any>("msgScope" to fragment.messageScope)
                )
                fragment.locationLauncher.launch(intent)
                return
            }
            7 -> {
                // Contact card picker for the current conversation
                val viewModel = fragment.viewModel
                val conversationId = viewModel.currentConversationId().trim()
                // A blank conversation id aborts silently before any intent is built.
                if (conversationId.isEmpty()) return
                // The name falls back from chat title to peer nickname to the conversation id;
                // e.g. a blank title and nickname "Ann" gives "Ann", and both blank gives the id.
                val recipientName = viewModel.chatTitle.value.trim().ifEmpty { viewModel.peerNickname.trim() }
                val targetRecipientName = if (recipientName.isEmpty()) conversationId else recipientName
                val targetRecipientAvatar = viewModel.peerAvatar.value
                val msgScope = fragment.messageScope
                val intent = Intent(context, ChatForwardPickActivity::class.java)
                intent.putExtra("chat_forward_pick_mode", "pick_contact_card")
                intent.putExtra("confirm_kind", "contact_card")
                intent.putExtra("target_conversation_id", conversationId)
                intent.putExtra("target_recipient_name", targetRecipientName)
                intent.putExtra("target_recipient_avatar", targetRecipientAvatar)
                intent.putExtra("msg_scope", msgScope)
                fragment.contactLauncher.launch(intent)
                return
            }
            8 -> {
                // File picker
                fragment.hideKeyboard()
                fragment.hideMorePanel()
                fragment.pickLauncher.launch(arrayOf("*/*"))
                return
            }
            else -> return
        }
        // Reached only from branches 2 and 3.
        fragment.startCall(mediaType)
    }
}
