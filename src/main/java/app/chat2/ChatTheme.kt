package app.chat2

/** Chat look: the public chat or the private-space one. */
enum class ChatTheme {
    PUBLIC,
    PRIVATE,
}
