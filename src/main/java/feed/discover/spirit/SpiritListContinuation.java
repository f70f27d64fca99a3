package feed.discover.spirit;

import com.ixrivel.feature.feed.data.model.DrabeZaItem;

import java.util.Collection;
import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension frame for DrabeZaViewModel.resolveMediaUrls. Its fields keep iterators, collections
 * and partial results across suspensions, and label records where to resume.
 */
public final class SpiritListContinuation extends ContinuationImpl {
    public DrabeZaViewModel viewModel;
    public Collection collection;
    public Iterator iterator;
    public DrabeZaItem item;
    public Object value;
    public Object element;
    public Collection mappedCollection;
    public Iterator innerIterator;
    public Collection innerCollection;
    public Collection destination;
    public Object result;
    public int label;
    public final DrabeZaViewModel owner;

    public SpiritListContinuation(DrabeZaViewModel owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stored so the resumed call can read the value delivered by the suspension.
        this.result = result;
        // Flag the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.owner.resolveMediaUrls(null, this);
    }
}
