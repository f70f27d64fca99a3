/*
 * Coroutine continuation for MessageFavoriteRepository.collect: when resumed it keeps the
 * delivered value in result and calls collect again, passing itself as the continuation argument.
 */
package app.im.group2;

import com.ixrivel.core.network.RetrofitManager;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GroupApiContinuationEighteenth extends ContinuationImpl {
    public int index;
    public int label;
    public final MessageFavoriteRepository owner;
    public Object result;
    public RetrofitManager retrofitManager;

    public GroupApiContinuationEighteenth(MessageFavoriteRepository messageFavoriteRepository, Continuation continuation) {
        super(continuation);
        this.owner = messageFavoriteRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE sets label's sign bit; a step of 1 becomes -2147483647, and
        // repeating the OR leaves the value unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.owner.collect(0L, this);
    }
}
