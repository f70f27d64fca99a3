/*
 * Wraps an ImmutableListBase taken from a KeyBuilder and gives it equals and hashCode. Two
 * wrappers are equal when AnalyticsLogger.equalValues accepts their keys.
 */
package app.util3;

import analytics.AnalyticsLogger;
import app.gif.KeyBuilder;

import java.util.Arrays;

public final class WrapperKey {
    public final ImmutableListBase key;

    public WrapperKey(KeyBuilder keyBuilder) {
        this.key = (ImmutableListBase) keyBuilder.key;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof WrapperKey)) {
            return false;
        }
        ImmutableListBase otherKey = ((WrapperKey) obj).key;
        ImmutableListBase thisKey = this.key;
        return AnalyticsLogger.equalValues(thisKey, otherKey);
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode of a one-element array is 31 + key.hashCode(), or 31 for a null key.
        return Arrays.hashCode(new Object[]{this.key});
    }
}
