package im.privatespace.contact;

/**
 * Coroutine body that passes the keyword to GroupNameEditViewModel.save. It never suspends.
 */
public final class SearchKeywordContinuation extends zb.i_2 implements Gb.p_2 {
    public final GroupNameEditViewModel viewModel;
    public final String keyword;

    public SearchKeywordContinuation(GroupNameEditViewModel vm, String keyword, xb.e_2 continuation) {
        super(2, continuation);
        this.viewModel = vm;
        this.keyword = keyword;
    }

    @Override
    public final xb.e_2 create(Object value, xb.e_2 continuation) {
        // Each launch gets a fresh instance that carries the same view model and keyword.
        return new SearchKeywordContinuation(this.viewModel, this.keyword, continuation);
    }

    @Override
    public final Object invoke(Object value, Object obj) {
        Pb.B_2 coroutineScope = (Pb.B_2) value;
        xb.e_2 continuation = (xb.e_2) obj;
        SearchKeywordContinuation lambda = (SearchKeywordContinuation) create(coroutineScope, continuation);
        tb.m_2 unit = tb.m_2.a;
        // The body runs straight away. Because it never suspends, returning Unit here matches its
        // result.
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        yb.a_2 coroutineSingletons = yb.a_2.COROUTINE_SUSPENDED;
        V4.k_2.l(obj);
        GroupNameEditViewModel.save(this.viewModel, this.keyword);
        return tb.m_2.a;
    }
}
