package app.chat2

/** The chat screen host of the chat detail activities is ChatFragment. */
typealias ChatDetailHost = ChatFragment
