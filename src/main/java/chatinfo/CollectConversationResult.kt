/*
 * Collects the view model's conversation results, passing each to ChatInfoFlowCollector with
 * selector 5, suspending meanwhile.
 */
package chatinfo

import com.ixrivel.feature.im.privatespace.ui.chat.PrivateSpaceChatInfoActivity

internal suspend fun CollectConversationResult(
    activity: PrivateSpaceChatInfoActivity
) {
    activity.viewModel.conversationResult.collect(ChatInfoFlowCollector(activity, 5))
}
