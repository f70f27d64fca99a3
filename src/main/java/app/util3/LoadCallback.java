/*
 * Receives either the Throwable from a failed load or the FragmentComponentBuilderImpl that the
 * load produced.
 */
package app.util3;

import app.inject.FragmentComponentBuilderImpl;

public abstract class LoadCallback {
    public abstract void onError(Throwable throwable);
    public abstract void onResult(FragmentComponentBuilderImpl fragmentCBuilder);
}
