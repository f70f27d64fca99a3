/*
 * Handles taps on a favorite product row by handing the product to one of two optional adapter
 * callbacks, chosen by kind. Kind 0 disables the view and then uses errorPlaceholder; any other
 * value uses loadingPlaceholder. A null callback makes the tap a no-op, apart from the view
 * handling in kind 0.
 */
package app.mall.favorite;

import app.ui.ButtonClickListener;
import com.ixrivel.core.model.mall.CategoryProductItem;
import com.ixrivel.feature.mall.adapter.favorite.MallFavoriteProductAdapter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;

public final class FavoriteProductClickListener implements View.OnClickListener {
    public final int kind;
    public final MallFavoriteProductAdapter adapter;
    public final CategoryProductItem product;

    public FavoriteProductClickListener(MallFavoriteProductAdapter mallFavoriteProductAdapter, CategoryProductItem categoryProductItem, int i) {
        this.kind = i;
        this.adapter = mallFavoriteProductAdapter;
        this.product = categoryProductItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                int i = MallFavoriteProductAdapter.DEFAULT_MODE;
                MallFavoriteProductAdapter mallFavoriteProductAdapter = this.adapter;
                Intrinsics.checkNotNullParameter(mallFavoriteProductAdapter, "this$0");
                CategoryProductItem categoryProductItem = this.product;
                Intrinsics.checkNotNullParameter(categoryProductItem, "$item");
                // The view is disabled before the callback runs, so further taps are not delivered
                // while it stays disabled.
                view.setEnabled(false);
                Function1 function1 = mallFavoriteProductAdapter.errorPlaceholder;
                if (function1 != null) {
                    function1.invoke(categoryProductItem);
                }
                // ButtonClickListener is posted to the view's queue rather than run directly. It
                // therefore runs after this handler and the callback have returned, and it is
                // posted even when the callback is null.
                view.post(new ButtonClickListener(5, view));
                return;
            default:
                int i2 = MallFavoriteProductAdapter.DEFAULT_MODE;
                MallFavoriteProductAdapter mallFavoriteProductAdapter2 = this.adapter;
                Intrinsics.checkNotNullParameter(mallFavoriteProductAdapter2, "this$0");
                CategoryProductItem categoryProductItem2 = this.product;
                Intrinsics.checkNotNullParameter(categoryProductItem2, "$item");
                Function1 function12 = mallFavoriteProductAdapter2.loadingPlaceholder;
                if (function12 != null) {
                    function12.invoke(categoryProductItem2);
                    return;
                }
                return;
        }
    }
}
