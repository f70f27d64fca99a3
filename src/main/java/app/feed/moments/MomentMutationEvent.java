package app.feed.moments;

/**
 * One-shot event MomentListViewModel sends to the moments screen after a change to the list
 * (MinePageRefreshComplete, MomentDeleted).
 */
public abstract class MomentMutationEvent {
}
