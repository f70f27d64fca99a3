package app.im.group2

/**
 * Favourites storage as the server reports it, in bytes.
 */
data class MessageFavoriteQuota(
    val quotaBytes: Long,
    val usedBytes: Long,
    val remainingBytes: Long,
)
