/*
 * Forwards each dispatched MultiStateHolder to every listener in its list, in insertion order. The
 * constructor adds a MessagePushDispatcher only when pushConfig.enabled is set, so otherwise
 * dispatch does nothing.
 */
package app.util3;

import android.content.Context;

import java.util.ArrayList;

import app.callbacks.MultiStateHolder;

public final class CompositeResultListener implements ResultListener {
    public final ArrayList listeners = new ArrayList();

    public CompositeResultListener(Context context, PushConfig pushConfig) {
        if (pushConfig.enabled) {
            this.listeners.add(new MessagePushDispatcher(context, pushConfig));
        }
    }

    @Override
    public final void dispatch(MultiStateHolder multiStateHolder) {
        for (ResultListener listener : (ArrayList<ResultListener>) this.listeners) {
            listener.dispatch(multiStateHolder);
        }
    }
}
