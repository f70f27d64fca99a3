package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

/**
 * Views of item_mall_spirit_cart.xml (a row of the spirit cart sheet), found and checked by
 * MallSpiritPurchaseCartAdapter.
 */
public final class MallSpiritCartItemBinding implements ViewBinding {
    public final SwipeMenuLayout rootView;

    public final TextView minusButton;

    public final TextView plusButton;

    public final AppCompatEditText etQty;

    public final ImageView ivProduct;

    public final ImageView checkBadge;

    public final LinearLayout specRow;

    public final LinearLayout quantityRow;

    public final TextView swipeMenuText;

    public final TextView originPriceText;

    public final TextView activityPriceText;

    public final TextView specText;

    public final TextView titleText;

    public MallSpiritCartItemBinding(SwipeMenuLayout rootView, TextView minusButton, TextView plusButton, AppCompatEditText etQty, ImageView ivProduct, ImageView checkBadge, LinearLayout specRow, LinearLayout quantityRow, TextView swipeMenuText, TextView originPriceText, TextView activityPriceText, TextView specText, TextView titleText) {
        this.rootView = rootView;
        this.minusButton = minusButton;
        this.plusButton = plusButton;
        this.etQty = etQty;
        this.ivProduct = ivProduct;
        this.checkBadge = checkBadge;
        this.specRow = specRow;
        this.quantityRow = quantityRow;
        this.swipeMenuText = swipeMenuText;
        this.originPriceText = originPriceText;
        this.activityPriceText = activityPriceText;
        this.specText = specText;
        this.titleText = titleText;
    }

    @Override
    public SwipeMenuLayout getRoot() {
        return rootView;
    }
}
