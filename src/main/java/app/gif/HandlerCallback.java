/*
 * Routes Handler messages to an owner whose type depends on kind. Kind 0 serves a GifFrameLoader,
 * and any other kind serves a FragmentComponentBuilderImpl. Only message codes 0, 1 and 2 are
 * acted on.
 */
package app.gif;

import android.os.Handler;
import android.os.Message;

import app.component.FragmentComponentBuilderImpl;

import com.ixrivel.service.im.data.dao.DaoUtils;

public final class HandlerCallback implements Handler.Callback {
    public final int kind;

    public final Object owner;

    public HandlerCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final boolean handleMessage(Message message) {
        int i = this.kind;
        switch (i) {
            case 0:
                int i2 = message.what;
                GifFrameLoader gifFrameLoader = (GifFrameLoader) this.owner;
                // What 1 carries a loaded FrameRequest to show and reports the message as
                // consumed. What 2 carries one to release: its Glide request is cleared and false
                // is returned.
                if (i2 == 1) {
                    FrameRequest frameRequest = (FrameRequest) message.obj;
                    gifFrameLoader.onFrameReady(frameRequest);
                    return true;
                } else if (i2 == 2) {
                    FrameRequest frameRequest2 = (FrameRequest) message.obj;
                    gifFrameLoader.requestManager.clear(frameRequest2);
                    return false;
                } else {
                    return false;
                }
            default:
                // Kinds other than 0 act only on what 0.
                if (message.what != 0) {
                    return false;
                }
                FragmentComponentBuilderImpl fragmentComponentBuilderImpl = (FragmentComponentBuilderImpl) this.owner;
                DaoUtils.verifyNull(message.obj);
                synchronized (fragmentComponentBuilderImpl.lock) {
                    DaoUtils.verifyNull(fragmentComponentBuilderImpl.instance);
                    throw null;
                }
        }
    }
}
