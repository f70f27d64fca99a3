package app.feed.base

class FollowStateCollector(private val fragment: FeedDiscoverVideoBaseFragment) {
    suspend operator fun invoke() {
        // Any change in followed authors rebinds all rows via kind 2.
        fragment.videoFeedViewModel.followedAuthorIdsFlow.collect(FeedStateCollector(fragment, 2))
    }
}
