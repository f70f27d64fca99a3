/*
 * Continuation for MessageFavoriteRepository.list. invokeSuspend saves the resumed value and
 * re-enters list with this object as its last argument. Its repository, index and retrofitManager
 * fields are public and written nowhere here.
 */
package app.im.group2;

import com.ixrivel.core.network.RetrofitManager;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GroupApiContinuationTwentySecond extends ContinuationImpl {
    public int index;
    public int label;
    public final MessageFavoriteRepository owner;
    public Object result;
    public MessageFavoriteRepository repository;
    public RetrofitManager retrofitManager;

    public GroupApiContinuationTwentySecond(MessageFavoriteRepository messageFavoriteRepository, Continuation continuation) {
        // The caller's continuation becomes the completion that ContinuationImpl delivers the
        // final outcome to.
        super(continuation);
        this.owner = messageFavoriteRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing Integer.MIN_VALUE makes label negative; a label of 3 becomes -2147483645.
        this.label |= Integer.MIN_VALUE;
        return this.owner.list(0, 0, this);
    }
}
