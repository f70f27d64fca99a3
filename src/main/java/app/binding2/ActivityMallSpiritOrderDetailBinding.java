package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.IncludeTitleBarBinding;
import com.ixrivel.feature_mall.R;
import databinding.ItemSpiritOrderMetaRowBinding;
import databinding.OrderCardActionsBinding;

/** Views of the spirit order detail (activity_mall_spirit_order_detail). */
public final class ActivityMallSpiritOrderDetailBinding implements ViewBinding {
    public final LinearLayout root;
    public final IncludeTitleBarBinding titleBar;
    public final SwipeRefreshLayout swipeRefresh;
    public final LinearLayout layoutRejectedHeader;
    public final TextView tvRejectTitle;
    public final TextView tvRejectReason;
    public final TextView tvRefundApplyReason;
    public final LinearLayout layoutDeliveryHeader;
    public final LinearLayout layoutDeliveryMeta;
    public final LinearLayout layoutDeliveryBadge;
    public final ImageView ivDeliveryBadge;
    public final TextView tvDeliveryBadge;
    public final TextView tvDeliveryHeadline;
    public final ImageView btnOrderTip;
    public final TextView tvPendingTip;
    public final LinearLayout layoutRefundAmountCard;
    public final TextView tvRefundAmount;
    public final TextView tvReceiverLine;
    public final ImageView btnCall;
    public final TextView tvAddress;
    public final TextView tvDistance;
    public final ImageView btnNavigate;
    public final LinearLayout layoutRemarkBar;
    public final TextView tvRemark;
    public final LinearLayout layoutServiceReview;
    public final ImageView ivStar1;
    public final ImageView ivStar2;
    public final ImageView ivStar3;
    public final ImageView ivStar4;
    public final ImageView ivStar5;
    public final LinearLayout layoutProductHeader;
    public final TextView tvItemCount;
    public final TextView tvToggleProducts;
    public final ImageView ivToggleProducts;
    public final LinearLayout layoutProductList;
    public final LinearLayout layoutProductCollapsed;
    public final LinearLayout layoutProductThumbs;
    public final TextView tvCollapsedAmount;
    public final View layoutProductDivider;
    public final LinearLayout layoutPaymentSummary;
    public final TextView tvGoodsTotal;
    public final LinearLayout layoutDiscountRow;
    public final TextView tvDiscountAmount;
    public final TextView tvFreight;
    public final TextView tvPayAmount;
    public final LinearLayout layoutOrderInfoHeader;
    public final TextView tvToggleOrderInfo;
    public final ImageView ivToggleOrderInfo;
    public final LinearLayout layoutOrderInfoBody;
    public final ItemSpiritOrderMetaRowBinding rowDeliveryTime;
    public final ItemSpiritOrderMetaRowBinding rowBuyerRemark;
    public final ItemSpiritOrderMetaRowBinding rowDeliveryService;
    public final TextView tvOrderNo;
    public final TextView btnCopyOrderNo;
    public final ItemSpiritOrderMetaRowBinding rowCreateTime;
    public final ItemSpiritOrderMetaRowBinding rowPayTime;
    public final ItemSpiritOrderMetaRowBinding rowPayMethod;
    public final OrderCardActionsBinding layoutSpiritStandardActions;
    public final LinearLayout layoutSpiritBottomActions;
    public final TextView btnContact;
    public final TextView btnReject;
    public final LinearLayout btnGuard;
    public final ImageView ivGuard;
    public final TextView tvGuardLabel;
    public final TextView btnAccept;
    public final View viewNavBarSpacer;

    private ActivityMallSpiritOrderDetailBinding(LinearLayout root) {
        this.root = root;
        this.titleBar = IncludeTitleBarBinding.bind(root.findViewById(R.id.spirit_order_detail_title_bar));
        this.swipeRefresh = root.findViewById(R.id.swipe_refresh);
        this.layoutRejectedHeader = root.findViewById(R.id.layout_rejected_header);
        this.tvRejectTitle = root.findViewById(R.id.tv_reject_title);
        this.tvRejectReason = root.findViewById(R.id.tv_reject_reason);
        this.tvRefundApplyReason = root.findViewById(R.id.tv_refund_apply_reason);
        this.layoutDeliveryHeader = root.findViewById(R.id.layout_delivery_header);
        this.layoutDeliveryMeta = root.findViewById(R.id.layout_delivery_meta);
        this.layoutDeliveryBadge = root.findViewById(R.id.layout_delivery_badge);
        this.ivDeliveryBadge = root.findViewById(R.id.iv_delivery_badge);
        this.tvDeliveryBadge = root.findViewById(R.id.tv_delivery_badge);
        this.tvDeliveryHeadline = root.findViewById(R.id.tv_delivery_headline);
        this.btnOrderTip = root.findViewById(R.id.btn_order_tip);
        this.tvPendingTip = root.findViewById(R.id.tv_pending_tip);
        this.layoutRefundAmountCard = root.findViewById(R.id.layout_refund_amount_card);
        this.tvRefundAmount = root.findViewById(R.id.tv_refund_amount);
        this.tvReceiverLine = root.findViewById(R.id.tv_receiver_line);
        this.btnCall = root.findViewById(R.id.btn_call);
        this.tvAddress = root.findViewById(R.id.tv_address);
        this.tvDistance = root.findViewById(R.id.tv_distance);
        this.btnNavigate = root.findViewById(R.id.btn_navigate);
        this.layoutRemarkBar = root.findViewById(R.id.layout_remark_bar);
        this.tvRemark = root.findViewById(R.id.tv_remark);
        this.layoutServiceReview = root.findViewById(R.id.layout_service_review);
        this.ivStar1 = root.findViewById(R.id.iv_star1);
        this.ivStar2 = root.findViewById(R.id.iv_star2);
        this.ivStar3 = root.findViewById(R.id.iv_star3);
        this.ivStar4 = root.findViewById(R.id.iv_star4);
        this.ivStar5 = root.findViewById(R.id.iv_star5);
        this.layoutProductHeader = root.findViewById(R.id.layout_product_header);
        this.tvItemCount = root.findViewById(R.id.tv_item_count);
        this.tvToggleProducts = root.findViewById(R.id.tv_toggle_products);
        this.ivToggleProducts = root.findViewById(R.id.iv_toggle_products);
        this.layoutProductList = root.findViewById(R.id.layout_product_list);
        this.layoutProductCollapsed = root.findViewById(R.id.layout_product_collapsed);
        this.layoutProductThumbs = root.findViewById(R.id.layout_product_thumbs);
        this.tvCollapsedAmount = root.findViewById(R.id.tv_collapsed_amount);
        this.layoutProductDivider = root.findViewById(R.id.layout_product_divider);
        this.layoutPaymentSummary = root.findViewById(R.id.layout_payment_summary);
        this.tvGoodsTotal = root.findViewById(R.id.tv_goods_total);
        this.layoutDiscountRow = root.findViewById(R.id.layout_discount_row);
        this.tvDiscountAmount = root.findViewById(R.id.tv_discount_amount);
        this.tvFreight = root.findViewById(R.id.tv_freight);
        this.tvPayAmount = root.findViewById(R.id.tv_pay_amount);
        this.layoutOrderInfoHeader = root.findViewById(R.id.layout_order_info_header);
        this.tvToggleOrderInfo = root.findViewById(R.id.tv_toggle_order_info);
        this.ivToggleOrderInfo = root.findViewById(R.id.iv_toggle_order_info);
        this.layoutOrderInfoBody = root.findViewById(R.id.layout_order_info_body);
        this.rowDeliveryTime = ItemSpiritOrderMetaRowBinding.bind(root.findViewById(R.id.row_delivery_time));
        this.rowBuyerRemark = ItemSpiritOrderMetaRowBinding.bind(root.findViewById(R.id.row_buyer_remark));
        this.rowDeliveryService = ItemSpiritOrderMetaRowBinding.bind(root.findViewById(R.id.row_delivery_service));
        this.tvOrderNo = root.findViewById(R.id.tv_order_no);
        this.btnCopyOrderNo = root.findViewById(R.id.btn_copy_order_no);
        this.rowCreateTime = ItemSpiritOrderMetaRowBinding.bind(root.findViewById(R.id.row_create_time));
        this.rowPayTime = ItemSpiritOrderMetaRowBinding.bind(root.findViewById(R.id.row_pay_time));
        this.rowPayMethod = ItemSpiritOrderMetaRowBinding.bind(root.findViewById(R.id.row_pay_method));
        this.layoutSpiritStandardActions = OrderCardActionsBinding.bind(root.findViewById(R.id.layout_spirit_standard_actions));
        this.layoutSpiritBottomActions = root.findViewById(R.id.layout_spirit_bottom_actions);
        this.btnContact = root.findViewById(R.id.btn_contact);
        this.btnReject = root.findViewById(R.id.btn_reject);
        this.btnGuard = root.findViewById(R.id.btn_guard);
        this.ivGuard = root.findViewById(R.id.iv_guard);
        this.tvGuardLabel = root.findViewById(R.id.tv_guard_label);
        this.btnAccept = root.findViewById(R.id.btn_accept);
        this.viewNavBarSpacer = root.findViewById(R.id.view_nav_bar_spacer);
    }

    public static ActivityMallSpiritOrderDetailBinding inflate(LayoutInflater inflater) {
        return new ActivityMallSpiritOrderDetailBinding(
                (LinearLayout) inflater.inflate(R.layout.activity_mall_spirit_order_detail, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
