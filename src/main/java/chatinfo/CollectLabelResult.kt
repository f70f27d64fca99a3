/*
 * Collects the view model's label results, passing each to ChatInfoFlowCollector with selector 6.
 */
package chatinfo

import com.ixrivel.feature.im.privatespace.ui.chat.PrivateSpaceChatInfoActivity

internal suspend fun CollectLabelResult(
    activity: PrivateSpaceChatInfoActivity
) {
    activity.viewModel.labelResult.collect(ChatInfoFlowCollector(activity, 6))
}
