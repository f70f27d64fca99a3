package app.collections;

import java.util.AbstractSet;
import java.util.Iterator;

/** A set being built over a ParamMap; EMPTY is the shared built empty set. */
public final class ParamSet extends AbstractSet {
    public static final ParamSet EMPTY = new ParamSet();

    static {
        EMPTY.backing.build();
    }

    public final ParamMap backing = new ParamMap();

    @Override
    public boolean add(Object element) {
        return backing.add(element);
    }

    @Override
    public Iterator iterator() {
        return backing.keys.iterator();
    }

    @Override
    public int size() {
        return backing.size;
    }
}
