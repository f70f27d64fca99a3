/*
 * Row holder for CouponAdapter. It keeps the row's ContactsItemBinding and builds the styled
 * discount text. The constructor attaches a MallActionClickListener that receives this holder and
 * the owning adapter. formatPrice turns an amount into a bold "¥" string with the sign at 14sp and
 * the number at 22sp, which the adapter places in discountText.
 */
package app.mall.order;

import android.graphics.Typeface;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.recyclerview.widget.RecyclerView;

import app.constants.MallActionClickListener;
import app.ui.binding2.ContactsItemBinding;
import com.ixrivel.service.im.data.dao.DaoUtils;

import java.util.Arrays;
import java.util.Locale;

public final class CouponViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_FLAG = 0;
    public final ContactsItemBinding binding;

    public CouponViewHolder(CouponAdapter this$0, ContactsItemBinding binding) {
        super(binding.itemView);
        this.binding = binding;
        binding.itemView.setOnClickListener(new MallActionClickListener(13, this, this$0));
    }

    /**
     * The cast truncates toward zero. 12.0 passes the whole-number test and becomes "12". 12.5
     * fails it and becomes "12.50". 12.999 becomes "13.00", because %.2f rounds. Locale.CHINA
     * keeps a dot as the decimal separator.
     */
    public final SpannableString formatPrice(double d) {
        int intValue = (int) d;
        // Whole amounts are shown without decimals.
        String yuanText = Math.abs(d - ((double) intValue)) < 1.0E-9d ? String.valueOf(intValue) : String.format(Locale.CHINA, "%.2f", Arrays.copyOf(new Object[]{Double.valueOf(d)}, 1));
        String string = DaoUtils.concatStrings("¥", yuanText);
        SpannableString spannableString = new SpannableString(string);
        // Both sizes are converted from sp, so they follow the user's font scale.
        DisplayMetrics metrics = this.binding.discountText.getResources().getDisplayMetrics();
        int px14 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14.0f, metrics);
        int px22 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22.0f, metrics);
        // Index 0 is the "¥" sign.
        spannableString.setSpan(new AbsoluteSizeSpan(px14), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (string.length() > 1) {
            // Covers index 1 to the end. For "¥12.50", "12.50" gets 22sp and bold.
            spannableString.setSpan(new AbsoluteSizeSpan(px22), 1, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 1, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }
}
