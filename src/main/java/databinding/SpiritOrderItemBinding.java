package databinding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of one spirit order card (spirit_order_item), found and checked by
 * MallSpiritOrderListAdapter.onCreateBinding.
 */
public final class SpiritOrderItemBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView btnCall;
    public final LinearLayout btnContact;
    public final LinearLayout btnGuard;
    public final ImageView btnNavigate;
    public final TextView btnPrimary;
    public final TextView btnReject;
    public final ImageView deliveryBadgeIcon;
    public final ImageView guardIcon;
    public final LinearLayout layoutActions;
    public final LinearLayout layoutDeliveryBadge;
    public final LinearLayout layoutDeliveryMeta;
    public final TextView addressText;
    public final TextView deliveryBadgeText;
    public final TextView tvDeliverySuffix;
    public final TextView deliveryTimeText;
    public final TextView distanceText;
    public final TextView guardText;
    public final TextView itemCountText;
    public final TextView statusText;
    public final TextView receiverText;
    public final TextView amountText;

    public SpiritOrderItemBinding(LinearLayout rootView, ImageView btnCall, LinearLayout btnContact, LinearLayout btnGuard, ImageView btnNavigate, TextView btnPrimary, TextView btnReject, ImageView deliveryBadgeIcon, ImageView guardIcon, LinearLayout layoutActions, LinearLayout layoutDeliveryBadge, LinearLayout layoutDeliveryMeta, TextView addressText, TextView deliveryBadgeText, TextView tvDeliverySuffix, TextView deliveryTimeText, TextView distanceText, TextView guardText, TextView itemCountText, TextView statusText, TextView receiverText, TextView amountText) {
        this.rootView = rootView;
        this.btnCall = btnCall;
        this.btnContact = btnContact;
        this.btnGuard = btnGuard;
        this.btnNavigate = btnNavigate;
        this.btnPrimary = btnPrimary;
        this.btnReject = btnReject;
        this.deliveryBadgeIcon = deliveryBadgeIcon;
        this.guardIcon = guardIcon;
        this.layoutActions = layoutActions;
        this.layoutDeliveryBadge = layoutDeliveryBadge;
        this.layoutDeliveryMeta = layoutDeliveryMeta;
        this.addressText = addressText;
        this.deliveryBadgeText = deliveryBadgeText;
        this.tvDeliverySuffix = tvDeliverySuffix;
        this.deliveryTimeText = deliveryTimeText;
        this.distanceText = distanceText;
        this.guardText = guardText;
        this.itemCountText = itemCountText;
        this.statusText = statusText;
        this.receiverText = receiverText;
        this.amountText = amountText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
