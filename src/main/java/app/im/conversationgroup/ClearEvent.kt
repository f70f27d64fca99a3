package app.im.conversationgroup

/** One-off event of the conversation group detail screen. */
object ClearEvent
