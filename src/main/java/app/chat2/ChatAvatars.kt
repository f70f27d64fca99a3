package app.chat2

/** Avatar URLs of the current user and the chat peer. */
data class ChatAvatars(
    val self: String,
    val peer: String,
)
