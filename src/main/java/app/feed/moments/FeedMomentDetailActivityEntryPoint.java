package app.feed.moments;

/**
 * Injector marker of the moment detail screen: DetailActivityBase casts its activity component to
 * it before reading the singleton component; the activity component implements it.
 */
public interface FeedMomentDetailActivityEntryPoint {
}
