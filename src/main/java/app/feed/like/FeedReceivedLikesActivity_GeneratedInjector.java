package app.feed.like;

/**
 * Type the generated component is cast to in the received-likes screen's inject(). It declares no members.
 */
public interface FeedReceivedLikesActivity_GeneratedInjector {
}
