package feed.discover.spirit;

/** The activity component's entry for FeedDiscoverSpiritListActivity; InjectableActivity casts the component to it before injecting. */
public interface SpiritListActivityInjector {
}
