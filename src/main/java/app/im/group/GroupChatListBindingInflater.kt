/*
 * Called as GroupChatListBindingInflater(inflater) through its invoke operator. It inflates the
 * layout without a parent, but it is not a function-type value.
 */
package app.im.group

import android.view.LayoutInflater
import com.ixrivel.feature_im.databinding.ActivityGroupChatListBinding

/**
 * GroupChatListBindingInflater
 *
 * 填充 [ActivityGroupChatListBinding]。
 */
object GroupChatListBindingInflater {
    operator fun invoke(inflater: LayoutInflater): ActivityGroupChatListBinding {
        val binding = ActivityGroupChatListBinding.inflate(inflater)
        return binding
    }
}
