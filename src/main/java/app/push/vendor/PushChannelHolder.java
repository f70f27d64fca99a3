package app.push.vendor;

import app.emojipicker.DispatchLambda;

import app.util3.LazyDelegates;

import android.content.Context;

import app.common.unit.SynchronizedLazy;

public final class PushChannelHolder {
    public final Context context;
    public final SynchronizedLazy channel$delegate;

    public PushChannelHolder(Context context) {
        this.context = context;
        // The channel value is built on first use, not when the holder is constructed.
        this.channel$delegate = LazyDelegates.lazy(new DispatchLambda(7, this));
    }

    /** The channel id, read once from the package's channel info on first use. */
    public final String getChannel() {
        return (String) this.channel$delegate.getValue();
    }
}
