package feedshare

/** Reports a feed share to the server; ShareCountIncrementer implements it. */
interface FeedShareCountService {
    /** The new share count, or null when the id is not positive or the call fails. */
    suspend fun incrementShareCount(feedId: Long): Long?
}
