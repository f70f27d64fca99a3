package app.binding2;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of dialog_mall_aftersale_fill_logistics.xml, found and checked by FillLogisticsBindingInflater.kt.
 */
public final class ApplyRemarkSheetBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ImageView btnCancel;

    public final TextView tvPlaceholder;

    public final EditText trackingNoInput;

    public final LinearLayout btnPick;

    public final TextView btnSubmit;

    public ApplyRemarkSheetBinding(LinearLayout rootView, ImageView btnCancel, TextView tvPlaceholder, EditText etRemark, LinearLayout btnPick, TextView btnSubmit) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.tvPlaceholder = tvPlaceholder;
        this.trackingNoInput = etRemark;
        this.btnPick = btnPick;
        this.btnSubmit = btnSubmit;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
