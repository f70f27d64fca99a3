package app.collections;

import java.util.LinkedHashSet;

/** The key store behind a ParamSet: build() ends writing, size counts the keys. */
public final class ParamMap {
    public final LinkedHashSet keys = new LinkedHashSet();
    public int size;
    private boolean built;

    public void build() {
        built = true;
    }

    public boolean add(Object key) {
        if (built) {
            throw new UnsupportedOperationException();
        }
        boolean added = keys.add(key);
        size = keys.size();
        return added;
    }
}
