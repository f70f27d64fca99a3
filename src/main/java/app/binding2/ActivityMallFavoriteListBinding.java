package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

/** Views of activity_mall_favorite_list, found by MallFavoriteListBindingInflater; named as the screen reads them. */
public final class ActivityMallFavoriteListBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout tabBrands;
    public final LinearLayout tabProducts;
    public final TextView tvProducts;
    public final TextView tvBrands;
    public final View underlineProducts;
    public final View underlineBrands;
    public final ViewPager2 vpPager;

    public ActivityMallFavoriteListBinding(LinearLayout rootView, LinearLayout tabBrands, LinearLayout tabProducts,
            TextView tvProducts, TextView tvBrands, View underlineProducts, View underlineBrands, ViewPager2 vpPager) {
        this.rootView = rootView;
        this.tabBrands = tabBrands;
        this.tabProducts = tabProducts;
        this.tvProducts = tvProducts;
        this.tvBrands = tvBrands;
        this.underlineProducts = underlineProducts;
        this.underlineBrands = underlineBrands;
        this.vpPager = vpPager;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
