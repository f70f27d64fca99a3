package app.mall.favorite2;

import Q4.U5_2;

/**
 * Coroutine body with two parameters. Each run hands FavoriteProductCollector and
 * FavoriteProductEventCollector, both bound to the same fragment, to U5_2.i in the received scope.
 */
public final class FavoriteProductsStartCollector extends zb.i_2 implements Gb.p_2 {
    public Object scope;
    public final MallFavoriteProductFragment fragment;

    public FavoriteProductsStartCollector(MallFavoriteProductFragment mallFavoriteProductFragment, xb.e_2 completion) {
        super(2, completion);
        this.fragment = mallFavoriteProductFragment;
    }

    @Override
    public final xb.e_2 create(Object value, xb.e_2 completion) {
        // Each run gets a fresh instance holding its receiver as scope, so runs never share a
        // scope.
        FavoriteProductsStartCollector collector = new FavoriteProductsStartCollector(this.fragment, completion);
        collector.scope = value;
        return collector;
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        return ((FavoriteProductsStartCollector) create((Pb.B_2) receiver, (xb.e_2) completion)).invokeSuspend(tb.m_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        V4.k_2.l(result);
        Pb.B_2 coroutineScope = (Pb.B_2) this.scope;
        U5_2.i(coroutineScope, null, 0, new FavoriteProductCollector(this.fragment, null), 3);
        U5_2.i(coroutineScope, null, 0, new FavoriteProductEventCollector(this.fragment, null), 3);
        return tb.m_2.a;
    }
}
