package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ixrivel.feature_im.R;

/** A photo or video tile of the private space's album grid (card_guide_cluster). */
public final class ItemPrivateSpaceAlbumMediaBinding implements ViewBinding {
    public final View cardView;
    public final ImageView ivPhoto;
    public final View layoutVideoDuration;
    public final TextView textView;
    public final ImageView ivCheck;
    public final View viewSelectedOverlay;

    private ItemPrivateSpaceAlbumMediaBinding(View root) {
        cardView = root;
        ivPhoto = root.findViewById(R.id.iv_photo);
        layoutVideoDuration = root.findViewById(R.id.layout_video_duration);
        textView = root.findViewById(R.id.tv_video_duration);
        ivCheck = root.findViewById(R.id.iv_check);
        viewSelectedOverlay = root.findViewById(R.id.view_selected_overlay);
    }

    public static ItemPrivateSpaceAlbumMediaBinding bind(View root) {
        return new ItemPrivateSpaceAlbumMediaBinding(root);
    }

    @Override
    public View getRoot() {
        return cardView;
    }
}
