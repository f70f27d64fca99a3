package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;

import binding.MessageFavoriteFooterBinding;
import com.ixrivel.feature_im.R;

/**
 * View binding of layout_message_favorite_media.xml: one favourite row (content, swipe delete button, footer).
 */
public final class MessageFavoriteMediaBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final LinearLayout layoutContent;

    public final ImageView ivThumb;

    public final View viewMediaDim;

    public final ImageView ivPlay;

    public final ImageView btnSwipeDelete;

    public final MessageFavoriteFooterBinding layoutFooter;

    public MessageFavoriteMediaBinding(FrameLayout rootView, LinearLayout layoutContent, ImageView ivThumb, View viewMediaDim, ImageView ivPlay, ImageView btnSwipeDelete, MessageFavoriteFooterBinding layoutFooter) {
        this.rootView = rootView;
        this.layoutContent = layoutContent;
        this.ivThumb = ivThumb;
        this.viewMediaDim = viewMediaDim;
        this.ivPlay = ivPlay;
        this.btnSwipeDelete = btnSwipeDelete;
        this.layoutFooter = layoutFooter;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static MessageFavoriteMediaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_message_favorite_media, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new MessageFavoriteMediaBinding((FrameLayout) root,
                root.findViewById(R.id.layout_favorite_content),
                root.findViewById(R.id.iv_favorite_thumb),
                root.findViewById(R.id.view_favorite_media_dim),
                root.findViewById(R.id.iv_favorite_play),
                root.findViewById(R.id.btn_favorite_delete),
                MessageFavoriteFooterBinding.bind(root.findViewById(R.id.layout_favorite_footer)));
    }
}
