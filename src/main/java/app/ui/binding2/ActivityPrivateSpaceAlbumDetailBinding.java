package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.privatespace.album.AlbumDetailInflater;
import app.ui.binding.BannerBinding;
import ui.binding.LayoutDotsBinding;

/** The private space's album detail screen: title bar, empty state, footer and the photo grid. */
public final class ActivityPrivateSpaceAlbumDetailBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LayoutDotsBinding layoutEmpty;
    public final Footer layoutFooter;
    public final MediaBinding layoutToolbar;
    public final RecyclerView rvPhotos;

    public ActivityPrivateSpaceAlbumDetailBinding(LinearLayout rootView, LayoutDotsBinding layoutEmpty, BannerBinding footer,
            MediaBinding layoutToolbar, RecyclerView rvPhotos) {
        this.rootView = rootView;
        this.layoutEmpty = layoutEmpty;
        this.layoutFooter = new Footer(footer);
        this.layoutToolbar = layoutToolbar;
        this.rvPhotos = rvPhotos;
    }

    public static ActivityPrivateSpaceAlbumDetailBinding inflate(LayoutInflater inflater) {
        return AlbumDetailInflater.INSTANCE.invoke(inflater);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** The footer row (bound as BannerBinding) under its views' names. */
    public static final class Footer {
        public final View root;
        public final LinearLayout layoutNormalFooter;
        public final TextView btnCamera;
        public final TextView btnDeleteSelected;
        public final TextView btnPickFromAlbum;

        Footer(BannerBinding bar) {
            root = bar.getRoot();
            layoutNormalFooter = (LinearLayout) bar.first;
            btnCamera = (TextView) bar.second;
            btnDeleteSelected = (TextView) bar.third;
            btnPickFromAlbum = (TextView) bar.fourth;
        }
    }
}
