package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ixrivel.feature.mall.R;

/** A caption and five stars (mall_write_review_rating_row.xml); over a bare star row (mall_write_review_stars.xml) caption is null. */
public final class MallWriteReviewRatingRowBinding implements ViewBinding {
    public final View root;
    public final TextView caption;
    public final ImageView star1, star2, star3, star4, star5;

    private MallWriteReviewRatingRowBinding(View root) {
        this.root = root;
        caption = root.findViewById(R.id.caption);
        star1 = root.findViewById(R.id.star_1);
        star2 = root.findViewById(R.id.star_2);
        star3 = root.findViewById(R.id.star_3);
        star4 = root.findViewById(R.id.star_4);
        star5 = root.findViewById(R.id.star_5);
    }

    public static MallWriteReviewRatingRowBinding bind(View view) {
        return new MallWriteReviewRatingRowBinding(view);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
