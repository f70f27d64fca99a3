package app.im.group

import app.location2.ToastHelper
import com.ixrivel.feature.im.data.dto.SocialGroupMemberChangeRecordData
import com.ixrivel.feature.im.publicspace.group.GroupMemberChangeRecordsActivity

/**
 * Suspends while the records state keeps emitting, and renders each value on the screen (the body
 * of ImUiStateHandler's case 18): the list, the pull-refresh spinner, the selected tab and its empty
 * copy, the load-more footer, and the error toast once per new message.
 */
suspend fun collectMemberRecords(host: GroupMemberChangeRecordsActivity) {
    var shownToast: String? = null
    host.viewModel.state.collect { state ->
        @Suppress("UNCHECKED_CAST")
        val records = state.list as List<SocialGroupMemberChangeRecordData>
        host.adapter.setList(records)
        host.binding.swipeRefresh.isRefreshing = state.isPullRefreshing
        host.applyTabUi(state.selectedTab)
        host.applyEmptyCopy()
        // A fatal error (no permission, dissolved group) replaces the empty copy.
        state.fatalMessage?.let { host.binding.layoutEmpty.tvCoreEmptyTitle.text = it }
        host.applyEmptyState(state.firstScreenSettled && records.isEmpty())
        val loadMore = host.adapter.loadMoreModule
        when {
            state.loadMoreFailed -> loadMore.loadMoreFail()
            !state.hasMore -> loadMore.loadMoreEnd()
            else -> loadMore.loadMoreComplete()
        }
        val toast = state.errorToast
        if (toast != null && toast != shownToast) {
            ToastHelper.showMessage(host, toast)
        }
        shownToast = toast
    }
}
