/*
 * Wraps the generated binding's inflate function in a singleton that callers can pass anywhere a
 * (LayoutInflater) -> binding function is expected. Invoking it inflates a fresh
 * ActivityConversationGroupSettingsBinding.
 */
package app.im.conversationgroup

import android.view.LayoutInflater
import com.ixrivel.feature_im.databinding.ActivityConversationGroupSettingsBinding

internal object ConversationGroupSettingsBindingFactory : (LayoutInflater) -> ActivityConversationGroupSettingsBinding {
    override fun invoke(inflater: LayoutInflater) = BINDING_INFLATER(inflater)

    val BINDING_INFLATER: (LayoutInflater) -> ActivityConversationGroupSettingsBinding =
        ActivityConversationGroupSettingsBinding::inflate
}
