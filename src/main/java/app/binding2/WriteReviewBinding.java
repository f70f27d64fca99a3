package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ixrivel.feature.mall.R;

/** Views of mall_product_write_review.xml under the names MallProductWriteReviewActivity reads. */
public final class WriteReviewBinding implements ViewBinding {
    /** The spirit order's part: two service cards and the product cards' container. */
    public static final class SpiritReviewGroup {
        public final View root;
        public final MallWriteReviewSpiritServiceCardBinding cardSpiritService;
        public final MallWriteReviewSpiritServiceCardBinding cardDeliveryService;
        public final LinearLayout layoutSpiritProducts;

        SpiritReviewGroup(View root) {
            this.root = root;
            cardSpiritService = MallWriteReviewSpiritServiceCardBinding.bind(root.findViewById(R.id.card_spirit_service));
            cardDeliveryService = MallWriteReviewSpiritServiceCardBinding.bind(root.findViewById(R.id.card_delivery_service));
            layoutSpiritProducts = root.findViewById(R.id.layout_spirit_products);
        }
    }

    public final LinearLayout root;
    public final View layoutMallReview;
    public final SpiritReviewGroup spiritReviewGroup;
    public final MallWriteReviewRatingRowBinding rowProduct;
    public final MallWriteReviewRatingRowBinding rowDelivery;
    public final MallWriteReviewRatingRowBinding spiritTipRow;
    public final ImageView ivProduct;
    public final TextView tvProductName;
    public final TextView tvProductPrice;
    public final TextView tvSubtitle;
    public final EditText etReview;
    public final LinearLayout bottomBar;
    public final TextView btnSubmit;
    public final View statusSpacer;

    private WriteReviewBinding(LinearLayout root) {
        this.root = root;
        layoutMallReview = root.findViewById(R.id.layout_mall_review);
        spiritReviewGroup = new SpiritReviewGroup(root.findViewById(R.id.layout_spirit_review));
        rowProduct = MallWriteReviewRatingRowBinding.bind(root.findViewById(R.id.row_product));
        rowDelivery = MallWriteReviewRatingRowBinding.bind(root.findViewById(R.id.row_delivery));
        spiritTipRow = MallWriteReviewRatingRowBinding.bind(root.findViewById(R.id.row_spirit_tip));
        ivProduct = root.findViewById(R.id.iv_product);
        tvProductName = root.findViewById(R.id.tv_product_name);
        tvProductPrice = root.findViewById(R.id.tv_product_price);
        tvSubtitle = root.findViewById(R.id.tv_subtitle);
        etReview = root.findViewById(R.id.et_review);
        bottomBar = root.findViewById(R.id.bottom_bar);
        btnSubmit = root.findViewById(R.id.btn_submit);
        statusSpacer = root.findViewById(R.id.status_spacer);
    }

    public static WriteReviewBinding inflate(LayoutInflater inflater) {
        return new WriteReviewBinding((LinearLayout) inflater.inflate(R.layout.mall_product_write_review, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
