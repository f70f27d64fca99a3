package app.feed.discover;

/** The fragment component's entry for FeedDiscoverFragment; HiltFragmentBase casts the component to it before injecting. */
public interface FeedDiscoverFragment_GeneratedInjector {
}
