package app.feed.base;

/** The fragment component's entry for FeedDiscoverRecommendVideoFragment; BaseHiltRecommendVideoFragment casts the component to it before injecting. */
public interface RecommendVideoFragmentInjector {
}
