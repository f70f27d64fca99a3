package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ixrivel.feature_im.R;

/**
 * View binding of layout_message_favorite_footer.xml: a favourite row's source and saved time.
 */
public final class MessageFavoriteFooterBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView source;

    public final TextView time;

    public MessageFavoriteFooterBinding(LinearLayout rootView, TextView source, TextView time) {
        this.rootView = rootView;
        this.source = source;
        this.time = time;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static MessageFavoriteFooterBinding bind(View root) {
        return new MessageFavoriteFooterBinding((LinearLayout) root,
                root.findViewById(R.id.tv_favorite_source), root.findViewById(R.id.tv_favorite_time));
    }
}
