package app.im.group

import com.ixrivel.feature.im.data.dto.SocialGroupMemberData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The muted members of the list state, as the private-space mute list reads them. */
@Suppress("UNCHECKED_CAST")
val GroupMuteListViewModel.members: Flow<List<SocialGroupMemberData>>
    get() = uiStateFlow.map { (it as GroupMuteListUiState).members as List<SocialGroupMemberData> }

val GroupMuteListViewModel.isEmpty: Flow<Boolean> get() = members.map { it.isEmpty() }
