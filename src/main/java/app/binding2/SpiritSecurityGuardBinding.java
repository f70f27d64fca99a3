package app.binding2;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrivel.feature_mall.R;

/**
 * Views of the security guard status sheet (dialog_mall_spirit_guard_status): GPS label and bars,
 * battery icon and percent, delivery time, the accuracy note and the close/details buttons.
 */
public final class SpiritSecurityGuardBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout layoutSheetBody;
    public final TextView labelText;
    public final LinearLayout layoutGpsBars;
    public final ImageView iconImage;
    public final TextView percentText;
    public final TextView deliveryLabelText;
    public final TextView legalText;
    public final TextView closeButton;
    public final TextView detailsButton;

    public SpiritSecurityGuardBinding(LinearLayout rootView, LinearLayout layoutSheetBody, TextView labelText,
            LinearLayout layoutGpsBars, ImageView iconImage, TextView percentText, TextView deliveryLabelText,
            TextView legalText, TextView closeButton, TextView detailsButton) {
        this.rootView = rootView;
        this.layoutSheetBody = layoutSheetBody;
        this.labelText = labelText;
        this.layoutGpsBars = layoutGpsBars;
        this.iconImage = iconImage;
        this.percentText = percentText;
        this.deliveryLabelText = deliveryLabelText;
        this.legalText = legalText;
        this.closeButton = closeButton;
        this.detailsButton = detailsButton;
    }

    public static SpiritSecurityGuardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_mall_spirit_guard_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new SpiritSecurityGuardBinding((LinearLayout) root,
                root.findViewById(R.id.guard_status_sheet_body),
                root.findViewById(R.id.guard_status_gps_label),
                root.findViewById(R.id.guard_status_gps_bars),
                root.findViewById(R.id.guard_status_battery_icon),
                root.findViewById(R.id.guard_status_battery_percent),
                root.findViewById(R.id.guard_status_delivery_label),
                root.findViewById(R.id.guard_status_legal),
                root.findViewById(R.id.guard_status_close),
                root.findViewById(R.id.guard_status_details));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
