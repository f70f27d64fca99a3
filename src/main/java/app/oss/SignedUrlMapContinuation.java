/*
 * Continuation for PresignedUrlRepository.generatePresignedUrls. On resume it stores the value in
 * result and sets the sign bit of label, then calls generatePresignedUrls again with a null
 * argument and this object, returning that call's result unwrapped. The repository, map, entries
 * and list fields are not written here.
 */
package app.oss;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class SignedUrlMapContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public PresignedUrlRepository repository;
    public LinkedHashMap map;
    public Iterator entries;
    public List list;
    public Object result;
    public int label;
    public final PresignedUrlRepository repository2;

    public SignedUrlMapContinuation(PresignedUrlRepository presignedUrlRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository2 = presignedUrlRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository2.generatePresignedUrls(null, this);
    }
}
