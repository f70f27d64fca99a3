/*
 * Suspension state for OssUploader.uploadLocalFile: it stores the label and the latest result
 * between resumptions and re-enters that method when resumed.
 */
package app.oss;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ForwardSuspendContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final OssUploader owner;

    public ForwardSuspendContinuation(OssUploader owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks the next call as a resumption of this continuation,
        // following Kotlin's suspend-function convention.
        this.label |= Integer.MIN_VALUE;
        Object uploadLocalFile = this.owner.uploadLocalFile(null, null, null, null, this);
        return uploadLocalFile == CoroutineSingletons.COROUTINE_SUSPENDED ? uploadLocalFile : tb.g_2.box(uploadLocalFile);
    }
}
