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
 * View binding of layout_message_favorite_text.xml: one favourite row (content, swipe delete button, footer).
 */
public final class MessageFavoriteTextBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final LinearLayout layoutContent;

    public final TextView tvContent;

    public final ImageView btnSwipeDelete;

    public final MessageFavoriteFooterBinding layoutFooter;

    public MessageFavoriteTextBinding(FrameLayout rootView, LinearLayout layoutContent, TextView tvContent, ImageView btnSwipeDelete, MessageFavoriteFooterBinding layoutFooter) {
        this.rootView = rootView;
        this.layoutContent = layoutContent;
        this.tvContent = tvContent;
        this.btnSwipeDelete = btnSwipeDelete;
        this.layoutFooter = layoutFooter;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static MessageFavoriteTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_message_favorite_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new MessageFavoriteTextBinding((FrameLayout) root,
                root.findViewById(R.id.layout_favorite_content),
                root.findViewById(R.id.tv_favorite_content),
                root.findViewById(R.id.btn_favorite_delete),
                MessageFavoriteFooterBinding.bind(root.findViewById(R.id.layout_favorite_footer)));
    }
}
