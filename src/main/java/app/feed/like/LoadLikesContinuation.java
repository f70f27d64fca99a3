/*
 * Holds the suspended state of the view model's resolveItemUrls. Its fields keep the view model,
 * two collections, an iterator, the current item, an object and two long values across a
 * suspension, and label records where to resume. invokeSuspend stores the result and re-enters
 * resolveItemUrls with this object.
 */
package app.feed.like;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.ixrivel.feature.feed.data.notification.like.FeedReceivedLikeItem;

import java.util.Collection;
import java.util.Iterator;

public final class LoadLikesContinuation extends ContinuationImpl {
    public FeedReceivedLikesViewModel spilledViewModel;
    public Collection destination;
    public Iterator iterator;
    public FeedReceivedLikeItem item;
    public Object spilledValue;
    public Collection innerDestination;
    public long spilledLong;
    public long secondSpilledLong;
    public Object result;
    public int label;
    public final FeedReceivedLikesViewModel viewModel;

    public LoadLikesContinuation(FeedReceivedLikesViewModel feedReceivedLikesViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = feedReceivedLikesViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this continuation as being resumed, so
        // resolveItemUrls reuses it instead of wrapping a new one.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.resolveItemUrls(null, this);
    }
}
