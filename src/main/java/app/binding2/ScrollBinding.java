package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import app.R;

/**
 * Views of dialog_mall_product_spec.xml, the spec and quantity sheet of SpecSelectSheet.
 */
public final class ScrollBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout topBar;
    public final ImageView ivSpecThumb;
    public final LinearLayout layoutSpecPriceArea;
    public final LinearLayout layoutSpecMainPrice;
    public final TextView tvSpecSalePrice;
    public final LinearLayout layoutSpecHandOrigin;
    public final TextView tvSpecOriginPrice;
    public final ImageView btnSpecClose;
    public final NestedScrollView scrollSpecContent;
    public final LinearLayout layoutSpecGroups;
    public final TextView tvSpecSkuTitle;
    public final LinearLayout layoutSpecSkuList;
    public final TextView btnSpecMinus;
    public final EditText etSpecQuantity;
    public final TextView btnSpecPlus;
    public final LinearLayout bottomBar;
    public final TextView tvSpecConfirm;
    public final LinearLayout layoutSpecDualActions;
    public final TextView btnSpecAddCart;
    public final TextView btnSpecBuyNow;

    private ScrollBinding(View root) {
        rootView = (LinearLayout) root;
        topBar = root.findViewById(R.id.layout_spec_top_bar);
        ivSpecThumb = root.findViewById(R.id.iv_spec_thumb);
        layoutSpecPriceArea = root.findViewById(R.id.layout_spec_price_area);
        layoutSpecMainPrice = root.findViewById(R.id.layout_spec_main_price);
        tvSpecSalePrice = root.findViewById(R.id.tv_spec_sale_price);
        layoutSpecHandOrigin = root.findViewById(R.id.layout_spec_hand_origin);
        tvSpecOriginPrice = root.findViewById(R.id.tv_spec_origin_price);
        btnSpecClose = root.findViewById(R.id.btn_spec_close);
        scrollSpecContent = root.findViewById(R.id.scroll_spec_content);
        layoutSpecGroups = root.findViewById(R.id.layout_spec_groups);
        tvSpecSkuTitle = root.findViewById(R.id.tv_spec_sku_title);
        layoutSpecSkuList = root.findViewById(R.id.layout_spec_sku_list);
        btnSpecMinus = root.findViewById(R.id.btn_spec_minus);
        etSpecQuantity = root.findViewById(R.id.et_spec_quantity);
        btnSpecPlus = root.findViewById(R.id.btn_spec_plus);
        bottomBar = root.findViewById(R.id.layout_spec_bottom_bar);
        tvSpecConfirm = root.findViewById(R.id.tv_spec_confirm);
        layoutSpecDualActions = root.findViewById(R.id.layout_spec_dual_actions);
        btnSpecAddCart = root.findViewById(R.id.btn_spec_add_cart);
        btnSpecBuyNow = root.findViewById(R.id.btn_spec_buy_now);
    }

    public static ScrollBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_mall_product_spec, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ScrollBinding(root);
    }

    public static ScrollBinding bind(View root) {
        return new ScrollBinding(root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
