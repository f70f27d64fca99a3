/*
 * Bidirectional list iterator whose position is a cursor between elements, running from 0 to size;
 * subclasses supply the element for each index through getElement. next reads at the cursor and
 * then advances, while previous steps back and then reads, so next followed by previous returns
 * the same element twice.
 */
package app.media2;

import com.amap.api.col._3sl.k5_2;

import java.util.NoSuchElementException;

public abstract class IndexedListIterator extends ConversationGroupDetailUiState {
    public int position;
    public final int size;

    public abstract Object getElement(int index);

    @Override
    public final boolean hasNext() {
        return this.position < this.size;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            int i = this.position;
            this.position = i + 1;
            return getElement(i);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final boolean hasPrevious() {
        return this.position > 0;
    }

    @Override
    public final int previousIndex() {
        return this.position - 1;
    }

    public IndexedListIterator(int size, int index) {
        super(0);
        k5_2.G(index, size);
        // With size 3 and index 0, next yields elements 0, 1 and 2 and then throws
        // NoSuchElementException; previousIndex starts at -1.
        this.size = size;
        this.position = index;
    }

    @Override
    public final int nextIndex() {
        return this.position;
    }

    @Override
    public final Object previous() {
        if (hasPrevious()) {
            int position = this.position - 1;
            this.position = position;
            return getElement(position);
        }
        throw new NoSuchElementException();
    }
}
