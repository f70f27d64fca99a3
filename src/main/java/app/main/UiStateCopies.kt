package app.main

import app.feed.comment.FeedReceivedCommentsUiState
import app.feed.like.FeedReceivedLikesUiState
import im.privatespace.contact.AddFriendUiState

/** The Java UI states copied by field name, as ObserverDispatcher writes it. */
fun FeedReceivedCommentsUiState.copy(loadMoreFailed: Boolean = this.loadMoreFailed, errorToast: String? = this.errorToast) =
    FeedReceivedCommentsUiState(list, firstScreenSettled, hasMore, isPullRefreshing, loadMoreFailed, errorToast)

fun FeedReceivedLikesUiState.copy(loadMoreFailed: Boolean = this.loadMoreFailed, errorToast: String? = this.errorToast) =
    FeedReceivedLikesUiState(list, firstScreenSettled, hasMore, isPullRefreshing, loadMoreFailed, errorToast)

fun AddFriendUiState.copy(query: String = keyword) =
    AddFriendUiState(query, items, selectedIds, canConfirm, hasMore, isLoadingMore)
