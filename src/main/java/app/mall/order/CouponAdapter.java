/*
 * A RecyclerView adapter that lists Coupon items and marks one row as checked: the row whose
 * position equals selectedIndex. onCreateViewHolder inflates the row layout and binds its five
 * child views into a ContactsItemBinding, failing at once if any is missing. onBindViewHolder
 * fills the name, expiry, discount and promo text and picks the check drawable. CouponViewHolder
 * formats the price and attaches the row click listener. CouponSelectClickListener later reads
 * coupons and selectedIndex to find the chosen coupon.
 */
package app.mall.order;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import app.ui.binding2.ContactsItemBinding;
import com.ixrivel.feature.mall.data.Coupon;
import com.ixrivel.feature.mall.data.CouponGroupDataKt;
import com.ixrivel.service.im.data.dao.DaoUtils;
import kotlin.jvm.internal.Intrinsics;
import text.StringUtils;

import java.util.List;

public final class CouponAdapter extends RecyclerView.Adapter {
    /**
     * Position of the checked row. A Java int field starts at 0, so the first row is checked until
     * this is set. -1 or any other position outside the list checks no row.
     */
    public int selectedIndex;
    /**
     * Must be assigned before the adapter is used, because getItemCount calls size() on it
     * directly.
     */
    public List coupons;

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.coupons.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        CouponViewHolder holder2 = (CouponViewHolder) holder;
        Intrinsics.checkNotNullParameter(holder2, "holder");
        Coupon item = (Coupon) this.coupons.get(i);
        // The checked state is worked out again on every bind, so after selectedIndex changes, the
        // old and new rows must be rebound for their icons to update.
        boolean z = i == this.selectedIndex;
        Intrinsics.checkNotNullParameter(item, "item");
        ContactsItemBinding contactsItemBinding = holder2.binding;
        Context context = contactsItemBinding.getRoot().getContext();
        String couponName = item.getCouponName();
        String str = null;
        String string;
        // The name is passed through StringUtils.trim. A null name, or one that is empty
        // afterwards, falls back to the same string resource.
        if (couponName != null) {
            string = StringUtils.trim(couponName).toString();
            if (string != null && string.length() <= 0) {
                string = null;
            }
            if (string == null) {
                string = context.getString(2131953593);
            }
        } else {
            string = context.getString(2131953593);
        }
        contactsItemBinding.nameText.setText(string);
        String expireTime = item.getExpireTime();
        // The expiry is trimmed as well but, unlike the name, an empty result is shown as is. A
        // null expiry becomes "".
        if (expireTime != null) {
            str = StringUtils.trim(expireTime).toString();
        }
        if (str == null) {
            str = "";
        }
        contactsItemBinding.expireText.setText(str);
        Double expectedDiscountAmount = item.getExpectedDiscountAmount();
        // A missing discount is formatted as 0.0, which formatPrice shows as the whole number 0.
        contactsItemBinding.discountText.setText(holder2.formatPrice(expectedDiscountAmount != null ? expectedDiscountAmount.doubleValue() : 0.0d));
        Intrinsics.checkNotNull(context);
        contactsItemBinding.promoText.setText(CouponGroupDataKt.promoRuleLabel(item, context));
        // Chooses between two drawables according to whether this row is the selected one.
        contactsItemBinding.checkIcon.setImageResource(z ? 2131231566 : 2131231567);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // The false argument leaves attaching the row to RecyclerView.
        View inflate = DaoUtils.inflateLayout(parent, "parent", 2131558877, parent, false);
        // i2 always holds the id being looked up, so the exception below names the first child
        // view that was not found.
        int i2 = R.id.checkIcon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.checkIcon);
        if (imageView != null) {
            i2 = R.id.nameText;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.nameText);
            if (textView != null) {
                i2 = R.id.expireText;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.expireText);
                if (textView2 != null) {
                    i2 = R.id.discountText;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.discountText);
                    if (textView3 != null) {
                        i2 = R.id.promoText;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.promoText);
                        if (textView4 != null) {
                            ContactsItemBinding contactsItemBinding = new ContactsItemBinding((LinearLayout) inflate, imageView, textView, textView2, textView3, textView4, 1);
                            return new CouponViewHolder(this, contactsItemBinding);
                        }
                    }
                }
            }
        }
        // Reached only when a required child view is missing. The message includes the resource
        // name of the id held in i2.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }
}
