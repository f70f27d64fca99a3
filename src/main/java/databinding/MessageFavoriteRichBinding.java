package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import binding.MessageFavoriteFooterBinding;
import com.ixrivel.feature_im.R;

/**
 * View binding of layout_message_favorite_rich.xml: one favourite row (content, swipe delete button, footer).
 */
public final class MessageFavoriteRichBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final LinearLayout layoutContent;

    public final FrameLayout iconBackground;

    public final ImageView icon;

    public final TextView tvTitle;

    public final TextView tvSubtitle;

    public final ImageView btnSwipeDelete;

    public final MessageFavoriteFooterBinding layoutFooter;

    public MessageFavoriteRichBinding(FrameLayout rootView, LinearLayout layoutContent, FrameLayout iconBackground, ImageView icon, TextView tvTitle, TextView tvSubtitle, ImageView btnSwipeDelete, MessageFavoriteFooterBinding layoutFooter) {
        this.rootView = rootView;
        this.layoutContent = layoutContent;
        this.iconBackground = iconBackground;
        this.icon = icon;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.btnSwipeDelete = btnSwipeDelete;
        this.layoutFooter = layoutFooter;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static MessageFavoriteRichBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_message_favorite_rich, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new MessageFavoriteRichBinding((FrameLayout) root,
                root.findViewById(R.id.layout_favorite_content),
                root.findViewById(R.id.fl_favorite_icon),
                root.findViewById(R.id.iv_favorite_icon),
                root.findViewById(R.id.tv_favorite_title),
                root.findViewById(R.id.tv_favorite_subtitle),
                root.findViewById(R.id.btn_favorite_delete),
                MessageFavoriteFooterBinding.bind(root.findViewById(R.id.layout_favorite_footer)));
    }
}
