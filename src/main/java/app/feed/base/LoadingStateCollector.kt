package app.feed.base

class LoadingStateCollector(private val fragment: FeedDiscoverVideoBaseFragment) {
    suspend operator fun invoke() {
        // Each loading flag goes to kind 0, which toggles view visibility.
        fragment.videoFeedViewModel.loadingFlow.collect(FeedStateCollector(fragment, 0))
    }
}
