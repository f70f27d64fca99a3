package app.im.group

import com.ixrivel.feature.im.data.dto.SocialGroupData

/**
 * Group chat list screen state: the groups shown and whether a load finished or failed.
 */
data class GroupChatListUiState(
    val groups: List<SocialGroupData>,
    val dataLoaded: Boolean,
    val loadFailed: Boolean,
)
