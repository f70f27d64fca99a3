/*
 * Continuation for OssUploader.uploadContentUri. On resume it records the value in result and sets
 * the sign bit of label, then re-enters uploadContentUri with null arguments and this object. A
 * non-suspended result is wrapped by tb.g_2.box.
 */
package app.oss;

public final class OssUploaderContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;
    public int label;
    public final OssUploader uploader;

    public OssUploaderContinuation(OssUploader ossUploader, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.uploader = ossUploader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object outcome = uploader.uploadContentUri(null, null, null, null, this);
        return outcome == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : tb.g_2.box(outcome);
    }
}
