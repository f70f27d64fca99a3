/*
 * Immutable key built from a Pair2 whose first item must be a LookupTarget and whose second an
 * Integer, or the casts throw. Keys are equal when both target and count match. hashCode hashes
 * those two values plus two constant nulls, which Arrays.hashCode counts as 0, so it stays
 * consistent with equals.
 */
package app.util3;

import app.analytics.AnalyticsLogger;

import java.util.Arrays;

public final class LookupKey {
    public final LookupTarget target;
    public final Integer count;

    public LookupKey(Pair2 pair) {
        this.target = (LookupTarget)pair.first;
        this.count = (Integer)pair.second;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof LookupKey)) {
            return false;
        }
        LookupKey key = (LookupKey)other;
        LookupTarget otherTarget = key.target;
        return AnalyticsLogger.isEqual(this.target, otherTarget) && AnalyticsLogger.isEqual(this.count, key.count)
                && AnalyticsLogger.isEqual(null, null) && AnalyticsLogger.isEqual(null, null);
    }

    @Override
    public int hashCode() {
        Object[] values = new Object[4];
        LookupTarget target = this.target;
        Integer count = this.count;
        values[0] = target;
        values[1] = count;
        values[2] = null;
        values[3] = null;
        return Arrays.hashCode(values);
    }
}
