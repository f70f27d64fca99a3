package feed.discover.spirit;

/**
 * Common base of the follow events that FollowStateHolder emits (FollowedEvent, UnfollowedEvent);
 * it carries no members of its own.
 */
public abstract class BaseBottomSheetDialog {
}
