/*
 * Collects the settings activity's uiState into a SettingsStateCollector built with argument 0.
 */
package app.im.conversationgroup

import com.ixrivel.feature.im.publicspace.home.ConversationGroupSettingsActivity

internal suspend fun collectSettingsState(activity: ConversationGroupSettingsActivity) {
    activity.viewModel.uiState.collect(SettingsStateCollector(activity, 0))
}
