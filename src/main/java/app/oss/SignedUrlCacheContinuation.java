package app.oss;

public final class SignedUrlCacheContinuation extends zb.c_2 {

    public String key;
    public Object result;
    public int label;
    public final PresignedUrlRepository repository;

    public SignedUrlCacheContinuation(PresignedUrlRepository presignedUrlRepository, xb.e_2 continuation) {
        super(continuation);
        this.repository = presignedUrlRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, then re-enters getPresignedUrl with this frame.
        this.label |= Integer.MIN_VALUE;
        Object presignedUrl = this.repository.getPresignedUrl(null, this);
        // A suspended marker passes through; any other outcome is wrapped in tb.g_2.
        return presignedUrl == yb.a_2.COROUTINE_SUSPENDED ? presignedUrl : new tb.g_2(presignedUrl);
    }
}
