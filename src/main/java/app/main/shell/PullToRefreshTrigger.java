package app.main.shell;

/** Implemented by screens that can start a pull-to-refresh on request. */
public interface PullToRefreshTrigger {

    boolean triggerPullToRefresh();
}
