package app.systemnotify

/**
 * Immutable screen state of the system notification list; errorToast may be null.
 */
data class SystemNotifyListUiState(
    @JvmField val list: List<SystemNotifyItem>,
    @JvmField val firstScreenSettled: Boolean,
    @JvmField val hasMore: Boolean,
    @JvmField val isPullRefreshing: Boolean,
    @JvmField val loadMoreFailed: Boolean,
    @JvmField val errorToast: String?,
)
