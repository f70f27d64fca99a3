package app.feed.base

import app.feed.moments.FeedItemOverrides

class ActionEventCollector(private val fragment: FeedDiscoverVideoBaseFragment) {
    suspend operator fun invoke() {
        // Share count overrides go to the else branch, matching on feedId.
        FeedItemOverrides.overridesFlow.collect(FeedStateCollector(fragment, 5))
    }
}
