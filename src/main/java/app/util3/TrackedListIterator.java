/*
 * Wraps a ListIterator over a TrackedList's delegate list, calling validateIterator() before each
 * forwarded call. add() also keeps the owner's totalSize in step and calls addToOwner() when the
 * list goes from empty to non-empty.
 */
package app.util3;

import java.util.List;
import java.util.ListIterator;

public final class TrackedListIterator extends AbstractCollectionIterator implements ListIterator {
    public final TrackedList parentCollection;

    /**
     * The cast assumes the delegate is a List, and index follows listIterator's rule that it lies
     * from 0 to size inclusive.
     */
    public TrackedListIterator(TrackedList trackedList, int index) {
        super(trackedList, ((List) trackedList.delegate).listIterator(index));
        this.parentCollection = trackedList;
    }

    @Override // java.util.ListIterator
    public final void add(Object obj) {
        TrackedList trackedList = this.parentCollection;
        // Emptiness is read before the insert, because the list can never be empty afterward. This
        // value alone decides whether addToOwner() runs.
        boolean isEmpty = trackedList.isEmpty();
        validateIterator();
        ((ListIterator) this.delegateIterator).add(obj);
        // The shared count grows by exactly one per successful add. If the delegate's add throws,
        // this line is skipped.
        trackedList.owner.totalSize++;
        if (isEmpty) {
            trackedList.addToOwner();
        }
    }

    @Override
    public final boolean hasPrevious() {
        validateIterator();
        return ((ListIterator) this.delegateIterator).hasPrevious();
    }

    @Override
    public final int nextIndex() {
        validateIterator();
        return ((ListIterator) this.delegateIterator).nextIndex();
    }

    @Override
    public final Object previous() {
        validateIterator();
        return ((ListIterator) this.delegateIterator).previous();
    }

    @Override
    public final int previousIndex() {
        validateIterator();
        return ((ListIterator) this.delegateIterator).previousIndex();
    }

    /**
     * set replaces an element without changing the size, so totalSize and the owner are left
     * alone.
     */
    @Override // java.util.ListIterator
    public final void set(Object obj) {
        validateIterator();
        ((ListIterator) this.delegateIterator).set(obj);
    }

    public TrackedListIterator(TrackedList trackedList) {
        super(trackedList);
        this.parentCollection = trackedList;
    }
}
