package app.im.conversationgroup

import android.view.LayoutInflater
import com.ixrivel.feature_im.databinding.ActivityConversationGroupSettingsBinding

internal object ConversationGroupSettingsBindingFactory {
    /**
     * Generated inflate reference, passed wherever a LayoutInflater-to-binding function is
     * expected.
     */
    val BINDING_INFLATER: (LayoutInflater) -> ActivityConversationGroupSettingsBinding =
        ActivityConversationGroupSettingsBinding::inflate
}
