/*
 * Inflates the chat-history search screen's binding from a LayoutInflater alone, with no parent.
 */
package app.privatespace.chat

import android.view.LayoutInflater
import com.ixrivel.feature_im.databinding.ActivityPrivateSpaceChatHistorySearchBinding

/**
 * 聊天记录搜索页的布局绑定。
 */
object ChatHistorySearchInflater {

    val INFLATER: (LayoutInflater) -> ActivityPrivateSpaceChatHistorySearchBinding = {
        inflater -> ActivityPrivateSpaceChatHistorySearchBinding.inflate(inflater)
    }
}
