/*
 * Abstract set base that makes equals and hashCode final and routes both to SetHelper, so
 * subclasses cannot override them.
 */
package app.util3;

import app.collect.SetHelper;

import java.util.Set;

public abstract class BaseSet extends ButtonClickListener implements Set {
    public transient ImmutableListBase backing;

    @Override // java.util.Collection, java.util.Set
    public final boolean equals(Object object) {
        // The same reference returns true without calling SetHelper.
        if (object == this) {
            return true;
        }
        return SetHelper.setEquals(this, object);
    }

    @Override // java.util.Collection, java.util.Set
    public final int hashCode() {
        return SetHelper.setHashCode(this);
    }
}
