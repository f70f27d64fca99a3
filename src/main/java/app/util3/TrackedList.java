/*
 * List view over the values stored under one key of a MultiValueMap. Every access first refreshes
 * the delegate and then forwards to it. Mutations also adjust the owner's modCount by the number
 * of elements added or removed. They notify the wrapper when the list goes from empty to
 * non-empty, or may have become empty. Sub-lists are views of the same kind, tied to the same key
 * and the same root collection.
 */
package app.util3;

import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public class TrackedList extends WrappedCollection implements List {
    public final MultiValueMap owner;

    public TrackedList(MultiValueMap multiValueMap, Object obj, List list, WrappedCollection wrappedCollection) {
        super(multiValueMap, obj, list, wrappedCollection);
        this.owner = multiValueMap;
    }

    @Override 
    public final void add(int i, Object obj) {
        refreshDelegate();
        // Emptiness is checked before the insert, so the first-element hook fires only when the
        // list goes from empty to non-empty.
        boolean isEmpty = ((List) this.delegate).isEmpty();
        ((List) this.delegate).add(i, obj);
        MultiValueMap multiValueMap = this.owner;
        multiValueMap.modCount++;
        if (isEmpty) {
            onFirstElementAdded();
        }
    }

    @Override 
    public final boolean addAll(int i, Collection collection) {
        // An empty collection returns false at once, leaving the count and the hooks untouched.
        if (collection.isEmpty()) {
            return false;
        }
        int size = size();
        boolean addAll = ((List) this.delegate).addAll(i, collection);
        if (addAll) {
            int size2 = this.delegate.size();
            MultiValueMap multiValueMap = this.owner;
            // The count grows by the actual size change, so adding three elements to a list of two
            // adds three.
            multiValueMap.modCount = (size2 - size) + multiValueMap.modCount;
            if (size == 0) {
                onFirstElementAdded();
                return true;
            }
        }
        return addAll;
    }

    @Override 
    public final Object get(int i) {
        refreshDelegate();
        return ((List) this.delegate).get(i);
    }

    @Override 
    public final int indexOf(Object obj) {
        refreshDelegate();
        return ((List) this.delegate).indexOf(obj);
    }

    @Override 
    public final int lastIndexOf(Object obj) {
        refreshDelegate();
        return ((List) this.delegate).lastIndexOf(obj);
    }

    @Override 
    public final ListIterator listIterator() {
        refreshDelegate();
        return new WrappedListIterator(this);
    }

    @Override 
    public final Object remove(int i) {
        refreshDelegate();
        Object remove = ((List) this.delegate).remove(i);
        MultiValueMap multiValueMap = this.owner;
        // Each single removal lowers the count by one, and removeIfEmpty then runs on the smaller
        // list.
        multiValueMap.modCount--;
        removeIfEmpty();
        return remove;
    }

    @Override 
    public final Object set(int i, Object obj) {
        refreshDelegate();
        // Replacing an element keeps the size the same, so the count does not change.
        return ((List) this.delegate).set(i, obj);
    }

    @Override 
    public final List subList(int i, int i2) {
        refreshDelegate();
        List subList = ((List) this.delegate).subList(i, i2);
        // Sub-lists share the root collection, which is this list when it has no parent, so nested
        // views all report to one ancestor.
        WrappedCollection wrappedCollection = this.parentCollection;
        if (wrappedCollection == null) {
            wrappedCollection = this;
        }
        MultiValueMap multiValueMap = this.owner;
        Object obj = this.key;
        multiValueMap.getClass();
        boolean z = subList instanceof RandomAccess;
        return z ? new WrappedRandomAccessList(multiValueMap, obj, subList, wrappedCollection) : new TrackedList(multiValueMap, obj, subList, wrappedCollection);
    }

    @Override 
    public final ListIterator listIterator(int i) {
        refreshDelegate();
        return new WrappedListIterator(this, i);
    }
}
