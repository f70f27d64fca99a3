package ub;

/** R8-renamed kotlin.collections.IndexedValue: an element with its index. */
public final class t_2 {
    public final int a;
    public final Object b;

    public t_2(int index, Object value) {
        this.a = index;
        this.b = value;
    }
}
