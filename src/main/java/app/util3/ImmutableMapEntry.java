/*
 * A Serializable map entry whose key and value are fixed in the constructor. setValue always
 * throws UnsupportedOperationException, so a change needs a new entry.
 */
package app.util3;

import java.io.Serializable;

public final class ImmutableMapEntry extends BaseMapEntry implements Serializable {
    public final Object key;
    public final Object value;

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final Object setValue(Object newValue) {
        throw new UnsupportedOperationException();
    }

    public ImmutableMapEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }
}
