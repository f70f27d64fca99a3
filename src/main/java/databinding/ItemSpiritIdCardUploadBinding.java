package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ixrivel.feature.mall.R;

/** One ID card upload card of the spirit apply screen (item_merchant_id_card_slot.xml): title, hint, tap area, add button, preview. */
public final class ItemSpiritIdCardUploadBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView tvTitle;
    public final TextView tvHint;
    public final View uploadSlot;
    public final ImageView btnAddPhoto;
    public final ImageView ivPreview;

    private ItemSpiritIdCardUploadBinding(LinearLayout root) {
        rootView = root;
        tvTitle = root.findViewById(R.id.slot_title);
        tvHint = root.findViewById(R.id.slot_hint);
        uploadSlot = root.findViewById(R.id.slot_upload_area);
        btnAddPhoto = root.findViewById(R.id.slot_btn_add_photo);
        ivPreview = root.findViewById(R.id.slot_iv_preview);
    }

    public static ItemSpiritIdCardUploadBinding bind(View root) {
        return new ItemSpiritIdCardUploadBinding((LinearLayout) root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
