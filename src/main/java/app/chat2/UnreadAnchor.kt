package app.chat2

/** Unread count on entering a conversation; anchorSeq 0 means no sequence cursor is known. */
data class UnreadAnchor(
    val count: Int,
    val anchorSeq: Long = 0L,
)
