/*
 * Suspension record for FeedDiscoverViewModel.resolveMediaUrls, which iterates over feed items. It
 * keeps the collections, the iterator, the current FeedDiscoverVideoItem and several longs, so the
 * loop can pick up at the same element after each suspension. On resume, invokeSuspend re-enters
 * that method with this object.
 */
package feed.discover.spirit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.ixrivel.feature.feed.data.model.FeedDiscoverVideoItem;

import java.util.Collection;
import java.util.Iterator;

public final class FeedDiscoverKContinuation extends ContinuationImpl {
    public FeedDiscoverViewModel L$0;
    public Collection L$1;
    public Iterator L$2;
    public FeedDiscoverVideoItem L$3;
    public Object L$4;
    public Object L$5;
    public Object L$6;
    public Collection L$7;
    public long J$0;
    public long J$1;
    public long J$2;
    public int label;
    public final FeedDiscoverViewModel repository;
    public Object result;

    public FeedDiscoverKContinuation(FeedDiscoverViewModel feedDiscoverViewModel, Continuation continuation) {
        super(continuation);
        this.repository = feedDiscoverViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the re-entry as a resumption under the coroutine convention.
        this.label |= Integer.MIN_VALUE;
        // Re-entry passes null as the first argument, so this continuation alone carries the loop
        // position and values.
        return this.repository.resolveMediaUrls(null, this);
    }
}
