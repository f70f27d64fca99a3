package app.im.group2

import app.systemnotify.SystemNotifyItem

/**
 * One page of system notices plus a flag saying whether more follow.
 */
data class SystemNotifyPage(
    val items: List<SystemNotifyItem>,
    val hasMore: Boolean,
)
