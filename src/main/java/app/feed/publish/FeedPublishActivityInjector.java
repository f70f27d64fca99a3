package app.feed.publish;

/**
 * Type the generated component is cast to in the publish screen's inject(). It declares no members.
 */
public interface FeedPublishActivityInjector {
}
