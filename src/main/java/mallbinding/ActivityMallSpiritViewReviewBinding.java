package mallbinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import app.binding2.ProfileHeaderBinding;
import app.mall.spirit.ViewReviewBindingInflater;

/**
 * Views of activity_mall_spirit_view_review.xml, found and checked by ViewReviewBindingInflater.kt,
 * under the names MallSpiritViewReviewActivity reads: the spirit-service score card (header_profile),
 * the delivery-service score card (info_profile) and the product rows' container.
 */
public final class ActivityMallSpiritViewReviewBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ProfileHeaderBinding cardSpiritService;

    public final ProfileHeaderBinding cardDeliveryService;

    public final LinearLayout layoutProducts;

    public ActivityMallSpiritViewReviewBinding(LinearLayout rootView, ProfileHeaderBinding cardSpiritService,
            ProfileHeaderBinding cardDeliveryService, LinearLayout layoutProducts) {
        this.rootView = rootView;
        this.cardSpiritService = cardSpiritService;
        this.cardDeliveryService = cardDeliveryService;
        this.layoutProducts = layoutProducts;
    }

    public static ActivityMallSpiritViewReviewBinding inflate(LayoutInflater inflater) {
        return ViewReviewBindingInflater.INSTANCE.inflate(inflater);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
