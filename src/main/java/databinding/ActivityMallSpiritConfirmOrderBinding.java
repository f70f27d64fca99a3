package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.ixrivel.feature.mall.widget.MallPaymentMethodView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrivel.feature.mall.R;

/** Views of activity_mall_spirit_confirm_order that MallSpiritConfirmOrderActivity reads. */
public final class ActivityMallSpiritConfirmOrderBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView back;
    public final TextView cancelBtn;
    public final LinearLayout addressSection;
    public final TextView receiverName;
    public final TextView receiverDetail;
    public final ImageView ivSpiritAvatar;
    public final TextView spiritName;
    public final LinearLayout immediateBtn;
    public final TextView deliveryEtaTv;
    public final LinearLayout preorderBtn;
    public final TextView scheduleTv;
    public final LinearLayout exclusiveServiceBtn;
    public final TextView serviceInfo;
    public final RecyclerView productRv;
    public final TextView productTotal;
    public final LinearLayout freightContainer;
    public final TextView deliveryFeeTv;
    public final LinearLayout pointsContainer;
    public final TextView pointsTv;
    public final LinearLayout promoCard;
    public final TextView promoValueTv;
    public final LinearLayout noteRow;
    public final TextView noteValueTv;
    public final MallPaymentMethodView paymentMethodView;
    public final LinearLayout bottomActionContainer;
    public final LinearLayout footerDiscountRow;
    public final TextView footerDiscountTv;
    public final TextView payTotal;
    public final TextView payBtn;
    public final View navigationBarSpacer;

    private ActivityMallSpiritConfirmOrderBinding(FrameLayout root) {
        this.root = root;
        this.back = find(root, R.id.back);
        this.cancelBtn = find(root, R.id.cancel_btn);
        this.addressSection = find(root, R.id.address_section);
        this.receiverName = find(root, R.id.receiver_name);
        this.receiverDetail = find(root, R.id.receiver_detail);
        this.ivSpiritAvatar = find(root, R.id.iv_spirit_avatar);
        this.spiritName = find(root, R.id.spirit_name);
        this.immediateBtn = find(root, R.id.immediate_btn);
        this.deliveryEtaTv = find(root, R.id.delivery_eta_tv);
        this.preorderBtn = find(root, R.id.preorder_btn);
        this.scheduleTv = find(root, R.id.schedule_tv);
        this.exclusiveServiceBtn = find(root, R.id.exclusive_service_btn);
        this.serviceInfo = find(root, R.id.service_info);
        this.productRv = find(root, R.id.product_rv);
        this.productTotal = find(root, R.id.product_total);
        this.freightContainer = find(root, R.id.freight_container);
        this.deliveryFeeTv = find(root, R.id.delivery_fee_tv);
        this.pointsContainer = find(root, R.id.points_container);
        this.pointsTv = find(root, R.id.points_tv);
        this.promoCard = find(root, R.id.promo_card);
        this.promoValueTv = find(root, R.id.promo_value_tv);
        this.noteRow = find(root, R.id.note_row);
        this.noteValueTv = find(root, R.id.note_value_tv);
        this.paymentMethodView = find(root, R.id.paymentMethodView);
        this.bottomActionContainer = find(root, R.id.bottom_action_container);
        this.footerDiscountRow = find(root, R.id.footer_discount_row);
        this.footerDiscountTv = find(root, R.id.footer_discount_tv);
        this.payTotal = find(root, R.id.pay_total);
        this.payBtn = find(root, R.id.pay_btn);
        this.navigationBarSpacer = find(root, R.id.navigation_bar_spacer);
    }

    private static <T extends android.view.View> T find(android.view.View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    public static ActivityMallSpiritConfirmOrderBinding inflate(LayoutInflater inflater) {
        return new ActivityMallSpiritConfirmOrderBinding((FrameLayout) inflater.inflate(R.layout.activity_mall_spirit_confirm_order, null, false));
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
