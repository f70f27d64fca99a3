package app.productbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.binding2.MallWriteReviewRatingRowBinding;
import com.ixrivel.feature.mall.R;

/** One product card of a spirit order's review (mall_write_review_product.xml). */
public final class MallWriteReviewProductBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView ivProduct;
    public final TextView tvProductName;
    public final TextView tvProductHint;
    public final TextView tvCommentCount;
    public final EditText etContent;
    public final MallWriteReviewRatingRowBinding stars;

    private MallWriteReviewProductBinding(LinearLayout root) {
        this.root = root;
        ivProduct = root.findViewById(R.id.iv_product);
        tvProductName = root.findViewById(R.id.tv_product_name);
        tvProductHint = root.findViewById(R.id.tv_product_hint);
        tvCommentCount = root.findViewById(R.id.tv_comment_count);
        etContent = root.findViewById(R.id.et_content);
        stars = MallWriteReviewRatingRowBinding.bind(root.findViewById(R.id.stars));
    }

    public static MallWriteReviewProductBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.mall_write_review_product, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new MallWriteReviewProductBinding((LinearLayout) view);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
