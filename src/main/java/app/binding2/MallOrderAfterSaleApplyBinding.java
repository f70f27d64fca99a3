package app.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of activity_mall_order_after_sale_apply.xml, found and checked by OrderAfterSaleApplyInflater.kt.
 */
public final class MallOrderAfterSaleApplyBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final LinearLayout btnEditAmount;

    public final TextView btnSubmit;

    public final EditText etDesc;

    public final ImageView ivProduct;

    public final LinearLayout layoutAmountSection;

    public final LinearLayout layoutReasons;

    public final LinearLayout layoutReturnMethodSection;

    public final LinearLayout layoutTags;

    public final LinearLayout layoutTypes;

    public final RecyclerView rvEvidence;

    public final TextView tvAmountTip;

    public final TextView tvDescCount;

    public final TextView tvPrice;

    public final TextView tvProductName;

    public final TextView tvQty;

    public final TextView tvRefundAmount;

    public final TextView tvSpec;

    public final TextView tvTagGreen;

    public final TextView tvTagOrange;

    public final View viewNavBar;

    public MallOrderAfterSaleApplyBinding(LinearLayout rootView, LinearLayout btnEditAmount, TextView btnSubmit, EditText etDesc, ImageView ivProduct, LinearLayout layoutAmountSection, LinearLayout layoutReasons, LinearLayout layoutReturnMethodSection, LinearLayout layoutTags, LinearLayout layoutTypes, RecyclerView rvEvidence, TextView tvAmountTip, TextView tvDescCount, TextView tvPrice, TextView tvProductName, TextView tvQty, TextView tvRefundAmount, TextView tvSpec, TextView tvTagGreen, TextView tvTagOrange, View viewNavBar) {
        this.rootView = rootView;
        this.btnEditAmount = btnEditAmount;
        this.btnSubmit = btnSubmit;
        this.etDesc = etDesc;
        this.ivProduct = ivProduct;
        this.layoutAmountSection = layoutAmountSection;
        this.layoutReasons = layoutReasons;
        this.layoutReturnMethodSection = layoutReturnMethodSection;
        this.layoutTags = layoutTags;
        this.layoutTypes = layoutTypes;
        this.rvEvidence = rvEvidence;
        this.tvAmountTip = tvAmountTip;
        this.tvDescCount = tvDescCount;
        this.tvPrice = tvPrice;
        this.tvProductName = tvProductName;
        this.tvQty = tvQty;
        this.tvRefundAmount = tvRefundAmount;
        this.tvSpec = tvSpec;
        this.tvTagGreen = tvTagGreen;
        this.tvTagOrange = tvTagOrange;
        this.viewNavBar = viewNavBar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
