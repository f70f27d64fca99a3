package app.privatespace.group

import app.im.group.GroupMuteListViewModel
import kotlinx.coroutines.flow.Flow

/** The list state and the removal results, as the private-space mute list's collectors read them. */
val GroupMuteListViewModel.muteState: Flow<Any?> get() = uiStateFlow
val GroupMuteListViewModel.memberEvents: Flow<Any?> get() = events
