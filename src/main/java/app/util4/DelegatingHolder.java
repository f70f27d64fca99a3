/*
 * Holds one WrappedCallback, fixed at construction in a public final field.
 */
package app.util4;

import app.callback.WrappedCallback;

public final class DelegatingHolder {
    public final WrappedCallback wrapped;

    public DelegatingHolder(WrappedCallback wrappedCb) {
        this.wrapped = wrappedCb;
    }
}
