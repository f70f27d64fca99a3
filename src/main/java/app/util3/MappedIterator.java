/*
 * Adapts an iterator over Map.Entry objects: in mode 0 next returns each entry's value, and in any
 * other mode it returns the entry itself. hasNext and remove pass straight to the wrapped iterator
 * in every mode, so a removal changes whatever collection backs that iterator.
 */
package app.util3;

import java.util.Iterator;
import java.util.Map;

public final class MappedIterator implements Iterator {

    // 0 yields the values of the wrapped map entries, any other mode yields the entries themselves.
    public final int mode;
    /**
     * Must yield Map.Entry objects, or next throws ClassCastException.
     */
    public final Iterator delegate;

    public MappedIterator(Iterator it, int mode) {
        this.mode = mode;
        this.delegate = it;
    }

    /**
     * Defaults to mode 0, so next yields values.
     */
    public MappedIterator(Iterator it) {
        this.mode = 0;
        this.delegate = it;
    }

    public final Object nextValue() {
        return ((Map.Entry) this.delegate.next()).getValue();
    }

    /**
     * Removes through the wrapped iterator, so that iterator's rules about calling next first
     * apply.
     */
    public final void removeCurrent() {
        this.delegate.remove();
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        switch (this.mode) {
            case 0:
                return this.delegate.hasNext();
            case 1:
                return this.delegate.hasNext();
            default:
                return this.delegate.hasNext();
        }
    }

    @Override // java.util.Iterator
    public final Object next() {
        switch (this.mode) {
            case 0:
                return nextValue();
            case 1:
                Map.Entry entry = (Map.Entry) this.delegate.next();
                entry.getValue();
                return entry;
            default:
                Map.Entry entry2 = (Map.Entry) this.delegate.next();
                entry2.getValue();
                return entry2;
        }
    }

    @Override // java.util.Iterator
    public final void remove() {
        switch (this.mode) {
            case 0:
                removeCurrent();
                return;
            case 1:
                this.delegate.remove();
                return;
            default:
                this.delegate.remove();
                return;
        }
    }
}
