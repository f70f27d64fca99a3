package app.feed.base;

/** The fragment component's entry for FeedDiscoverLocalVideoFragment; BaseHiltLocalVideoFragment casts the component to it before injecting. */
public interface LocalVideoFragmentInjector {
}
