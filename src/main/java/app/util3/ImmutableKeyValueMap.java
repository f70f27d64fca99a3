/*
 * Read-only Map over a two-slot array, key in entries[0] and value in entries[1], that always
 * reports size 1. Every kind-dependent method switches on kind: 0 routes to helpers built on Q4
 * view types, any other value to twins built on S4 types. Key, value and entry views are created
 * on first request, kept in the transient cache fields and reused. clear, put, putAll and remove
 * all throw UnsupportedOperationException.
 */
package app.util3;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Immutable map holding a single key-value pair.
 */
public final class ImmutableKeyValueMap implements Map, Serializable {
    /** Cached key set. */
    public transient AbstractCollection keySetCache;

    /** Cached value collection. */
    public transient AbstractCollection valuesCache;

    /** Cached entry set. */
    public transient AbstractCollection entrySetCache;

    /**
     * The constructor stores the caller's array without copying, so later changes to that array
     * show through the map.
     */
    public final transient Object[] entries;
    /**
     * Chooses the Q4 family when 0 and the S4 family otherwise; being final, it keeps each cache
     * holding views of one family, which the casts on reading rely on.
     */
    public final int kind;

    /**
     * Both switch branches store the array the same way; only kind differs between instances.
     */
    public ImmutableKeyValueMap(int kind, Object[] entries) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.entries = entries;
                break;
            default:
                this.entries = entries;
                break;
        }
    }

    @Override
    public final void clear() {
        // The helper always throws, so the throw null after it is never reached.
        switch (kind) {
            case 0:
                this.clearUnsupported();
                throw null;
            default:
                this.clearUnsupportedAlt();
                throw null;
        }
    }

    public final void clearUnsupported() {
        throw new UnsupportedOperationException();
    }

    public final void clearUnsupportedAlt() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean containsKey(Object key) {
        switch (kind) {
            case 0:
                return this.containsKeyImpl(key);
            default:
                return this.containsKeyImplAlt(key);
        }
    }

    /**
     * Containment is tested through get, so a null key is reported absent.
     */
    public final boolean containsKeyImpl(Object key) {
        return this.get(key) != null;
    }

    public final boolean containsKeyImplAlt(Object key) {
        return this.get(key) != null;
    }

    @Override
    public final boolean containsValue(Object value) {
        switch (kind) {
            case 0:
                return this.containsValueImpl(value);
            default:
                return this.containsValueImplAlt(value);
        }
    }

    /**
     * Delegates to the cached values view, so the first call also creates that view.
     */
    public final boolean containsValueImpl(Object value) {
        return this.createValuesView().contains(value);
    }

    public final boolean containsValueImplAlt(Object value) {
        return this.createValuesViewAlt().contains(value);
    }

    @Override
    public final Set entrySet() {
        switch (kind) {
            case 0:
                return this.createEntrySet();
            default:
                return this.createEntrySetAlt();
        }
    }

    @Override
    public final boolean equals(Object object) {
        switch (kind) {
            case 0:
                return this.equalsImpl(object);
            default:
                return this.equalsImplAlt(object);
        }
    }

    /**
     * Any Map counts as equal when its entry set equals this map's entry set; non-Map objects
     * never do.
     */
    public final boolean equalsImpl(Object object) {
        if (this == object) {
            return true;
        } else if (object instanceof Map) {
            return this.entrySet().equals(((Map) object).entrySet());
        }
        return false;
    }

    public final boolean equalsImplAlt(Object object) {
        if (this == object) {
            return true;
        } else if (object instanceof Map) {
            return this.entrySet().equals(((Map) object).entrySet());
        }
        return false;
    }

    @Override
    public final Object get(Object key) {
        // A match needs a non-null key equal to entries[0]; entries[0] and the matched value go
        // through Objects.requireNonNull, so a null in either slot throws NullPointerException on
        // lookup instead of returning null.
        switch (kind){
            case 0:
                Object value = null;
                final Object[] entries = this.entries;
                if (key != null && Objects.requireNonNull(entries[0]).equals(key)) {
                    value = entries[1];
                    Objects.requireNonNull(value);
                }

                return value;
            default:
                value = null;
                final Object[] entries2 = this.entries;
                if (key != null && Objects.requireNonNull(entries2[0]).equals(key)) {
                    value = entries2[1];
                    Objects.requireNonNull(value);
                }

                return value;


        }
    }

    @Override
    public final int hashCode() {
        switch (kind) {
            case 0:
                return this.hashCodeImpl();
            default:
                return this.hashCodeImplAlt();
        }
    }

    public final int hashCodeImpl() {
        return Q2.b_2.o(this.createEntrySet());
    }

    /**
     * Sums the entries' hash codes, using 0 for a null entry; with the single entry the result is
     * that entry's hash code.
     */
    public final int hashCodeImplAlt() {
        int sum = 0;
        for (Object item : this.createEntrySetAlt()) {
            sum += Objects.hashCode(item);
        }

        return sum;
    }

    @Override
    public final boolean isEmpty() {
        // Never empty, in line with the fixed size of 1.
        return false;
    }

    @Override
    public final Set keySet() {
        switch (kind) {
            case 0:
                return this.createKeySet();
            default:
                return this.createKeySetAlt();
        }

    }

    /**
     * The first call builds and caches the view; later calls return the same object, so all
     * callers share one key set per map.
     */
    public final Set createKeySet() {
        Q4.M_2 target = (Q4.M_2) this.keySetCache;
        if (target == null) {
            Q4.X_2 keys = new Q4.X_2(0, this.entries);
            Q4.W_2 keySet = new Q4.W_2(this, keys);
            this.keySetCache = keySet;
            return keySet;
        }

        return target;
    }

    /**
     * Same caching as createKeySet, using S4 types for non-zero kinds.
     */
    public final Set createKeySetAlt() {
        S4.u_2 target = (S4.u_2) this.keySetCache;
        if (target == null) {
            S4.D_2 keys = new S4.D_2(0, this.entries);
            S4.C_2 keySet = new S4.C_2(this, keys);
            this.keySetCache = keySet;
            return keySet;
        }

        return target;
    }

    /**
     * Both kinds reject writes; the switch only mirrors the other methods.
     */
    @Override
    public final Object put(Object key, Object value) {
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final void putAll(Map from) {
        switch(this.kind){
            case 0:
                this.putAllUnsupported(from);
                throw null;
            default:
                this.putAllUnsupportedAlt(from);
                throw null;
        }
    }

    public final void putAllUnsupported(Map from) {
        throw new UnsupportedOperationException();
    }

    public final void putAllUnsupportedAlt(Map from) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object remove(Object key) {
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 0:
                return this.toStringImpl();
            default:
                return this.toStringImplAlt();
        }
    }

    /**
     * Builds "{key=value}" from the entry set with ", " between entries; the initial capacity is
     * min(1 * 8, 2^30) = 8 characters, and the builder grows past that as needed.
     */
    public final String toStringImpl() {
        boolean first = true;
        final int capacity = (int) Math.min((long) 1 * 8L, 1073741824L);
        final StringBuilder ret = new StringBuilder(capacity);
        ret.append('{');
        // Goes through entrySet, which dispatches on kind again, so the text comes from the same
        // view family as the instance.
        for (Object element : this.entrySet()) {
            Map.Entry entry = (Map.Entry) element;
            if (!first) {
                ret.append(", ");
            }

            ret.append(entry.getKey());
            ret.append('=');
            ret.append(entry.getValue());
            first = false;
        }

        ret.append('}');
        return ret.toString();
    }

    public final String toStringImplAlt() {
        boolean first = true;
        final int capacity = (int) Math.min((long) 1 * 8L, 1073741824L);
        final StringBuilder ret = new StringBuilder(capacity);
        ret.append('{');
        for (Object element : this.entrySet()) {
            Map.Entry entry = (Map.Entry) element;
            if (!first) {
                ret.append(", ");
            }

            ret.append(entry.getKey());
            ret.append('=');
            ret.append(entry.getValue());
            first = false;
        }

        ret.append('}');
        return ret.toString();
    }

    public final Q4.G_2 createValuesView() {
        Q4.G_2 target = (Q4.G_2) this.valuesCache;
        if (target == null) {
            // The values view reuses the Q4.X_2 type from createKeySet with 1 in place of 0.
            target = new Q4.X_2(1, this.entries);
            this.valuesCache = target;
        }

        return target;
    }

    public final S4.p_2 createValuesViewAlt() {
        S4.p_2 target = (S4.p_2) this.valuesCache;
        if (target == null) {
            // Same as createValuesView with the S4.D_2 type, again passing 1 where the key source
            // passes 0.
            target = new S4.D_2(1, this.entries);
            this.valuesCache = target;
        }

        return target;
    }

    /**
     * A null from get, meaning no match or a null key, returns defaultValue; a matched value
     * always wins.
     */
    @Override
    public final Object getOrDefault(Object key, Object defaultValue) {
        switch(kind){
            case 0:
                Object value = this.get(key);
                if (value != null) {
                    defaultValue = value;
                }

                return defaultValue;
            default:
                Object value2 = this.get(key);
                if (value2 != null) {
                    defaultValue = value2;
                }

                return defaultValue;
        }

    }

    public final Q4.M_2 createEntrySet() {
        Q4.M_2 target = (Q4.M_2) this.entrySetCache;
        if (target == null) {
            // The entry set wraps both this map and the raw array and is cached for reuse.
            target = new Q4.V_2(this, this.entries);
            this.entrySetCache = target;
        }

        return target;
    }

    public final S4.u_2 createEntrySetAlt() {
        S4.u_2 target = (S4.u_2) this.entrySetCache;
        if (target == null) {
            target = new S4.B_2(this, this.entries);
            this.entrySetCache = target;
        }

        return target;
    }

    @Override
    public final Collection values() {
        switch(this.kind){
            case 0:
                return this.createValuesView();
            default:
                return this.createValuesViewAlt();
        }
    }
}
