/*
 * Iterates an ImmutableListBase by position, taking its size from the list and reading each
 * element through the list's get.
 */
package app.util3;

public final class ListWindow extends IndexedIterator {
    public final ImmutableListBase source;

    public ListWindow(ImmutableListBase immutableListBase, int i) {
        super(immutableListBase.size(), i);
        this.source = immutableListBase;
    }

    @Override // app.util3.IndexedIterator
    public final Object elementAt(int i) {
        return this.source.get(i);
    }
}
