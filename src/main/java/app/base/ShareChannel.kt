package app.base

/**
 * Where a share sheet sends content. The id travels in the sheet's arguments; IXRIVEL_CHAT (share to
 * an in-app chat) comes first, as the dispatchers test for ordinal 0.
 */
enum class ShareChannel(val id: String) {
    IXRIVEL_CHAT("ixrivel_chat"),
    WECHAT("wechat"),
    MOMENTS("moments"),
}
