package app.im.notification;

import Pb.A_2;

/**
 * Exception handler for the notification scope; kind selects the branch.
 */
public final class ImCoroutineExceptionHandler extends xb.a_2 implements A_2 {
    public final /* synthetic */ int kind;

    public /* synthetic */ ImCoroutineExceptionHandler(int i) {
        super(Pb.z_2.a);
        this.kind = i;
    }

    @Override // xb.a_2
    public final void g(xb.j_2 coroutineContext, Throwable th) {
        switch (this.kind) {
            default:
                return;
        }
    }
}
