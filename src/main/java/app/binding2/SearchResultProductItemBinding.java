package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** A list row of the mall search result: cover, corner badge, name, two service tags, price, monthly sales and the shop row. */
public final class SearchResultProductItemBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivSearchResultCover;
    public final TextView cornerBadge;
    public final TextView productName;
    public final LinearLayout tagContainer;
    public final TextView tvSearchResultTagFirst;
    public final TextView tvSearchResultTagSecond;
    public final TextView price;
    public final TextView sales;
    public final LinearLayout shopLayout;
    public final TextView shopNameView;

    public SearchResultProductItemBinding(LinearLayout rootView, ImageView ivSearchResultCover, TextView cornerBadge, TextView productName, LinearLayout tagContainer, TextView tvSearchResultTagFirst, TextView tvSearchResultTagSecond, TextView price, TextView sales, LinearLayout shopLayout, TextView shopNameView) {
        this.rootView = rootView;
        this.ivSearchResultCover = ivSearchResultCover;
        this.cornerBadge = cornerBadge;
        this.productName = productName;
        this.tagContainer = tagContainer;
        this.tvSearchResultTagFirst = tvSearchResultTagFirst;
        this.tvSearchResultTagSecond = tvSearchResultTagSecond;
        this.price = price;
        this.sales = sales;
        this.shopLayout = shopLayout;
        this.shopNameView = shopNameView;
    }

    public static SearchResultProductItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_mall_search_result_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SearchResultProductItemBinding bind(View root) {
        return new SearchResultProductItemBinding((LinearLayout) root,
                require(root, R.id.iv_search_result_cover),
                require(root, R.id.tv_search_result_corner_badge),
                require(root, R.id.tv_search_result_name),
                require(root, R.id.layout_search_result_tags),
                require(root, R.id.tv_search_result_tag_first),
                require(root, R.id.tv_search_result_tag_second),
                require(root, R.id.tv_search_result_price),
                require(root, R.id.tv_search_result_sales),
                require(root, R.id.layout_search_result_shop),
                require(root, R.id.tv_search_result_shop_name));
    }

    /** A missing view fails the inflation, naming its id. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T require(View root, int id) {
        View found = root.findViewById(id);
        if (found == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) found;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
