package app.call2;

public final class CallStateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final CallController controller;
    public boolean flag;
    public int label;
    public Object result;
    public CallController session;

    public CallStateContinuation(CallController callController, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.controller = callController;
    }

    /**
     * Resumes routeAudio on the same controller with both flags false, passing this object
     * as the last argument.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.controller.routeAudio(false, false, this);
    }
}
