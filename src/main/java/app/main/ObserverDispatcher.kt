/*
 * Routes values collected from Kotlin flows to one screen or view model, held as an untyped
 * target, and applies each value to that target's views or state. A single integer kind, fixed at
 * construction, decides both what type each value is cast to and what type the target is cast to,
 * so a kind paired with the wrong flow or target fails with a ClassCastException. emit switches on
 * kind and handles most cases inline. Kinds that share a value type go through onIntEvent,
 * onLocationChanged, onFriendsLoaded or onSaveResult, which switch on kind a second time to pick
 * the target.
 */
package app.main

import app.privatespace.album.AlbumDetailUiState
import android.app.Activity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import app.chat.ui.AudioPreviewState
import app.feed.city.FeedCitySwitchUiState
import com.ixrivel.app.MainActivity
import com.ixrivel.app.R
import com.ixrivel.feature.feed.data.notification.comment.FeedReceivedCommentItem
import com.ixrivel.feature.feed.data.notification.like.FeedReceivedLikeItem
import com.ixrivel.feature.feed.ui.FeedDiscoverFragment
import com.ixrivel.feature.feed.ui.discover.FeedDiscoverSpiritListActivity
import com.ixrivel.feature.feed.ui.discover.city.FeedDiscoverCitySwitchActivity
import com.ixrivel.feature.feed.ui.discover.video.FeedDiscoverLocalVideoFragment
import com.ixrivel.feature.feed.ui.notification.comment.FeedReceivedCommentsActivity
import com.ixrivel.feature.feed.ui.notification.follower.FeedNewFollowersActivity
import com.ixrivel.feature.feed.ui.notification.like.FeedReceivedLikesActivity
import com.ixrivel.feature.im.data.dto.SocialFriendData
import com.ixrivel.feature.im.data.dto.displayName
import com.ixrivel.feature.im.model.CreateGroupChatFriendItem
import com.ixrivel.feature.im.model.ChatHistorySearchItem
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceMessageNotificationMode
import com.ixrivel.feature.im.privatespace.ui.album.PrivateSpaceAlbumDetailActivity
import com.ixrivel.feature.im.privatespace.ui.auth.PrivateSpaceOnboardActivity
import com.ixrivel.feature.im.privatespace.ui.chat.PrivateSpaceChatHistorySearchActivity
import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupAnnouncementActivity
import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupAnnouncementEditActivity
import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupMembersActivity
import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupMyNickActivity
import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupProfileActivity
import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupQrCodeActivity
import com.ixrivel.feature.im.privatespace.ui.main.PrivateSpaceMainActivity
import com.ixrivel.feature.im.privatespace.ui.settings.PrivateSpaceAutoLockActivity
import com.ixrivel.feature.im.privatespace.ui.settings.PrivateSpaceMessageNotificationActivity
import com.ixrivel.feature.im.privatespace.ui.settings.PrivateSpaceSettingsTextEditActivity
import com.ixrivel.feature.im.publicspace.chat.ChatAudioPreviewActivity
import app.feed.comment.FeedReceivedCommentsUiState
import common.ImageLoader
import app.location2.ToastHelper
import app.im.group.GroupQrCodeUiState
import feed.discover.spirit.FeedDiscoverLocationState
import feed.discover.spirit.FeedDiscoverSpiritListUiState
import feed.discover.spirit.FeedType
import feed.discover.spirit.SpiritRankCategory
import app.peldavan.FeedNewFollowersUiState
import app.privatespace.group.GroupMembersUiState
import app.privatespace.group.GroupNoticeUiState
import app.privatespace.group.GroupState
import app.location2.LocationHelper
import app.privatespace.group.PrivateSpaceGroupViewModel
import app.privatespace.group.PrivateSpaceInviteViewModel
import app.privatespace.group.copy
import app.privatespace.group.PrivateSpaceGroupMembersViewModel
import im.privatespace.contact.GroupNameEditViewModel
import app.im.support.ImActionResult
import app.im.support.ResourceUtilsKt
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.feed.like.FeedReceivedLikesUiState
import app.feed.moments.FeedMomentCommentSyncEvent
import feed.moments.ui.CommentSheetController
import app.privatespace.auth.OnboardUiState
import privatespace.PrivateSpaceViewModel3 as PrivateSpaceContactsViewModel
import privatespace.PrivateSpaceViewModel2 as PrivateSpaceConversationsViewModel
import privatespace.PrivateSpaceViewModel3 as PrivateSpaceViewModel
import app.util3.CommonUtils
import views.ViewHelper

/**
 * Flow collector that hands every collected value to the screen or view model [target],
 * using [kind] to pick the handler.
 */
class ObserverDispatcher(val kind: Int, val target: Any) :
    FlowCollector<Any?> {
    /**
     * Each call handles one emitted value on the collecting coroutine, and nothing is kept between
     * calls except what is written back into the target. The unchecked casts to typed lists and to
     * Pair are not verified at runtime, so an element of the wrong type only fails later, when an
     * adapter or a lambda reads it.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Any kind outside 0 to 28 falls to the else branch and is treated as an audio preview
        // state.
        when (kind) {
            // Casting through Number accepts any numeric flow, so a Long 3L and an Int 3 both
            // arrive as 3.
            0 -> onIntEvent(
                (value as Number).toInt(),
            )
            // Kinds 1 and 4 both take a location state and are told apart again inside
            // onLocationChanged.
            1 -> onLocationChanged(
                value as FeedDiscoverLocationState,
            )
            2 -> {
                val state = value as FeedDiscoverSpiritListUiState
                val activity = target as FeedDiscoverSpiritListActivity
                with(activity) {
                    // The pull-to-refresh spinner tracks isPullRefreshing on every emission,
                    // before any list work.
                    binding.refreshLayout.isRefreshing = state.isPullRefreshing
                    // Replace the categories when the list changed, otherwise only redraw the old and new selection
                    val newList = state.categories
                    // An empty category list leaves the adapter untouched, so a state with no
                    // categories keeps whatever was shown before.
                    if (newList.isNotEmpty()) {
                        val adapter = categoryAdapter
                        val oldList = adapter.categories
                        val oldSelected = adapter.selectedValue
                        val newSelected = state.selectedCategoryId
                        // The lists are compared by equals, element by element, so an equal list
                        // emitted again counts as unchanged.
                        val listChanged = oldList != newList

                        // oldList is the adapter's own categories list, so it is cleared and
                        // refilled in place rather than replaced.
                        if (listChanged) {
                            oldList.clear()
                            oldList.addAll(newList)
                            adapter.selectedValue = newSelected
                            adapter.notifyDataSetChanged()
                        } else if (oldSelected != newSelected) {
                            // For example, if the old selected id sits at index 2 and the new one
                            // at index 5, only rows 2 and 5 are redrawn. An id that is missing
                            // from the list gives -1 and is skipped, and a repeated index is not
                            // notified twice.
                            adapter.selectedValue = newSelected
                            val oldIdx = oldList.indexOfFirst { (it as SpiritRankCategory).categoryId == oldSelected }
                            val newIdx = oldList.indexOfFirst { (it as SpiritRankCategory).categoryId == newSelected }
                            if (oldIdx >= 0) adapter.notifyItemChanged(oldIdx)
                            if (newIdx >= 0 && newIdx != oldIdx) adapter.notifyItemChanged(newIdx)
                        }
                    }
                    applyLayoutMode(state.layoutMode)
                    bindSpiritList(state)
                    // The empty view appears only after the first screen has settled and nothing
                    // is loading or refreshing, so an empty list seen mid-load does not flash the
                    // empty state.
                    val showEmpty =
                        state.firstScreenSettled &&
                            !state.loading &&
                            !state.isPullRefreshing &&
                            state.items.isEmpty()
                    CommonUtils.updateEmptyState(
                        emptyBinding,
                        binding.rvSpiritList,
                        showEmpty,
                    )
                    // The refresh layout is hidden whenever the empty view is shown, so the two
                    // never appear together.
                    binding.refreshLayout.visibility =
                        if (showEmpty) View.GONE else View.VISIBLE
                    if (state.loading) {
                        showLoading()
                    } else {
                        hideLoading()
                    }
                }
            }
            // Kind 3 hands the whole city switch state to the activity's render method.
            3 -> (target as FeedDiscoverCitySwitchActivity).render(value as FeedCitySwitchUiState)
            4 -> onLocationChanged(value as FeedDiscoverLocationState)
            5 -> {
                // Kind 5 applies a comment sync event to the comments already held by the comment
                // sheet controller.
                val event = value as FeedMomentCommentSyncEvent
                val controller = target as CommentSheetController
                // Only pure like updates are applied here: events that delete a comment or change
                // its reply count are ignored by this branch.
                if (!event.deleted && event.replyCountDelta == 0) {
                    val index = controller.comments.indexOfFirst { it.commentId == event.commentId }
                    if (index >= 0) {
                        val comment = controller.comments[index]
                        // A null liked flag or like count in the event keeps the comment's current
                        // value. For example, liked=true with likeCount=null sets liked and leaves
                        // the count unchanged.
                        val resolvedLiked = event.liked ?: comment.liked
                        val resolvedLikeCount = event.likeCount ?: comment.likeCount
                        controller.comments[index] =
                            comment.copy(
                                likeCount = resolvedLikeCount,
                                liked = resolvedLiked,
                            )
                        // The list entry is replaced with a copy before the controller is asked to
                        // redraw. A comment id that is not in the list changes nothing.
                        controller.invalidate(false)
                    }
                }
            }
            6 -> {
                val state = value as FeedReceivedCommentsUiState
                val activity = target as FeedReceivedCommentsActivity
                // The adapter gets a fresh mutable copy of the state's list, so later changes
                // inside the adapter do not touch the state.
                activity.adapter.setNewInstance(state.list.toMutableList() as MutableList<FeedReceivedCommentItem>)
                // The empty state needs both a settled first screen and an empty list, so it stays
                // hidden during the initial load.
                activity.applyEmptyState(state.firstScreenSettled && state.list.isEmpty())
                activity.binding.refreshLayout.isRefreshing = state.isPullRefreshing
                // Load-more status is updated only once there is a settled, non-empty list. With
                // hasMore false the footer is ended through ViewHelper; otherwise the current page
                // is marked complete.
                if (state.firstScreenSettled && state.list.isNotEmpty()) {
                    if (!state.hasMore) {
                        ViewHelper.finishLoadMore(activity.binding.rvList, activity.adapter.loadMoreModule)
                    } else {
                        activity.adapter.loadMoreModule.loadMoreComplete()
                    }
                }
                // Checked after the completion step, so a failed page leaves the footer in its
                // failed state.
                if (state.loadMoreFailed) activity.adapter.loadMoreModule.loadMoreFail()
                val message = state.errorToast
                if (message != null) ToastHelper.show(activity, message)
                // The toast and the load-more failure are one-shot. After they are shown they are
                // cleared in the view model's state, so the following emission does not show them
                // again.
                if (message != null || state.loadMoreFailed) {
                    // The state is rebuilt from its constructor, keeping the list, settle flag,
                    // hasMore and refresh flag, and passing false and null in the last two
                    // positions.
                    activity.viewModel._uiState.update { FeedReceivedCommentsUiState(it.list, it.firstScreenSettled, it.hasMore, it.isPullRefreshing, false, null) }
                }
            }
            // Kind 7 follows the same steps as kind 6 for the new followers screen, but clears the
            // one-shot fields with copy on uiState.
            7 -> {
                val state = value as FeedNewFollowersUiState
                val activity = target as FeedNewFollowersActivity
                activity.adapter.setNewInstance(state.list.toMutableList())
                activity.applyEmptyState(state.firstScreenSettled && state.list.isEmpty())
                activity.binding.refreshLayout.isRefreshing = state.isPullRefreshing
                if (state.firstScreenSettled && state.list.isNotEmpty()) {
                    if (!state.hasMore) {
                        ViewHelper.finishLoadMore(activity.binding.rvList, activity.adapter.loadMoreModule)
                    } else {
                        activity.adapter.loadMoreModule.loadMoreComplete()
                    }
                }
                if (state.loadMoreFailed) activity.adapter.loadMoreModule.loadMoreFail()
                val message = state.errorToast
                if (message != null) ToastHelper.show(activity, message)
                if (message != null || state.loadMoreFailed) {
                    activity.viewModel.uiState.update { it.copy(loadMoreFailed = false, errorToast = null) }
                }
            }
            // Kind 8 follows the same steps for received likes, clearing the one-shot fields on
            // the view model's stateHolder.
            8 -> {
                val state = value as FeedReceivedLikesUiState
                val activity = target as FeedReceivedLikesActivity
                activity.adapter.setNewInstance(state.list.toMutableList() as MutableList<FeedReceivedLikeItem>)
                activity.applyEmptyState(state.firstScreenSettled && state.list.isEmpty())
                activity.binding.refreshLayout.isRefreshing = state.isPullRefreshing
                if (state.firstScreenSettled && state.list.isNotEmpty()) {
                    if (!state.hasMore) {
                        ViewHelper.finishLoadMore(activity.binding.rvList, activity.adapter.loadMoreModule)
                    } else {
                        activity.adapter.loadMoreModule.loadMoreComplete()
                    }
                }
                if (state.loadMoreFailed) activity.adapter.loadMoreModule.loadMoreFail()
                val message = state.errorToast
                if (message != null) ToastHelper.show(activity, message)
                if (message != null || state.loadMoreFailed) {
                    activity.viewModel.stateHolder.update { it.copy(loadMoreFailed = false, errorToast = null) }
                }
            }
            // Kind 9 passes the album detail state straight to the activity's renderState.
            9 -> (target as PrivateSpaceAlbumDetailActivity).renderState(value as AlbumDetailUiState)
            // Both the agreement view and the open button follow the single agreementAccepted
            // flag.
            10 -> (target as PrivateSpaceOnboardActivity).let {
                val agreed = (value as OnboardUiState).agreementAccepted
                it.updateAgreementUi(agreed)
                it.updateOpenButton(agreed)
            }
            // Kinds 11 and 21 both deliver a list and are told apart again in onFriendsLoaded.
            11 -> onFriendsLoaded(value as List<Any?>)
            12 -> {
                val search = value as String
                target as GroupNameEditViewModel
                // The query is stored in state before the search runs, so the state already holds
                // the text being searched for.
                target.state.update { it.copy(query = search) }
                target.searchCandidates(search)
            }
            13 -> {
                val state = value as GroupNoticeUiState
                val activity = target as PrivateSpaceGroupAnnouncementActivity
                // canEdit is stored on the activity first because the toolbar action's visibility
                // is read back from that field.
                activity.canEdit = state.canEdit
                activity.binding.layoutToolbar.tvEndAction.visibility =
                    if (activity.canEdit) View.VISIBLE else View.GONE
                activity.binding.layoutPublisher.visibility = View.VISIBLE
                activity.binding.viewPublisherDivider.visibility = View.VISIBLE
                val notice = state.announcement
                // A notice that is only whitespace counts as empty: it shows the placeholder
                // string in the tertiary text color, and a real notice is shown in white.
                val hasNotice = notice.isNotBlank()
                activity.binding.tvAnnouncement.text =
                    if (hasNotice) notice else activity.getString(R.string.private_space_group_announcement_empty)
                activity.binding.tvAnnouncement.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        if (hasNotice) android.R.color.white else R.color.text_tertiary,
                    ),
                )
                activity.bindGroupInfo(
                    state.publisherName,
                    state.publisherAvatar,
                    state.updateTime,
                )
            }
            14 -> {
                // Kind 14 is the result of saving a group announcement.
                val result = value as ImActionResult
                if (result.success) {
                    target as PrivateSpaceGroupAnnouncementEditActivity
                    // On success the activity finishes with the edited text, trimmed; a null text
                    // becomes an empty string.
                    target.finishWithAnnouncement(
                        target.binding.content.text
                            ?.toString()
                            .orEmpty()
                            .trim(),
                    )
                } else {
                    target as PrivateSpaceGroupAnnouncementEditActivity
                    // On failure the result's own message is shown when messageOrDefault provides
                    // one, otherwise the generic save-failed string.
                    ToastHelper.show(
                        target,
                        ResourceUtilsKt.messageOrDefault(
                            result,
                            target.getString(R.string.private_space_group_announcement_save_failed),
                        ),
                    )
                }
            }
            15 -> {
                // The first boolean of the pair is written to muted and the second to pinned in
                // the invite view model's state.
                val (showMemberGrid, showManagerGrid) = value as Pair<Boolean, Boolean>
                target as PrivateSpaceInviteViewModel
                target.mutableUiState.update {
                    it.copy(
                        muted = showMemberGrid,
                        pinned = showManagerGrid,
                    )
                }
            }
            16 -> {
                val state = value as GroupMembersUiState
                val activity = target as PrivateSpaceGroupMembersActivity
                ViewHelper.setToolbarTitle(
                    activity.binding.media,
                    activity.getString(R.string.private_space_group_members_title, state.memberCount),
                )
                // With no admins, both the admin title and the admin grid are hidden.
                val hasAdmins = state.adminMembers.isNotEmpty()
                activity.binding.tvAdminTitle.visibility = if (hasAdmins) View.VISIBLE else View.GONE
                activity.binding.listView.visibility = if (hasAdmins) View.VISIBLE else View.GONE
                // Admin rows are submitted with both flags false. The two trailing flags are given
                // the invite and remove visibility only for the regular member list.
                activity.adminAdapter.submitMembers(
                    state.adminMembers,
                    false,
                    false,
                )
                activity.memberAdapter.submitMembers(
                    state.regularMembers,
                    state.showInviteAction,
                    state.showRemoveAction,
                )
                // Grid heights are computed after both submissions, so they use the item counts
                // from this state.
                activity.updateGridHeight(activity.binding.listView, activity.adminAdapter.items.size)
                activity.updateGridHeight(activity.binding.secondListView, activity.memberAdapter.items.size)
                // When loading failed, a toast shows the members-empty string. The lists above are
                // still rendered from whatever the state holds.
                if (state.loadFailed) {
                    ToastHelper.show(activity, activity.getString(R.string.private_space_group_members_empty))
                }
            }
            // Kind 17 reaches onIntEvent, which reloads the group only for positive values.
            17 -> onIntEvent((value as Number).toInt())
            18 -> onSaveResult(value as Boolean)
            19 -> {
                val state = value as GroupState
                val activity = target as PrivateSpaceGroupProfileActivity
                // Edit rights come from whether the current user is an admin, and the same flag
                // drives applyEditVisibility at the end of this branch.
                activity.canEdit = state.isCurrentUserAdmin
                activity.binding.tvGroupName.text =
                    state.groupName.ifBlank { activity.getString(R.string.private_space_group_default_name) }
                activity.binding.tvGroupIntroduction.text =
                    state.groupSignature.ifBlank { activity.getString(R.string.private_space_group_notice_empty) }
                // A blank avatar URL sets the default drawable directly. Otherwise ImageLoader
                // gets that same drawable as both its placeholder and its error image.
                if (state.groupAvatar.isNotBlank()) {
                    ImageLoader.load(
                        activity,
                        state.groupAvatar,
                        activity.binding.ivGroupAvatar,
                        R.drawable.private_space_group_default_avatar,
                        R.drawable.private_space_group_default_avatar,
                    )
                } else {
                    activity.binding.ivGroupAvatar.setImageResource(R.drawable.private_space_group_default_avatar)
                }
                activity.applyEditVisibility(state.isCurrentUserAdmin)
            }
            // Inside with, groupName, groupAvatar, qrPayload and expireTime are all read from the
            // QR code state.
            20 -> with(value as GroupQrCodeUiState) {
                val activity = target as PrivateSpaceGroupQrCodeActivity
                activity.binding.tvGroupName.text =
                    groupName.ifBlank { activity.getString(R.string.private_space_group_default_name) }
                activity.bindGroupAvatar(groupAvatar)
                activity.renderQrCode(qrPayload)
                activity.bindExpire(expireTime)
            }
            21 -> onFriendsLoaded(value as List<Any?>)
            // Kinds 22 to 26 all carry an integer that onIntEvent routes to a different target for
            // each kind.
            22 -> onIntEvent((value as Number).toInt())
            23 -> onIntEvent((value as Number).toInt())
            24 -> onIntEvent((value as Number).toInt())
            25 -> onIntEvent((value as Number).toInt())
            26 -> onIntEvent((value as Number).toInt())
            // Kind 27 renders the chosen message notification mode.
            27 -> {
                target as PrivateSpaceMessageNotificationActivity
                target.renderSelection(value as PrivateSpaceMessageNotificationMode)
            }
            // Kinds 18 and 28 both carry a save result and are told apart in onSaveResult.
            28 -> onSaveResult(value as Boolean)
            else -> {
                // The audio preview updates the file labels, the download progress and the player,
                // all from one state.
                val previewState = value as AudioPreviewState
                val activity = target as ChatAudioPreviewActivity
                activity.binding.tvFileName.text = previewState.fileName
                activity.binding.tvFileSize.text = previewState.fileSize
                activity.binding.tvFileSize.visibility =
                    if (previewState.fileSize.isNotBlank()) View.VISIBLE else View.GONE
                val progress = previewState.progress
                // Progress is shown only while a progress value exists and the file is not yet
                // downloaded. For example, progress 40 with downloaded false shows the bar at 40,
                // while a null progress or a finished download hides both progress views.
                val ready = progress != null && !previewState.downloaded
                activity.binding.progressDownload.visibility = if (ready) View.VISIBLE else View.GONE
                activity.binding.tvDownloadStatus.visibility = if (ready) View.VISIBLE else View.GONE
                if (ready) {
                    // ready already ensures progress is not null here, so the zero fallback is
                    // never reached.
                    val percent = progress ?: 0
                    activity.binding.progressDownload.progress = percent
                    activity.binding.tvDownloadStatus.text = activity.getString(R.string.audio_download_progress, percent)
                }
                // Play controls stay disabled and the player hidden until the download finishes.
                activity.binding.btnToggle.isEnabled = previewState.downloaded
                activity.binding.layoutPlayer.visibility = if (previewState.downloaded) View.VISIBLE else View.GONE
                // The player is rebound only when the file is downloaded and its URI differs from
                // the one already bound, so repeated states with the same URI do not restart
                // playback.
                previewState.playUri?.takeIf { previewState.downloaded }?.let { url ->
                    if (url != activity.boundPlayUri) {
                        activity.bindPlayer(url)
                    }
                }
            }
        }
    }

    /**
     * Turns a loaded list into adapter content for kind 11, or into selectable friend items for
     * kind 21.
     */
    fun onFriendsLoaded(list: List<Any?>) {
        when (kind) {
            // The search results are copied into a new mutable list before the adapter takes them.
            11 -> {
                target as PrivateSpaceChatHistorySearchActivity
                target.adapter.setNewInstance(
                    list.toMutableList() as MutableList<ChatHistorySearchItem>,
                )
            }
            else -> {
                // Friend items are rebuilt from the current view model state, so the existing
                // selection and search keyword carry over to the new list.
                target as PrivateSpaceGroupViewModel
                val currentState = target.state.value
                val selectedIds = currentState.selectedIds
                // Friends with a null or non-positive id are dropped, and the rest are sorted by
                // display name. A friend already in the group is marked both checked and member. A
                // friend only in selectedIds is checked but not a member. For example, with
                // inGroupUserIds {7} and selectedIds {9}, ids 7, 9 and 3 give checked/member pairs
                // of true/true, true/false and false/false.
                @Suppress("UNCHECKED_CAST")
                val items =
                    (list as List<SocialFriendData>)
                        .filter { (it.friendUserId ?: 0L) > 0L }
                        .sortedWith(
                            compareBy { it.displayName() },
                        ).map { friend ->
                            val id = friend.friendUserId ?: 0L
                            val isMember = id in currentState.inGroupUserIds
                            CreateGroupChatFriendItem(
                                id,
                                friend.displayName(),
                                friend.avatar ?: "",
                                isMember || id in selectedIds,
                                isMember,
                            )
                        }
                // The selection set is passed back unchanged, together with the rebuilt items and
                // the current keyword.
                target.updateState(items, selectedIds, currentState.searchKeyword)
            }
        }
    }

    /**
     * Applies a location state to the discover fragment for kind 1, or to the local video feed for
     * kind 4.
     */
    fun onLocationChanged(state: FeedDiscoverLocationState) {
        when (kind) {
            1 -> {
                target as FeedDiscoverFragment
                target.updateLocalCityTabLabel(state.cityName)
                // The header theme is reapplied for the current page only when the header binding
                // exists.
                if (target.headerBinding != null) {
                    target.applyHeaderTheme(target.binding.pager.currentItem)
                }
            }
            else -> {
                // If the location lookup settled without a usable fix, the pending page request
                // and the loading indicator are cleared so the feed does not keep waiting.
                if (state.settled && !state.ready) {
                    val videoFeedViewModel = (target as FeedDiscoverLocalVideoFragment).videoFeedViewModel
                    videoFeedViewModel.pageRequested = false
                    videoFeedViewModel.loadingState.value = false
                    videoFeedViewModel.hideLoading()
                }
                // Nothing is loaded unless the state is ready, has both coordinates and passes
                // LocationHelper's coordinate check.
                if (state.ready) {
                    val latitude = state.lat
                    val longitude = state.lng
                    if (latitude != null && longitude != null) {
                        val videoFeedViewModel = (target as FeedDiscoverLocalVideoFragment).videoFeedViewModel
                        if (LocationHelper.isValidCoordinate(latitude, longitude)) {
                            // A city name that is blank after trimming is stored as null, so an
                            // empty name compares equal to a missing one.
                            val city = state.cityName
                                ?.trim()
                                ?.takeIf { it.isNotEmpty() }
                            // The change check runs before the new values are stored, because it
                            // compares against the previous ones.
                            val changed = videoFeedViewModel.latitude != latitude ||
                                videoFeedViewModel.longitude != longitude ||
                                videoFeedViewModel.lastCity != city
                            videoFeedViewModel.latitude = latitude
                            videoFeedViewModel.longitude = longitude
                            videoFeedViewModel.lastCity = city
                            // The first page loads only for the LOCAL feed type, and only when the
                            // position or city changed or the feed has no items yet. An unchanged
                            // location with items already shown causes no reload.
                            if (videoFeedViewModel.source == FeedType.LOCAL && (
                                    changed ||
                                        videoFeedViewModel.itemsFlow.value.isEmpty()
                                )
                            ) {
                                videoFeedViewModel.loadFirst()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles a boolean save result: kind 18 for the group nickname screen, any other kind for the
     * settings text editor.
     */
    fun onSaveResult(saved: Boolean) {
        when (kind) {
            // On success the nickname screen finishes with the trimmed input text. On failure it
            // stays open and shows a toast.
            18 -> {
                if (saved) {
                    target as PrivateSpaceGroupMyNickActivity
                    target.finishWithNick(
                        target.binding.nickInput.text
                            ?.toString()
                            .orEmpty()
                            .trim(),
                    )
                } else {
                    target as PrivateSpaceGroupMyNickActivity
                    ToastHelper.show(
                        target,
                        target.getString(R.string.private_space_group_nick_save_failed),
                    )
                }
            }
            else -> {
                if (saved) {
                    target as PrivateSpaceSettingsTextEditActivity
                    // RESULT_OK is set before finish so the calling screen receives it.
                    target.setResult(Activity.RESULT_OK)
                    target.finish()
                } else {
                    target as PrivateSpaceSettingsTextEditActivity
                    ToastHelper.show(
                        target,
                        target.getString(R.string.private_space_settings_name_save_failed),
                    )
                }
            }
        }
    }

    /**
     * Routes an integer event by kind: badge counts for kinds 0 and 23, refresh triggers for 17,
     * 22, 24 and 25, and an auto-lock selection for any other kind.
     */
    suspend fun onIntEvent(value: Int) {
        when (kind) {
            0 -> (target as MainActivity).updateImBadge(value)
            // The value acts only as a trigger, and a zero or negative value does nothing.
            17 -> {
                if (value > 0) {
                    target as PrivateSpaceGroupMembersViewModel
                    val id = target.labelId
                    // The group is loaded only when labelId is positive.
                    if (id > 0L) {
                        target.loadGroup(
                            id,
                            target.groupId,
                            true,
                        )
                    }
                }
            }
            22 -> {
                target as PrivateSpaceViewModel
                target.refresh(true)
            }
            23 -> {
                target as PrivateSpaceMainActivity
                target.updateMessagesTabBadge(value)
            }
            24 -> {
                target as PrivateSpaceConversationsViewModel
                val viewModel = target
                // The load runs in a coroutine launched on the view model's scope, so emit returns
                // without waiting for it and the load is tied to that scope's lifetime.
                viewModel.viewModelScope.launch {
                    viewModel.loadGroupConversations()
                }
            }
            25 -> {
                // Kind 25 asks the view model for a refresh, passing true.
                target as PrivateSpaceContactsViewModel
                target.refresh(true)
            }
            else -> {
                // Any other kind, which in emit means 26, renders the value as the auto-lock
                // selection.
                target as PrivateSpaceAutoLockActivity
                target.renderSelection(value)
            }
        }
    }
}
