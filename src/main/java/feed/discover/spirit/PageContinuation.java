package feed.discover.spirit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.ixrivel.feature.feed.data.model.FeedDiscoverPage;

public final class PageContinuation extends ContinuationImpl {
    public FeedDiscoverViewModel owner;
    public boolean loading;
    public FeedDiscoverPage page;
    public Object result;

    public int resultState;
    public final FeedDiscoverViewModel host;

    public PageContinuation(FeedDiscoverViewModel host, Continuation completion) {
        super(completion);
        this.host = host;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultState |= Integer.MIN_VALUE;
        return this.host.applyDiscoverPage(false, null, this);
    }
}
