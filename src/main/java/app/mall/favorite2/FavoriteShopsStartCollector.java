/*
 * Coroutine body for FavoriteShopFragment that hands ShopFavoriteCollector and then
 * ShopFavoriteEventCollector to U5_2.i, together with the CoroutineScope it was started with, and
 * then returns Unit.
 */
package app.mall.favorite2;

import Q4.U5_2;
import kotlin.ResultKt;

public final class FavoriteShopsStartCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object scope;
    public final FavoriteShopFragment fragment;

    public FavoriteShopsStartCollector(FavoriteShopFragment favoriteShopFragment, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.fragment = favoriteShopFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        FavoriteShopsStartCollector collector = new FavoriteShopsStartCollector(this.fragment, completion);
        // The scope is stored on the copy made here, not on the instance that invoke was called
        // on, so the fragment-bound template stays reusable for later starts.
        collector.scope = value;
        return collector;
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        return ((FavoriteShopsStartCollector) create((kotlinx.coroutines.CoroutineScope) receiver, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.scope;
        // Both collectors receive this same scope, so they are tied to whatever lifetime that
        // scope has.
        U5_2.i(coroutineScope, null, 0, new ShopFavoriteCollector(this.fragment, null), 3);
        U5_2.i(coroutineScope, null, 0, new ShopFavoriteEventCollector(this.fragment, null), 3);
        return kotlin.Unit.INSTANCE;
    }
}
