package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrivel.R;

/** Views of dialog_mall_delivery_time.xml. */
public final class DeliveryTimeBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final RecyclerView rvDays;

    public final RecyclerView rvSlots;

    public final View sheetContent;

    public DeliveryTimeBinding(LinearLayout rootView, RecyclerView rvDays, RecyclerView rvSlots, View sheetContent) {
        this.rootView = rootView;
        this.rvDays = rvDays;
        this.rvSlots = rvSlots;
        this.sheetContent = sheetContent;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DeliveryTimeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_mall_delivery_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id = R.id.rv_days;
        RecyclerView rvDays = ViewBindings.findChildViewById(root, id);
        if (rvDays != null) {
            id = R.id.rv_slots;
            RecyclerView rvSlots = ViewBindings.findChildViewById(root, id);
            if (rvSlots != null) {
                id = R.id.view1;
                View sheetContent = ViewBindings.findChildViewById(root, id);
                if (sheetContent != null) {
                    return new DeliveryTimeBinding((LinearLayout) root, rvDays, rvSlots, sheetContent);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
