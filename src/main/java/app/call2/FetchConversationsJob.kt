/*
 * Warms up the ICE server lookup and swallows any thrown error.
 */
package app.call2

/**
 * 拉取 ICE 服务器列表的协程体，结果不在此使用。
 */
internal suspend fun CallController.fetchConversationsJob() {
    try {
        iceServerProvider.getIceServers()
    } catch (_: Throwable) {
        // 失败忽略
    }
}
