/*
 * Collects the settings activity's finishEvent flow into a SettingsStateCollector built with
 * argument 1.
 */
package app.im.conversationgroup

import com.ixrivel.feature.im.publicspace.home.ConversationGroupSettingsActivity

internal suspend fun collectInfoState(activity: ConversationGroupSettingsActivity) {
    activity.viewModel.finishEvent.collect(SettingsStateCollector(activity, 1))
}
