package app.im.realtime

/**
 * Collects the inbound realtime IM events and hands them to the group profile handler.
 */
internal suspend fun GroupConversationSync.InboundEventCollector() {
    // One handler receives every inbound event, and this call suspends until the flow ends or is
    // cancelled.
    imService.inboundEvents.collect(GroupProfileEventHandler(this))
}
