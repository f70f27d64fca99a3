package app.feed.base;

/** The fragment component's entry for FeedDiscoverVideoBaseFragment; BaseHiltFragment casts the component to it before injecting. */
public interface PhoneChangedEvent {
}
