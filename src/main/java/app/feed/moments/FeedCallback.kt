package app.feed.moments

/**
 * Told when a screen should show (true) or hide (false) its loading state while a moment detail
 * is looked up before opening.
 */
fun interface FeedCallback {
    fun onLoading(loading: Boolean)
}
