package app.feed.base

class FeedListCollector(private val fragment: FeedDiscoverVideoBaseFragment) {
    suspend operator fun invoke() {
        // Each list goes to kind 1, which diffs ids before committing.
        fragment.videoFeedViewModel.itemsFlow.collect(FeedStateCollector(fragment, 1))
    }
}
