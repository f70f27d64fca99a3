package app.im.realtime

/**
 * Collects the inbound realtime IM events and hands them to the group profile handler.
 */
context(owner: GroupConversationSync)
internal suspend fun InboundEventCollector() {
    // One handler receives every inbound event, and this call suspends until the flow ends or is
    // cancelled.
    owner.imService.inboundEvents.collect(GroupProfileEventHandler(owner))
}
