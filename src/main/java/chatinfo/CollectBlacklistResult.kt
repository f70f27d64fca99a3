/*
 * Collects the view model's blacklist results, passing each to ChatInfoFlowCollector with selector
 * 4.
 */
package chatinfo

import com.ixrivel.feature.im.privatespace.ui.chat.PrivateSpaceChatInfoActivity

internal suspend fun CollectBlacklistResult(
    activity: PrivateSpaceChatInfoActivity
) {
    activity.viewModel.blacklistResult.collect(ChatInfoFlowCollector(activity, 4))
}
