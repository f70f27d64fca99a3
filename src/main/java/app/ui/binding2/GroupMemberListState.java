package app.ui.binding2;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.ixrivel.feature_im.R;

/**
 * Album row of the private space: the album card (cover, name, badge, empty hint, photo info) or the
 * create-album placeholder.
 */
public final class GroupMemberListState implements ViewBinding {
    public final View rootView;
    public final View layoutAlbumCard;
    public final View layoutCreateAlbum;
    public final ImageView albumCover;
    public final TextView albumName;
    public final TextView tvEmptyHint;
    public final TextView tvBadge;
    public final TextView photoInfoText;

    public GroupMemberListState(View rootView) {
        this.rootView = rootView;
        this.layoutAlbumCard = rootView.findViewById(R.id.layoutAlbumCard);
        this.layoutCreateAlbum = rootView.findViewById(R.id.layoutCreateAlbum);
        this.albumCover = rootView.findViewById(R.id.albumCover);
        this.albumName = rootView.findViewById(R.id.albumName);
        this.tvEmptyHint = rootView.findViewById(R.id.tvEmptyHint);
        this.tvBadge = rootView.findViewById(R.id.tvBadge);
        this.photoInfoText = rootView.findViewById(R.id.photoInfoText);
    }

    public static GroupMemberListState inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.privatespace_item_album, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new GroupMemberListState(root);
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
