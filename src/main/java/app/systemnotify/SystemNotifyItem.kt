package app.systemnotify

/**
 * One system notification row. The fields stay plain JVM fields for the Java readers.
 */
data class SystemNotifyItem(
    @JvmField val id: Long,
    @JvmField val title: String,
    @JvmField val content: String,
    @JvmField val displayTime: String,
    @JvmField val eventTimeMillis: Long,
    @JvmField val isRead: Boolean,
    @JvmField val templateCode: String,
    @JvmField val actionType: Int,
    @JvmField val actionUrl: String,
    @JvmField val linkParams: Map<String, String>,
)
