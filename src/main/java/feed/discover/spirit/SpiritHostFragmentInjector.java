package feed.discover.spirit;

/** The fragment component's entry for FeedDiscoverSpiritHostFragment; FeedDiscoverSpiritHostFragmentBase casts the component to it before injecting. */
public interface SpiritHostFragmentInjector {
}
