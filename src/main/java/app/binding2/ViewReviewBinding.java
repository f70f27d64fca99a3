package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ixrivel.feature_mall.R;

/**
 * The spirit view-review screen's product row (item_spirit_view_review_product.xml, mode 8, bound
 * by hand in MallSpiritViewReviewActivity) and the row's five-star strip (layout_stars, from
 * {@link #bind(View)}).
 */
public final class ViewReviewBinding implements ViewBinding {
    public final int mode;

    public final View rootView;

    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;

    public final ImageView ivProduct;
    public final ViewReviewBinding stars;
    public final TextView tvContent;
    public final TextView tvProductName;
    public final TextView tvScore;

    private ViewReviewBinding(View rootView, ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5) {
        this.mode = 0;
        this.rootView = rootView;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
        this.ivProduct = null;
        this.stars = null;
        this.tvContent = null;
        this.tvProductName = null;
        this.tvScore = null;
    }

    public ViewReviewBinding(LinearLayout rootView, ImageView ivProduct, ViewReviewBinding stars, TextView tvContent,
            TextView tvProductName, TextView tvScore, int mode) {
        this.mode = mode;
        this.rootView = rootView;
        this.ivProduct = ivProduct;
        this.stars = stars;
        this.tvContent = tvContent;
        this.tvProductName = tvProductName;
        this.tvScore = tvScore;
        this.star1 = stars.star1;
        this.star2 = stars.star2;
        this.star3 = stars.star3;
        this.star4 = stars.star4;
        this.star5 = stars.star5;
    }

    /** Binds the five-star strip; the first missing star throws, naming its id. */
    public static ViewReviewBinding bind(View view) {
        int[] ids = {R.id.iv_star_1, R.id.iv_star_2, R.id.iv_star_3, R.id.iv_star_4, R.id.iv_star_5};
        ImageView[] found = new ImageView[5];
        for (int i = 0; i < 5; i++) {
            found[i] = view.findViewById(ids[i]);
            if (found[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        return new ViewReviewBinding(view, found[0], found[1], found[2], found[3], found[4]);
    }

    public LinearLayout getLinearRoot() {
        return (LinearLayout) rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
