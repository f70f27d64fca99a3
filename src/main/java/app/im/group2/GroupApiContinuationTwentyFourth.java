/*
 * Continuation for MessageFavoriteRepository.quota. invokeSuspend records the delivered value in
 * result and calls quota, whose only argument is this object.
 */
package app.im.group2;

import com.ixrivel.core.network.RetrofitManager;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GroupApiContinuationTwentyFourth extends ContinuationImpl {
    public int index;
    public int label;
    public final MessageFavoriteRepository owner;
    public Object result;
    /**
     * Public field written nowhere in this class; it stays null until quota assigns it.
     */
    public RetrofitManager retrofitManager;

    public GroupApiContinuationTwentyFourth(MessageFavoriteRepository messageFavoriteRepository, Continuation continuation) {
        super(continuation);
        this.owner = messageFavoriteRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE keeps the step bits and sets the sign bit: 2 becomes
        // -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.owner.quota(this);
    }
}
