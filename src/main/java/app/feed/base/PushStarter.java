package app.feed.base;

/**
 * Activity-component marker that BaseHiltActivity casts its generated component to before filling
 * FeedDiscoverLandscapeFullscreenActivity's repository from the singleton component.
 */
public interface PushStarter {
}
