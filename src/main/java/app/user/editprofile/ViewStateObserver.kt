/*
 * Collects values from many flows and sends each one to a screen or call service, choosing the
 * branch by a kind number fixed at construction. Each branch casts the target and the value to the
 * types its kind expects, so the constructor must pair each kind with a matching target. The three
 * video-grid branches share one step: after submitting their list, they post a near-end check that
 * may request the next page. Any unmatched kind forwards the value into a producer channel. The
 * file-level suppression lets the code use the coroutines library's internal NULL marker.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.user.editprofile

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ui.mine.grid.MineVideoGridAdapter
import app.call2.CallMediaState
import app.call2.CallPhase
import app.call2.CallController
import app.dispatch2.FriendUserProfileFragment
import app.list.MineFavoriteFragment
import app.list.MineLikeFragment
import app.list.MineLoadMoreAction
import app.list.MineSpiritFragment
import app.location2.ToastHelper
import app.profile.EditProfileTagCatalog
import user.social.UserSocialListFragment
import app.util3.AuthSession
import app.util3.LazyDelegates
import app.util3.CommonUtils
import com.ixrivel.core.model.AgreementDocument
import com.ixrivel.core.model.UserInfo
import com.ixrivel.core.network.SocketState
import com.ixrivel.feature.user.model.MineFavoriteUiState
import com.ixrivel.feature.user.model.MineLikeUiState
import com.ixrivel.feature.user.model.MineSpiritAccountUiState
import com.ixrivel.feature.user.model.UserEditTagsUiState
import com.ixrivel.feature.user.model.UserRealNameInfoUiState
import com.ixrivel.feature.user.model.UserSocialListUiState
import com.ixrivel.feature.user.ui.editprofile.UserEditProfileActivity
import com.ixrivel.feature.user.ui.editprofile.UserEditProfileCareerActivity
import com.ixrivel.feature.user.ui.editprofile.UserEditProfileTagsActivity
import com.ixrivel.feature.user.ui.friend.FriendUserProfileActivity
import com.ixrivel.feature.user.ui.realnameauth.UserRealNameInfoActivity
import com.ixrivel.feature.user.ui.settings.UserLegalDocumentActivity
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.NULL

/**
 * kind picks the branch in emit, and target is cast inside that branch. A mismatched pair
 * therefore fails with ClassCastException on the first emitted value, not at construction.
 */
internal class ViewStateObserver(
    private val kind: Int,
    private val target: Any
) : FlowCollector<Any?> {
    /**
     * Runs once per collected value. Branches that return early drop only that value, and
     * collection continues with the next one.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
            when (kind) {
                0 -> {
                    val activity = target as UserEditProfileActivity
                    // A null catalog is stored as is. The drinking capacity is recomputed only
                    // when AuthSession returns user info; otherwise the previous selection stays.
                    activity.tagCatalog = value as EditProfileTagCatalog?
                    AuthSession.getUserInfo()?.let { info ->
                        activity.selectedDrinkingCapacity = activity.resolveDrinkingCapacity(info)
                    }
                    // The interest card is rebound in both cases, and only after the catalog and
                    // selection are set, so it reads the new values.
                    activity.bindInterestCard()
                }
                1 -> {
                    bindCatalog(value as EditProfileTagCatalog?)
                }
                2 -> {
                    val activity = target as UserEditProfileTagsActivity
                    // The whole tag UI state is rendered in one call. A null value fails the
                    // non-null cast here.
                    activity.render(value as UserEditTagsUiState)
                }
                3 -> {
                    // A null profile is skipped, so the fragment keeps showing whatever profile it
                    // applied last.
                    val info = value as UserInfo? ?: return
                    (target as FriendUserProfileFragment).applyProfile(info)
                }
                4 -> {
                    val removedUserId = (value as Number).toLong()
                    val activity = target as FriendUserProfileActivity
                    // The shown user is the loaded profile's userId when it is positive, and
                    // otherwise targetUserId. For example, a profile userId of 0 with a
                    // targetUserId of 42 compares against 42.
                    val currentUserId = activity.currentProfile?.userId?.takeIf { it > 0L } ?: activity.targetUserId
                    // A removed ID of 0 or below never closes the screen, even if the fallback ID
                    // is also 0.
                    if (removedUserId > 0L && removedUserId == currentUserId) {
                        activity.finish()
                    }
                }
                5 -> {
                    // Kinds 5, 6 and 7 run the same steps for three grids. They differ only in the
                    // state and fragment types and in the MineLoadMoreAction index, which is 0, 1
                    // or 2.
                    val state = value as MineFavoriteUiState
                    val fragment = target as MineFavoriteFragment
                    fragment.adapter.submitList(state.list)
                    // The empty view shows only after the first screen has settled with no rows.
                    // An empty list during the first load therefore does not show the empty state.
                    CommonUtils.updateLoadingState(
                        fragment.emptyBinding, fragment.binding.rvMineVideoGrid,
                        state.firstScreenSettled && state.list.isEmpty()
                    )
                    val grid: View = fragment.binding.rvMineVideoGrid
                    val adapter = fragment.adapter
                    val hasMore = state.hasMore
                    val firstScreenSettled = state.firstScreenSettled
                    val loadMoreAction = MineLoadMoreAction(0, fragment.viewModel)
                    // Paging is considered only when there are more pages, the first screen has
                    // settled and the adapter has rows. The check is posted to the grid's queue,
                    // so it runs later on the main thread instead of inside emit.
                    if (hasMore && firstScreenSettled && adapter.itemCount > 0) {
                        grid.post { loadMoreNearEnd(grid as RecyclerView, adapter, loadMoreAction) }
                    }
                    // The toast is shown and then the error is consumed on the view model. This
                    // keeps the same message from being shown again for a later state, as long as
                    // the view model clears it.
                    state.errorToast?.let { message ->
                        ToastHelper.showMessage(fragment.requireContext(), message)
                        fragment.viewModel.consumeErrorFeedback()
                    }
                }
                6 -> {
                    // Same steps as kind 5, using the like list state and fragment and load-more
                    // index 1.
                    val state = value as MineLikeUiState
                    val fragment = target as MineLikeFragment
                    fragment.adapter.submitList(state.list)
                    CommonUtils.updateLoadingState(
                        fragment.emptyBinding, fragment.binding.rvMineVideoGrid,
                        state.firstScreenSettled && state.list.isEmpty()
                    )
                    val grid: View = fragment.binding.rvMineVideoGrid
                    val adapter = fragment.adapter
                    val hasMore = state.hasMore
                    val firstScreenSettled = state.firstScreenSettled
                    val loadMoreAction = MineLoadMoreAction(1, fragment.viewModel)
                    if (hasMore && firstScreenSettled && adapter.itemCount > 0) {
                        grid.post { loadMoreNearEnd(grid as RecyclerView, adapter, loadMoreAction) }
                    }
                    state.errorToast?.let { message ->
                        ToastHelper.showMessage(fragment.requireContext(), message)
                        fragment.viewModel.consumeErrorFeedback()
                    }
                }
                7 -> {
                    // Same steps as kind 5, using the spirit account state and fragment and
                    // load-more index 2.
                    val state = value as MineSpiritAccountUiState
                    val fragment = target as MineSpiritFragment
                    fragment.adapter.submitList(state.list)
                    CommonUtils.updateLoadingState(
                        fragment.emptyBinding, fragment.binding.rvMineVideoGrid,
                        state.firstScreenSettled && state.list.isEmpty()
                    )
                    val grid: View = fragment.binding.rvMineVideoGrid
                    val adapter = fragment.adapter
                    val hasMore = state.hasMore
                    val firstScreenSettled = state.firstScreenSettled
                    val loadMoreAction = MineLoadMoreAction(2, fragment.viewModel)
                    if (hasMore && firstScreenSettled && adapter.itemCount > 0) {
                        grid.post { loadMoreNearEnd(grid as RecyclerView, adapter, loadMoreAction) }
                    }
                    state.errorToast?.let { message ->
                        ToastHelper.showMessage(fragment.requireContext(), message)
                        fragment.viewModel.consumeErrorFeedback()
                    }
                }
                8 -> {
                    val state = value as UserRealNameInfoUiState
                    val activity = target as UserRealNameInfoActivity
                    // The texts are copied from the state as they are. Nothing here masks the
                    // phone or ID card values.
                    activity.binding.realNameView.text = state.realName
                    activity.binding.phoneView.text = state.phoneMasked
                    activity.binding.idCardView.text = state.idCardNoMasked
                }
                9 -> {
                    // A null document is skipped, so the web view keeps the content it loaded
                    // last.
                    val document = value as AgreementDocument? ?: return
                    val activity = target as UserLegalDocumentActivity
                    activity.loadAgreementContent(activity.binding.webView, document.content)
                }
                10 -> {
                    val state = value as UserSocialListUiState
                    val fragment = target as UserSocialListFragment
                    // The adapter receives a new mutable copy of the list. Changes the adapter
                    // makes to its own list then leave the state's list untouched.
                    fragment.adapter.setNewInstance(state.list.toMutableList())
                    // The empty title is read again from the view model's string resource on every
                    // emission, before the empty state is toggled.
                    fragment.emptyBinding.tvCoreEmptyTitle.text = fragment.getString(fragment.viewModel.emptyMessageRes())
                    fragment.updateEmptyState(state.firstScreenSettled && state.list.isEmpty())
                    // The spinner follows isPullRefreshing on every state, which also stops it
                    // once a refresh ends.
                    fragment.binding.swipeRefresh.isRefreshing = state.isPullRefreshing
                    // The load-more footer is only updated once the first page has settled with
                    // rows. More pages complete the current load, otherwise finishLoadMore is
                    // applied.
                    if (state.firstScreenSettled && state.list.isNotEmpty()) {
                        if (state.hasMore) {
                            fragment.adapter.loadMoreModule.loadMoreComplete()
                        } else {
                            LazyDelegates.finishLoadMore(fragment.binding.rvList, fragment.adapter.loadMoreModule)
                        }
                    }
                    // This runs after the footer update above, so a failed load-more wins over a
                    // completed one when both apply.
                    if (state.loadMoreFailed) {
                        fragment.adapter.loadMoreModule.loadMoreFail()
                    }
                    state.errorToast?.let { message ->
                        ToastHelper.showMessage(fragment.requireContext(), message)
                    }
                    // Unlike kinds 5 to 7, the error is consumed when there is a toast or a failed
                    // load-more. A failure that carries no toast is therefore cleared too.
                    if (state.errorToast != null || state.loadMoreFailed) {
                        fragment.viewModel.consumeErrorFeedback()
                    }
                }
                11 -> {
                    val state = value as SocketState
                    val service = target as CallController
                    // On reconnect, the grace job is cancelled and its reference cleared. A
                    // quality that was only waiting on signalling then becomes GOOD if ICE is
                    // connected, and RECONNECTING_MEDIA otherwise; any other quality is left
                    // unchanged.
                    if (state == SocketState.Connected) {
                        service.signalingGraceJob?.cancel()
                        service.signalingGraceJob = null
                        if (service.callStateFlow.value.networkQuality == CallMediaState.RECONNECTING_SIGNAL) {
                            service.updateLinkQuality(
                                if (service.webRtcEngine.iceConnected) CallMediaState.GOOD else CallMediaState.RECONNECTING_MEDIA
                            )
                        }
                    } else {
                        if (state is SocketState.Failed) {
                            // An auth failure skips the grace path: it drops any pending grace job
                            // and hangs up unless the phase is IDLE or ENDED. It returns before
                            // onSignalingDisconnected, so that method is not called for auth
                            // failures.
                            if (state.reason == "auth") {
                                service.signalingGraceJob?.cancel()
                                service.signalingGraceJob = null
                                val phase = service.callStateFlow.value.phase
                                if (phase != CallPhase.IDLE && phase != CallPhase.ENDED) {
                                    service.hangUp("network_disconnect")
                                }
                                return
                            }
                        } else if (state != SocketState.Disconnected) {
                            return
                        }
                        service.onSignalingDisconnected()
                    }
                }
                else -> {
                    // Channels cannot carry null, so it travels as the NULL surrogate
                    (target as ProducerScope<Any>).send(value ?: NULL)
                }
            }
    }

    private fun bindCatalog(catalog: EditProfileTagCatalog?) {
        val activity = target as UserEditProfileCareerActivity
        // The options are the catalog's career tag names. A null catalog or a null tag list gives
        // an empty list.
        activity.careerOptions = catalog
            ?.careerTags
            ?.map { tag -> tag.tagName }
            .orEmpty()
        // The current selection is kept only if it is non-empty and still among the options. For
        // example, a selection of A with options B and C is replaced by resolveDefaultSelection,
        // which is given the options and initialSelection.
        if (activity.currentSelection.isEmpty() || activity.currentSelection !in activity.careerOptions) {
            activity.currentSelection = activity.resolveDefaultSelection(activity.careerOptions, activity.initialSelection)
        }
        // Chips and save state are refreshed only after the selection is settled, so both see its
        // final value.
        activity.bindCareerChips()
        activity.refreshSaveState()
    }

    /** app.main.DispatchRunnable's case 17 (left out): loads more once the grid's last four rows show or it cannot scroll. */
    private fun loadMoreNearEnd(view: RecyclerView, gridAdapter: MineVideoGridAdapter, onLoadMore: () -> Unit) {
        val total = gridAdapter.itemCount
        // Without a GridLayoutManager the method returns without loading anything.
        val layoutManager = view.layoutManager as? GridLayoutManager ?: return
        // With 20 items, onLoadMore runs once the last visible position reaches 16. It also runs
        // at any position when the grid cannot scroll down, such as when the rows fit on one
        // screen.
        if (total > 0 && (layoutManager.findLastVisibleItemPosition() >= total - 4 || !view.canScrollVertically(1))) onLoadMore()
    }
}
