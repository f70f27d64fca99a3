package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** Views of a favourite-shop row (item_mall_favorite_shop), found by MallFavoriteShopAdapter. */
public final class LocalDataSource implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivFavoriteShopLogo;
    public final LinearLayout background;
    public final TextView tvFavoriteShopAction;
    public final TextView fansCount;
    public final TextView name;

    public LocalDataSource(LinearLayout rootView, ImageView ivFavoriteShopLogo, LinearLayout background,
            TextView tvFavoriteShopAction, TextView fansCount, TextView name) {
        this.rootView = rootView;
        this.ivFavoriteShopLogo = ivFavoriteShopLogo;
        this.background = background;
        this.tvFavoriteShopAction = tvFavoriteShopAction;
        this.fansCount = fansCount;
        this.name = name;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
