package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the local sticker manage screen: back and edit buttons, hint, count, the sticker grid
 * and the edit bar with its delete button.
 */
public final class LocalStickerManageBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ImageView btnBack;

    public final FrameLayout llEditBar;

    public final RecyclerView rvStickers;

    public final View statusBarSpace;

    public final TextView tvActionHint;

    public final TextView btnDelete;

    public final TextView btnEdit;

    public final TextView tvCount;

    public LocalStickerManageBinding(LinearLayout rootView, ImageView btnBack, FrameLayout llEditBar,
            RecyclerView rvStickers, View statusBarSpace, TextView tvActionHint, TextView btnDelete,
            TextView btnEdit, TextView tvCount) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.llEditBar = llEditBar;
        this.rvStickers = rvStickers;
        this.statusBarSpace = statusBarSpace;
        this.tvActionHint = tvActionHint;
        this.btnDelete = btnDelete;
        this.btnEdit = btnEdit;
        this.tvCount = tvCount;
    }

    @Override
    public final LinearLayout getRoot() {
        return rootView;
    }
}
