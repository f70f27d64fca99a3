package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Views of a cart product row (item_mall_cart_product), as MallCartProductAdapter looks them up.
 */
public final class MallCartProductBinding implements ViewBinding {
    public final SwipeMenuLayout rootView;
    public final TextView btnDetail;
    public final TextView btnDelete;
    public final AppCompatEditText etQty;
    public final ImageView ivProduct;
    public final ImageView ivCheck;
    public final LinearLayout llQuantity;
    public final LinearLayout llInvalid;
    public final LinearLayout llSpec;
    public final LinearLayout llPrice;
    public final TextView tvSelect;
    public final TextView tvInvalid;
    public final TextView tvSpecLine;
    public final TextView tvPrice;
    public final TextView tvSpec;
    public final TextView tvServiceLabelSecond;
    public final TextView tvServiceLabelFirst;
    public final TextView tvTitle;

    public MallCartProductBinding(SwipeMenuLayout rootView, TextView btnDetail, TextView btnDelete, AppCompatEditText etQty,
            ImageView ivProduct, ImageView ivCheck, LinearLayout llQuantity, LinearLayout llInvalid, LinearLayout llSpec,
            LinearLayout llPrice, TextView tvSelect, TextView tvInvalid, TextView tvSpecLine, TextView tvPrice,
            TextView tvSpec, TextView tvServiceLabelSecond, TextView tvServiceLabelFirst, TextView tvTitle) {
        this.rootView = rootView;
        this.btnDetail = btnDetail;
        this.btnDelete = btnDelete;
        this.etQty = etQty;
        this.ivProduct = ivProduct;
        this.ivCheck = ivCheck;
        this.llQuantity = llQuantity;
        this.llInvalid = llInvalid;
        this.llSpec = llSpec;
        this.llPrice = llPrice;
        this.tvSelect = tvSelect;
        this.tvInvalid = tvInvalid;
        this.tvSpecLine = tvSpecLine;
        this.tvPrice = tvPrice;
        this.tvSpec = tvSpec;
        this.tvServiceLabelSecond = tvServiceLabelSecond;
        this.tvServiceLabelFirst = tvServiceLabelFirst;
        this.tvTitle = tvTitle;
    }

    public SwipeMenuLayout getRoot() {
        return rootView;
    }
}
