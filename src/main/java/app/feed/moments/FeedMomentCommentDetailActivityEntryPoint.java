package app.feed.moments;

/**
 * Injector marker of the comment detail screen: CommentDetailActivityBase casts its activity
 * component to it before reading the singleton component; the activity component implements it.
 */
public interface FeedMomentCommentDetailActivityEntryPoint {
}
