/*
 * Sets up chat state from a parsed conversation id: it stores the ids, preloads the voice mode,
 * caches group data, starts the monitors, and observes history in single-domain mode.
 */
package app.chat2

import kotlinx.coroutines.coroutineScope

internal suspend fun ChatDetailViewModel.initChat(
        conversationId: String,
        resourceId: Long,
) = coroutineScope {
    // Throws IllegalStateException when the id cannot be parsed, before any field is assigned.
    val parsed =
            GroupConversation.parseConversationId(conversationId)
                    ?: error("Invalid conversationId=$conversationId")
    conversationNamespace = com.ixrivel.feature.im.runtime.config.ChatConfig.APP_ID_BACKEND
    targetId = parsed.targetId
    groupId = parsed.groupId
    roomId = resourceId

    // 预加载语音播放模式
    voicePlayback.preloadMode()

    // 缓存群数据
    cachedGroupData = fetchGroupData(groupId, resourceId)

    // 能效监控
    MemoryPressureMonitor.start(appContext)
    ThermalMonitor.start(appContext)

    if (isSingleDomain()) {
        observeSingleDomainHistory(resourceId)
    }
}
