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

    public final RecyclerView recyclerView;

    public final TextView confirmButton;

    public DialogMallProductServiceGuaranteeBinding(LinearLayout container, ImageView closeButton, RecyclerView recyclerView, TextView confirmButton) {
        this.container = container;
        this.closeButton = closeButton;
        this.recyclerView = recyclerView;
        this.confirmButton = confirmButton;
    }

    @Override
    public LinearLayout getRoot() {
        return container;
    }

    public static DialogMallProductServiceGuaranteeBinding bind(View root) {
        int id = R.id.iv_close;
        ImageView closeButton = ViewBindings.findChildViewById(root, id);
        if (closeButton != null) {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
            if (recyclerView != null) {
                id = R.id.btn_confirm;
                TextView confirmButton = ViewBindings.findChildViewById(root, id);
                if (confirmButton != null) {
                    return new DialogMallProductServiceGuaranteeBinding((LinearLayout) root, closeButton, recyclerView, confirmButton);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
