/*
 * Extends its base class with a mutable long count and passes initialCapacity straight to the base
 * constructor.
 */
package app.model;

import app.base.AlipayPayContinuation;

public final class CounterHolder extends AlipayPayContinuation {
    public long count;

    public CounterHolder(int initialCapacity) {
        super(initialCapacity);
    }
}
