package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrivel.R;

/** Views of dialog_mall_product_service_guarantee.xml. */
public final class DialogMallProductServiceGuaranteeBinding implements ViewBinding {
    public final LinearLayout container;
    public final ImageView closeButton;
    public final TextView confirmButton;
    public final RecyclerView recyclerView;

    public DialogMallProductServiceGuaranteeBinding(LinearLayout container, ImageView closeButton, TextView confirmButton, RecyclerView recyclerView) {
        this.container = container;
        this.closeButton = closeButton;
        this.confirmButton = confirmButton;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return container;
    }

    public static DialogMallProductServiceGuaranteeBinding bind(View root) {
        int id = R.id.close_button;
        ImageView closeButton = ViewBindings.findChildViewById(root, id);
        if (closeButton != null) {
            id = R.id.confirm_button;
            TextView confirmButton = ViewBindings.findChildViewById(root, id);
            if (confirmButton != null) {
                id = R.id.recycler_view;
                RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
                if (recyclerView != null) {
                    return new DialogMallProductServiceGuaranteeBinding((LinearLayout) root, closeButton, confirmButton, recyclerView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
