package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrivel.R;
import androidx.viewbinding.ViewBinding;

/** A waterfall card of the mall search result: image, corner badge, title, two service tags, price, sales and the shop row. */
public final class MallSearchResultWaterfallItemBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView cardImage;
    public final TextView tvWaterfallCornerBadge;
    public final TextView title;
    public final LinearLayout layoutWaterfallTags;
    public final TextView tvWaterfallTagFirst;
    public final TextView tvWaterfallTagSecond;
    public final TextView price;
    public final TextView sold;
    public final LinearLayout layoutWaterfallShop;
    public final TextView shopName;

    public MallSearchResultWaterfallItemBinding(LinearLayout rootView, ImageView cardImage, TextView tvWaterfallCornerBadge, TextView title, LinearLayout layoutWaterfallTags, TextView tvWaterfallTagFirst, TextView tvWaterfallTagSecond, TextView price, TextView sold, LinearLayout layoutWaterfallShop, TextView shopName) {
        this.rootView = rootView;
        this.cardImage = cardImage;
        this.tvWaterfallCornerBadge = tvWaterfallCornerBadge;
        this.title = title;
        this.layoutWaterfallTags = layoutWaterfallTags;
        this.tvWaterfallTagFirst = tvWaterfallTagFirst;
        this.tvWaterfallTagSecond = tvWaterfallTagSecond;
        this.price = price;
        this.sold = sold;
        this.layoutWaterfallShop = layoutWaterfallShop;
        this.shopName = shopName;
    }

    public static MallSearchResultWaterfallItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_mall_search_result_waterfall, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MallSearchResultWaterfallItemBinding bind(View root) {
        return new MallSearchResultWaterfallItemBinding((LinearLayout) root,
                require(root, R.id.card_image),
                require(root, R.id.tv_waterfall_corner_badge),
                require(root, R.id.tv_waterfall_title),
                require(root, R.id.layout_waterfall_tags),
                require(root, R.id.tv_waterfall_tag_first),
                require(root, R.id.tv_waterfall_tag_second),
                require(root, R.id.tv_waterfall_price),
                require(root, R.id.tv_waterfall_sold),
                require(root, R.id.layout_waterfall_shop),
                require(root, R.id.tv_waterfall_shop_name));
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
