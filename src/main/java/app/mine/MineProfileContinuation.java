/*
 * Holds the state of a suspended MediaUrlResolver.loadImage call between suspension points.
 * invokeSuspend stores the result, sets label's top bit and calls loadImage again with this
 * object. The call then resumes from the saved fields instead of its null arguments.
 */
package app.mine;

import android.widget.ImageView;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MineProfileContinuation extends ContinuationImpl {
    public ImageView avatarView;
    public String imageUrl;
    public Object result;
    public final MediaUrlResolver resolver;
    public int label;
    public int retryCount;

    public MineProfileContinuation(MediaUrlResolver mediaUrlResolver, Continuation continuation) {
        super(continuation);
        this.resolver = mediaUrlResolver;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.resolver.loadImage(null, null, 0, this);
    }
}
