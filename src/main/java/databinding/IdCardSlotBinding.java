package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ixrivel.feature.mall.R;

/** One upload card of item_merchant_id_card_slot.xml: title, hint, the tap area, the add button and the preview. */
public final class IdCardSlotBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView titleView;
    public final TextView hintView;
    public final View uploadArea;
    public final ImageView btnAddPhoto;
    public final ImageView ivPreview;

    public IdCardSlotBinding(LinearLayout rootView, TextView titleView, TextView hintView, View uploadArea, ImageView btnAddPhoto, ImageView ivPreview) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.hintView = hintView;
        this.uploadArea = uploadArea;
        this.btnAddPhoto = btnAddPhoto;
        this.ivPreview = ivPreview;
    }

    public static IdCardSlotBinding bind(View root) {
        return new IdCardSlotBinding((LinearLayout) root, root.findViewById(R.id.slot_title), root.findViewById(R.id.slot_hint),
                root.findViewById(R.id.slot_upload_area), root.findViewById(R.id.slot_btn_add_photo), root.findViewById(R.id.slot_iv_preview));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
