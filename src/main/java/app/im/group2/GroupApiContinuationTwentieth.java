/*
 * Continuation for MessageFavoriteRepository.delete. invokeSuspend saves the delivered value in
 * result and calls delete again with this object as the continuation.
 */
package app.im.group2;

import com.ixrivel.core.network.RetrofitManager;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GroupApiContinuationTwentieth extends ContinuationImpl {
    /**
     * Long field never assigned in this class; it reads 0 until delete writes it.
     */
    public long id;
    public int index;
    public int label;
    public final MessageFavoriteRepository owner;
    public Object result;
    public MessageFavoriteRepository repository;
    public RetrofitManager retrofitManager;

    public GroupApiContinuationTwentieth(MessageFavoriteRepository messageFavoriteRepository, Continuation continuation) {
        super(continuation);
        this.owner = messageFavoriteRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets the sign bit while keeping the low bits, so a label of 2
        // becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.owner.delete(0L, this);
    }
}
