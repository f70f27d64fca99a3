package app.mall.favorite2;

import Q4.U5_2;

/**
 * Coroutine body with two parameters. Each run hands ShopFavoriteCollector and
 * ShopFavoriteEventCollector, both bound to the same fragment, to U5_2.i in the received scope.
 */
public final class FavoriteShopsStartCollector extends zb.i_2 implements Gb.p_2 {
    public Object scope;
    public final FavoriteShopFragment fragment;

    public FavoriteShopsStartCollector(FavoriteShopFragment favoriteShopFragment, xb.e_2 completion) {
        super(2, completion);
        this.fragment = favoriteShopFragment;
    }

    @Override
    public final xb.e_2 create(Object value, xb.e_2 completion) {
        // Each run gets a fresh instance holding its receiver as scope, so runs never share a
        // scope.
        FavoriteShopsStartCollector collector = new FavoriteShopsStartCollector(this.fragment, completion);
        collector.scope = value;
        return collector;
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        return ((FavoriteShopsStartCollector) create((Pb.B_2) receiver, (xb.e_2) completion)).invokeSuspend(tb.m_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        V4.k_2.l(result);
        Pb.B_2 coroutineScope = (Pb.B_2) this.scope;
        U5_2.i(coroutineScope, null, 0, new ShopFavoriteCollector(this.fragment, null), 3);
        U5_2.i(coroutineScope, null, 0, new ShopFavoriteEventCollector(this.fragment, null), 3);
        return tb.m_2.a;
    }
}
