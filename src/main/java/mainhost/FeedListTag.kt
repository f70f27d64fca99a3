package mainhost

/** View tag that marks the moments list inside the main host, so the host can find it. */
object FeedListTag {
    const val TAG = "feed_moments_list"
}
