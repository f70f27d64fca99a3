/*
 * Immutable wrapper holding one FeedDiscoverVideoBaseFragment reference.
 */
package app.feed.base;

public final class FragmentHolder {

    public final FeedDiscoverVideoBaseFragment fragment;

    public FragmentHolder(FeedDiscoverVideoBaseFragment fragment) {
        this.fragment = fragment;
    }

}
