package app.chat.ui

import addfriend.ui.FriendRequestUiState
import addfriend.ui.MutedConversationsUiState
import addfriend.ui.RequestTab
import addfriend.ui.SearchPageState
import android.widget.TextView
import androidx.core.view.isVisible
import app.im.group.GroupQrCodeUiState
import app.im.group.GroupInfoUiState
import app.im.conversationgroup.ConversationListViewModel
import app.im.conversationgroup.loadPrivateSpaceMembers
import app.im.support.ImActionResult
import com.ixrivel.feature.im.model.ImMessage
import com.ixrivel.feature.im.publicspace.contact.AddFriendSearchActivity
import com.ixrivel.feature.im.publicspace.contact.FriendRequestActivity
import com.ixrivel.feature.im.publicspace.contact.MutedConversationsActivity
import com.ixrivel.feature.im.publicspace.contact.renderState
import com.ixrivel.feature.im.publicspace.group.GroupAnnouncementEditActivity
import com.ixrivel.feature.im.publicspace.group.GroupQrCodeActivity
import com.ixrivel.feature.im.publicspace.group.GroupProfileActivity
import com.ixrivel.feature.im.publicspace.systemnotify.SystemNotifyListActivity
import app.systemnotify.SystemNotifyListUiState
import kotlinx.coroutines.flow.FlowCollector

/** R8-merged state collector: each case renders one screen's state (case numbers are the callers'). */
class ImUiStateHandler(private val type: Int, private val host: Any) : FlowCollector<Any?> {
    constructor(state: SystemNotifyListActivity) : this(23, state)

    override suspend fun emit(value: Any?) {
        when (type) {
            6 -> (host as AddFriendSearchActivity).binding.renderState(value as SearchPageState)
            8 -> with(host as FriendRequestActivity) {
                val state = value as FriendRequestUiState
                if (!state.isLoading) binding.swipeRefresh.isRefreshing = false
                applyListEmptyUi(showEmpty = state.isEmpty, loading = state.isListSkeleton)
                // Items are assigned before the adapter is returned, so the swap already shows the
                // current tab's data; false keeps the existing views.
                binding.rvFriendRequests.swapAdapter(
                    when (state.selectedTab) {
                        RequestTab.FRIEND -> friendAdapter.also { it.setList(state.friendRequestItems) }
                        RequestTab.GROUP -> groupAdapter.also { it.setList(state.groupApplyRequests) }
                    },
                    false,
                )
            }
            12 -> with(host as MutedConversationsActivity) {
                @Suppress("UNCHECKED_CAST")
                adapter.setList((value as MutedConversationsUiState).items as List<ImMessage>)
                // The empty state shows only once a load found nothing.
                binding.emptyState.root.isVisible = value.dataLoaded && value.items.isEmpty()
            }
            15 -> with(host as GroupAnnouncementEditActivity) {
                // Sends the trimmed text that was sent for saving.
                if ((value as ImActionResult).success) finishWithAnnouncement(pendingAnnouncement)
            }
            21 -> with(host as GroupProfileActivity) {
                // canEdit stays false until routeLoadFlow emits; taps made earlier show the no-permission toast.
                canEdit = (value as GroupInfoUiState).canEdit
                applyEditVisibility(value.canEdit)
                // The name and introduction rows show the loaded group's values.
                binding.tvGroupName.text = value.groupName
                binding.tvGroupIntroduction.text = value.groupSignature
            }
            22 -> with(host as GroupQrCodeActivity) {
                // Every state rebinds title, avatar, QR image and expiry; a null payload or expiry is blank.
                val state = value as GroupQrCodeUiState
                binding.root.findViewById<TextView>(com.ixrivel.R.id.tv_title)?.text = state.groupName
                bindGroupAvatar(state.groupAvatar)
                renderQrCode(state.qrPayload.orEmpty())
                binding.ivQrCode.requestLayout()
                bindExpire(state.expireTime.orEmpty())
            }
            23 -> with(host as SystemNotifyListActivity) {
                val state = value as SystemNotifyListUiState
                binding.swipeRefreshPres.isRefreshing = state.isPullRefreshing
                // Every state emission replaces the whole list and recomputes the empty state.
                adapter.setList(state.list)
                applyEmptyState(state.list.isEmpty())
            }
        }
    }

    companion object {
        /** A private-space member change reloads the conversation list's private-space members. */
        @JvmStatic
        suspend fun onMemberDataRevision(viewModel: ConversationListViewModel, revision: Int) = viewModel.loadPrivateSpaceMembers()
    }
}
