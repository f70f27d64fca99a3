/*
 * Continuation for OssUploader.putObject. On resume it stores the value in result and sets the
 * sign bit of label, then calls putObject again with null arguments and this object. A suspended
 * marker is returned unchanged; any other result is wrapped by tb.g_2.box.
 */
package app.oss;

public final class OssUploadCallContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;
    public int label;
    public final OssUploader uploader;

    public OssUploadCallContinuation(OssUploader ossUploader, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.uploader = ossUploader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object putObject = OssUploader.putObject(this.uploader, null, null, null, null, this);
        return putObject == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? putObject : tb.g_2.box(putObject);
    }
}
