/*
 * Checks the surfaces gathered for a capture session before it opens, and turns the gathered list
 * into either an immediate result or a failed future.
 */
package app.callbacks;

import app.util3.LogUtils;

import java.util.ArrayList;
import java.util.List;

import androidx.camera.core.impl.utils.futures.AsyncFunction;
import androidx.camera.core.impl.utils.futures.ImmediateFuture;
import futures.FailedFuture;
import futures.Futures;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.DeferrableSurface.SurfaceClosedException;
import listenable.ScanLauncher;

public final class SessionOpenFunction implements AsyncFunction {
    public final SyncSessionBase owner;
    public final List surfaces;

    public SessionOpenFunction(SyncSessionBase sessionBase, ArrayList surfaceList) {
        this.owner = sessionBase;
        this.surfaces = surfaceList;
    }

    /**
     * Failures are returned as futures, not thrown. Input positions match surfaces, so a null at
     * index i reports surfaces.get(i) as closed.
     */
    @Override
    public final ScanLauncher apply(Object input) {
        ImmediateFuture EXCEPTION;
        List list = (List) input;
        SyncSessionBase sessionBase = this.owner;
        sessionBase.getClass();
        sessionBase.toString();
        LogUtils.logDebug("SyncCaptureSessionBase");
        // Only the first null is reported; for example [a, null, c] fails and names the second
        // surface.
        if (list.contains(null)) {
            int indexOf = list.indexOf(null);
            DeferrableSurface deferrableSurface = (DeferrableSurface) this.surfaces.get(indexOf);
            SurfaceClosedException surfaceClosedException = new SurfaceClosedException(deferrableSurface, "Surface closed");
            EXCEPTION = new FailedFuture(surfaceClosedException);
        } else if (list.isEmpty()) {
            IllegalArgumentException EXCEPTION2 = new IllegalArgumentException("Unable to open capture session without surfaces");
            EXCEPTION = new FailedFuture(EXCEPTION2);
        } else {
            EXCEPTION = Futures.immediate(list);
        }
        return EXCEPTION;
    }
}
