/*
 * Drives a friend profile screen: it loads a profile filtered for the signed-in viewer, follows
 * the user and sends friend requests. Results go out as one-shot UI events, while the latest
 * profile is held in a state flow. Every load goes through loadProfileInternal, which syncs the
 * user into the friend repository before publishing it, and a successful follow re-runs that load
 * silently. The group fields must be set before sendFriendRequest, since they pick the request
 * endpoint and the error text.
 */
package com.ixrivel.feature.user.model

import android.content.Context
import badge.ApplyBadgeRefreshNotifier
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.core.model.UserInfo
import feed.discover.spirit.FollowStateHolder
import friend.sync.FriendSyncRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import app.profile.UserProfileRepository
import app.profile.UserSocialRepository
import app.util3.AuthSession

class FriendUserProfileViewModel(
    private val appContext: Context,
    private val userProfileRepository: UserProfileRepository,
    private val userSocialRepository: UserSocialRepository,
    private val friendRelationshipRepository: FriendSyncRepository,
    private val applyBadgeRefreshNotifier: ApplyBadgeRefreshNotifier,
) : BaseViewModel() {

    /**
     * The extra buffer lets non-suspending tryEmit calls, as in the input guards, succeed while
     * collectors lag by up to four events.
     */
    private val _events = MutableSharedFlow<FriendUserProfileUiEvent>(extraBufferCapacity = 4)
    val events: SharedFlow<FriendUserProfileUiEvent> = _events.asSharedFlow()

    /**
     * Stays null until the first load that returns a user with a positive id.
     */
    private val _profile = MutableStateFlow<UserInfo?>(null)
    val profile: StateFlow<UserInfo?> = _profile.asStateFlow()

    /**
     * Only when this is true and fromGroupId is positive does a friend request use the group
     * endpoint and the fixed group error text.
     */
    var fromGroupChat: Boolean = false
    var fromGroupId: Long = 0L
    var fromAddFriendFlow: Boolean = false

    /** 私聊标题使用的展示名（不传备注） */
    suspend fun resolveChatDisplayName(targetUserId: Long, profileNickname: String?): String =
        friendRelationshipRepository.resolveDisplayName(
            userId = targetUserId,
            fallbackName = profileNickname,
            socialNickname = null,
        )

    /**
     * Unlike the chat title, this passes the profile's remark as the social nickname, so the
     * result can differ from resolveChatDisplayName.
     */
    suspend fun resolveProfileDisplayName(profile: UserInfo): String =
        friendRelationshipRepository.resolveDisplayName(
            userId = profile.userId,
            fallbackName = profile.nickname,
            socialNickname = profile.remark,
        )

    /**
     * A failed load emits ProfileFailed.
     */
    fun loadProfile(targetUserId: Long) {
        launch(showLoading = false) {
            loadProfileInternal(targetUserId, emitLoadingFailure = true)
        }
    }

    /**
     * Silent variant: only a success emits an event, and failures leave the current profile
     * unchanged.
     */
    fun refreshProfile(targetUserId: Long) {
        launch(showLoading = false) {
            loadProfileInternal(targetUserId, emitLoadingFailure = false)
        }
    }

    /**
     * Checks run in order: target id, then viewer id, then the fetch. For example, a targetUserId
     * of 0 returns before any repository call.
     */
    private suspend fun loadProfileInternal(targetUserId: Long, emitLoadingFailure: Boolean) {
        if (targetUserId <= 0) {
            if (emitLoadingFailure) {
                _events.emit(FriendUserProfileUiEvent.ProfileFailed(appContext.getString(2131955516)))
            }
            return
        }
        val viewerId = AuthSession.getUserId()
        if (viewerId <= 0L) {
            if (emitLoadingFailure) {
                _events.emit(FriendUserProfileUiEvent.ProfileFailed(appContext.getString(2131955516)))
            }
            return
        }
        when (val result = userProfileRepository.getFilteredProfile(targetUserId, viewerId)) {
            is Resource.Success -> {
                val user = result.data
                // A Success with no data or a non-positive id is treated like an error.
                if (user == null || user.userId <= 0L) {
                    if (emitLoadingFailure) {
                        _events.emit(FriendUserProfileUiEvent.ProfileFailed(appContext.getString(2131955516)))
                    }
                } else {
                    // Synced before publishing, so collectors reacting to ProfileLoaded see the
                    // friend repository already updated.
                    friendRelationshipRepository.syncUserInfo(user)
                    _profile.value = user
                    _events.emit(FriendUserProfileUiEvent.ProfileLoaded(user))
                }
            }
            is Resource.Error -> {
                if (emitLoadingFailure) {
                    _events.emit(
                        FriendUserProfileUiEvent.ProfileFailed(
                            result.msg ?: appContext.getString(2131955516),
                        ),
                    )
                }
            }
            else -> Unit
        }
    }

    /**
     * Invalid ids fail synchronously through tryEmit, because no coroutine is running yet.
     */
    fun followUser(targetUserId: Long) {
        if (targetUserId <= 0L) {
            _events.tryEmit(FriendUserProfileUiEvent.FollowFailed(appContext.getString(2131955512)))
            return
        }
        launch(showLoading = true) {
            when (val result = userSocialRepository.followUser(targetUserId)) {
                is Resource.Success -> {
                    // Optimistic update; if no profile has loaded, it stays null.
                    _profile.value = _profile.value?.copy(isFollowed = true)
                    FollowStateHolder.emitFollowed(targetUserId)
                    _events.emit(FriendUserProfileUiEvent.FollowSuccess)
                    // Silent reload replaces the local flag with server state. If it fails, the
                    // optimistic value stays.
                    loadProfileInternal(targetUserId, emitLoadingFailure = false)
                }
                is Resource.Error -> {
                    _events.emit(
                        FriendUserProfileUiEvent.FollowFailed(
                            result.msg ?: appContext.getString(2131955512),
                        ),
                    )
                }
                else -> Unit
            }
        }
    }

    fun sendFriendRequest(targetUserId: Long, message: String? = null) {
        if (targetUserId <= 0L) {
            _events.tryEmit(FriendUserProfileUiEvent.AddFriendFailed(appContext.getString(2131955491)))
            return
        }
        launch(showLoading = true) {
            // Blank input becomes null, so "  " is sent as no message.
            val applyMessage = message?.trim()?.takeIf { it.isNotEmpty() }
            val result = if (fromGroupChat && fromGroupId > 0) {
                userSocialRepository.sendFriendRequestFromGroup(
                    groupId = fromGroupId,
                    userId = targetUserId,
                    message = applyMessage,
                )
            } else {
                userSocialRepository.sendFriendRequest(targetUserId, applyMessage)
            }
            when (result) {
                is Resource.Success -> {
                    // 触发申请角标刷新
                    applyBadgeRefreshNotifier.notifier.tryEmit(Unit)
                    _events.emit(FriendUserProfileUiEvent.AddFriendSuccess)
                }
                is Resource.Error -> {
                    _events.emit(
                        FriendUserProfileUiEvent.AddFriendFailed(
                            resolveAddFriendErrorMessage(result.msg),
                        ),
                    )
                }
                else -> Unit
            }
        }
    }

    /**
     * In a group context the server message is ignored in favour of a fixed string. Otherwise the
     * trimmed server text is used, falling back to a default when it is null or blank.
     */
    private fun resolveAddFriendErrorMessage(serverMessage: String?): String {
        if (fromGroupChat && fromGroupId > 0L) {
            return appContext.getString(2131955492)
        }
        return serverMessage?.trim()?.takeIf { it.isNotEmpty() }
            ?: appContext.getString(2131955491)
    }
}
