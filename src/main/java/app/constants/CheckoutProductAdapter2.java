/*
 * Shows checkout products in a RecyclerView. onCreateViewHolder inflates a row layout, looks up
 * its image and four text views, and wraps them in a ContactsItemBinding held by
 * ProductViewHolder. onBindViewHolder then fills that binding from the CheckoutProductPayload at
 * the same index of items. Both the item count and each bind read the shared items list, so its
 * contents at bind time decide what each row shows.
 */
package app.constants;

import android.text.Spanned;
import app.ui.binding2.ContactsItemBinding;
import app.format2.NumberFormatter;
import app.location2.MediaPermissionHelper;


import android.content.Context;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrivel.feature.mall.data.CheckoutProductPayload;
import com.ixrivel.service.im.data.dao.DaoUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import androidx.viewbinding.ViewBindings;

public final class CheckoutProductAdapter2 extends RecyclerView.Adapter {
    /**
     * Public and mutable, and the adapter itself never adds to it, so callers fill it; entry i
     * backs row i.
     */
    public final ArrayList<CheckoutProductPayload> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductViewHolder productViewHolder = (ProductViewHolder) holder;
        Intrinsics.checkNotNullParameter(productViewHolder, "holder");
        CheckoutProductPayload item = items.get(position);
        Intrinsics.checkNotNullParameter(item, "item");
        // The URL is trimmed and null becomes an empty string, so a null, empty or whitespace-only
        // URL all take the resource-only branch below; for example "  " becomes "".
        String imageUrl = item.getImageUrl();
        if (imageUrl != null) {
            imageUrl = StringsKt.trim(imageUrl).toString();
        }
        if (imageUrl == null) {
            imageUrl = "";
        }
        ContactsItemBinding binding = productViewHolder.binding;
        if (imageUrl.length() > 0) {
            MediaPermissionHelper imageLoader = MediaPermissionHelper.primaryInstance;
            Context context = binding.root.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            ImageView imageView = binding.ivProduct;
            Intrinsics.checkNotNullExpressionValue(imageView, "ivProduct");
            // Only a non-empty trimmed URL reaches the loader, and the item's image resource is
            // passed along with it.
            MediaPermissionHelper.loadImage(imageLoader, context, imageUrl, imageView, item.getImageRes(), 0, false, false, 496);
        } else {
            // Without a URL the row shows the item's drawable resource directly.
            binding.ivProduct.setImageResource(item.getImageRes());
        }
        binding.tvTitle.setText(item.getTitle());
        binding.tvSpec.setText(item.getSpec());
        // The spec line is removed from the layout (GONE, not INVISIBLE) when the spec is blank,
        // so a row without a spec gives it no space.
        binding.tvSpec.setVisibility(StringsKt.isBlank(item.getSpec()) ? View.GONE : View.VISIBLE);
        SpannableString priceText = new SpannableString(NumberFormatter.formatPlain(item.getActivityPrice()));
        String price = priceText.toString();
        // first character in a smaller size, the rest larger
        priceText.setSpan(new AbsoluteSizeSpan(10, true), 0, Math.min(1, price.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Math.min keeps the first span inside an empty string (0 to 0). For a five-character
        // price, character 0 gets 10sp and characters 1 to 4 get 16sp, while a one-character price
        // gets only the 10sp span.
        if (price.length() > 1) {
            priceText.setSpan(new AbsoluteSizeSpan(16, true), 1, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        binding.tvPrice.setText(priceText);
        TextView quantityView = binding.tvQuantity;
        Locale locale = Locale.CHINA;
        Object[] args = new Object[1];
        int quantity = item.getQuantity();
        // A quantity below 1 is shown as 1, so 0 or -2 both display as "x 1" while 3 displays as
        // "x 3".
        if (quantity < 1) {
            quantity = 1;
        }
        args[0] = quantity;
        // A fixed locale keeps %d formatted the same way whatever the device locale is.
        String quantityText = String.format(locale, "x %d", Arrays.copyOf(args, 1));
        quantityView.setText(quantityText);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = DaoUtils.inflateLayout(parent, "parent", 2131558947, parent, false);
        // missingId always holds the ID of the lookup about to run, so when that lookup returns
        // null the exception below names exactly that view.
        int missingId = 2131362873;
        ImageView ivProduct = (ImageView) ViewBindings.findChildViewById(view, 2131362873);
        if (ivProduct != null) {
            missingId = 2131364832;
            TextView firstText = (TextView) ViewBindings.findChildViewById(view, 2131364832);
            if (firstText != null) {
                missingId = 2131364868;
                TextView secondText = (TextView) ViewBindings.findChildViewById(view, 2131364868);
                if (secondText != null) {
                    missingId = 2131365000;
                    TextView thirdText = (TextView) ViewBindings.findChildViewById(view, 2131365000);
                    if (thirdText != null) {
                        missingId = 2131365113;
                        TextView fourthText = (TextView) ViewBindings.findChildViewById(view, 2131365113);
                        if (fourthText != null) {
                            // Reached only when all five child views were found; the root is cast
                            // to LinearLayout, so the inflated layout's root must be one.
                            ContactsItemBinding contactsItemBinding = new ContactsItemBinding((LinearLayout) view, ivProduct, firstText, secondText, thirdText, fourthText, 2);
                            return new ProductViewHolder(contactsItemBinding);
                        }
                    }
                }
            }
        }
        // The resource name of the first lookup that failed goes into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
