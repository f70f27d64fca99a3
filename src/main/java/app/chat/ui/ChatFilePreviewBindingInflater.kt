/*
 * Wraps ChatDocumentPreviewBinding.inflate as a (LayoutInflater) -> binding function object, so it
 * can be passed wherever such a function is expected.
 */
package app.chat.ui

import android.view.LayoutInflater
import app.ui.binding2.ChatDocumentPreviewBinding as ActivityChatFilePreviewBinding

object ChatFilePreviewBindingInflater : Function1<LayoutInflater, ActivityChatFilePreviewBinding> {
    override fun invoke(inflater: LayoutInflater): ActivityChatFilePreviewBinding {
        return ActivityChatFilePreviewBinding.inflate(inflater)
    }
}
