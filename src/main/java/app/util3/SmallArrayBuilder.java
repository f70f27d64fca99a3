/*
 * Builder that turns the elements collected by ObjectArrayBuilder into an ImmutableObjectArray.
 */
package app.util3;

public final class SmallArrayBuilder extends ObjectArrayBuilder {
    /**
     * Marks the buffer as shared, then wraps it with the current size; a builder with no elements
     * returns the EMPTY instance instead.
     */
    public final ImmutableObjectArray build() {
        this.shared = true;
        Object[] buffer = this.elements;
        int size = this.size;
        ReadOnlyListIterator iterator = ImmutableListBase.EMPTY_LIST_ITERATOR;
        return size == 0 ? ImmutableObjectArray.EMPTY : new ImmutableObjectArray(size, buffer);
    }

    public SmallArrayBuilder(int capacity) {
        super(capacity);
    }
}
