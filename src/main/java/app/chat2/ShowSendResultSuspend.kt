package app.chat2

import app.im.sticker.Added
import app.im.sticker.AlreadyExists
import com.ixrivel.feature.im.shared.model.ChatMessage
import app.chat2.ToastTipController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ChatFragment.showSendResult(message: ChatMessage) {
    val status = withContext(Dispatchers.IO) {
        resolveImage(message)
    }
    // Every outcome produces a toast; anything but Added or AlreadyExists counts as failed.
    val text = when (status) {
        Added.INSTANCE -> {
            activity.getString(R.string.chat_input_editor_favorite_added)
        }

        AlreadyExists.INSTANCE -> {
            activity.getString(R.string.chat_input_editor_favorite_exists)
        }

        else -> {
            activity.getString(R.string.chat_input_editor_favorite_failed)
        }
    }
    // The toast and the panel switch run in the caller's context once the IO work returns.
    ToastTipController.show(toaster, text)
    // Panels stay open on Failed so the user can try again.
    if (status == Added.INSTANCE || status == AlreadyExists.INSTANCE) {
        switchPanel(PanelMode.NONE, true)
    }
}
