/*
 * Outcomes of loading a friend's profile, following them or adding them as a friend, each reported
 * as a success or a failure carrying a nullable message.
 */
package com.ixrivel.feature.user.model

import com.ixrivel.core.model.UserInfo

sealed class FriendUserProfileUiEvent {
    /**
     * The only success that carries data, the loaded UserInfo.
     */
    data class ProfileLoaded(val profile: UserInfo) : FriendUserProfileUiEvent()
    data class ProfileFailed(val message: String?) : FriendUserProfileUiEvent()
    data object FollowSuccess : FriendUserProfileUiEvent()
    data class FollowFailed(val message: String?) : FriendUserProfileUiEvent()
    data object AddFriendSuccess : FriendUserProfileUiEvent()
    data class AddFriendFailed(val message: String?) : FriendUserProfileUiEvent()
}
