package app.feed.comment;

/**
 * Type the generated component is cast to in the received-comments screen's inject(). It declares no members.
 */
public interface BaseFeedReceivedCommentsActivity_GeneratedInjector {
}
