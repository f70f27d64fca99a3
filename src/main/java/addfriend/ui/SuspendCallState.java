/*
 * Continuation object for FavoriteListCollector.loadFavoritesPage with a host field and the last
 * resume value. On resume it stores the value, sets the sign bit of label and calls
 * loadFavoritesPage with null and itself.
 */
package addfriend.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendCallState extends ContinuationImpl {

    public Object result;

    public int label;

    public FavoriteListCollector host;

    public SuspendCallState(FavoriteListCollector owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object resumeValue) {
        this.result = resumeValue;
        this.label |= Integer.MIN_VALUE;
        return owner.loadFavoritesPage(null,this);
    }
    public final FavoriteListCollector owner;
}
