package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrivel.feature.im.publicspace.chat.edit.ChatImageEditView;
import com.ixrivel.feature_im.R;

/**
 * View binding for activity_chat_image_edit: the edit canvas, the top and bottom bars, the brush and
 * mosaic panel, the text toolbar with its colours and font weights, the text input and delete zone.
 */
public final class ActivityChatImageEditBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ChatImageEditView editView;
    public final TextView tvCancel;
    public final TextView tvDone;
    public final TextView tvTextDone;
    public final ImageView ivUndo;
    public final ImageView ivRedo;
    public final View viewTextDim;
    public final EditText etTextInput;
    public final LinearLayout layoutFloatingColor;
    public final ImageView btnEraser;
    public final HorizontalScrollView scrollBrushColors;
    public final LinearLayout brushColorContainer;
    public final LinearLayout layoutMosaicTypes;
    public final ImageView btnMosaicTypeBlock;
    public final ImageView btnMosaicTypePixel;
    public final LinearLayout layoutBottomBar;
    public final ImageView btnBrush;
    public final ImageView btnText;
    public final ImageView btnMosaic;
    public final ImageView btnCrop;
    public final LinearLayout layoutTextToolbar;
    public final LinearLayout textColorContainer;
    public final TextView tvFontDefault;
    public final TextView tvFontThin;
    public final TextView tvFontMedium;
    public final TextView tvFontBold;
    public final LinearLayout layoutDeleteZone;

    private ActivityChatImageEditBinding(View view) {
        rootView = (ConstraintLayout) view;
        editView = find(view, R.id.edit_view);
        tvCancel = find(view, R.id.tv_cancel);
        tvDone = find(view, R.id.tv_done);
        tvTextDone = find(view, R.id.tv_text_done);
        ivUndo = find(view, R.id.iv_undo);
        ivRedo = find(view, R.id.iv_redo);
        viewTextDim = find(view, R.id.view_text_dim);
        etTextInput = find(view, R.id.et_text_input);
        layoutFloatingColor = find(view, R.id.layout_floating_color);
        btnEraser = find(view, R.id.btn_eraser);
        scrollBrushColors = find(view, R.id.scroll_brush_colors);
        brushColorContainer = find(view, R.id.brush_color_container);
        layoutMosaicTypes = find(view, R.id.layout_mosaic_types);
        btnMosaicTypeBlock = find(view, R.id.btn_mosaic_type_block);
        btnMosaicTypePixel = find(view, R.id.btn_mosaic_type_pixel);
        layoutBottomBar = find(view, R.id.layout_bottom_bar);
        btnBrush = find(view, R.id.btn_brush);
        btnText = find(view, R.id.btn_text);
        btnMosaic = find(view, R.id.btn_mosaic);
        btnCrop = find(view, R.id.btn_crop);
        layoutTextToolbar = find(view, R.id.layout_text_toolbar);
        textColorContainer = find(view, R.id.text_color_container);
        tvFontDefault = find(view, R.id.tv_font_default);
        tvFontThin = find(view, R.id.tv_font_thin);
        tvFontMedium = find(view, R.id.tv_font_medium);
        tvFontBold = find(view, R.id.tv_font_bold);
        layoutDeleteZone = find(view, R.id.layout_delete_zone);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityChatImageEditBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_chat_image_edit, null, false));
    }

    public static ActivityChatImageEditBinding bind(View view) {
        return new ActivityChatImageEditBinding(view);
    }

    /** A missing view throws with that view's resource name. */
    private static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
