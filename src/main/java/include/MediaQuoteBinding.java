package include;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrivel.feature.im.R;

/**
 * Binding for the reply quote under a chat bubble: the quote text and the media thumbnail with its
 * play mark. bindVideo binds the row's video content, which the chat rows bind through this class.
 */
public final class MediaQuoteBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView tvReplyQuote;
    public final FrameLayout thumbContainer;
    public final ImageView ivThumb;
    public final ImageView ivVideoPlay;

    public MediaQuoteBinding(LinearLayout root, TextView tvReplyQuote, FrameLayout thumbContainer, ImageView ivThumb,
                             ImageView ivVideoPlay) {
        this.root = root;
        this.tvReplyQuote = tvReplyQuote;
        this.thumbContainer = thumbContainer;
        this.ivThumb = ivThumb;
        this.ivVideoPlay = ivVideoPlay;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static MediaQuoteBinding bindReplyQuote(View rootView) {
        int id = R.id.tvReplyQuote;
        TextView tvReplyQuote = ViewBindings.findChildViewById(rootView, id);
        if (tvReplyQuote != null) {
            id = R.id.thumbContainer;
            FrameLayout thumbContainer = ViewBindings.findChildViewById(rootView, id);
            if (thumbContainer != null) {
                id = R.id.ivThumb;
                ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
                if (ivThumb != null) {
                    id = R.id.ivVideoPlay;
                    ImageView ivVideoPlay = ViewBindings.findChildViewById(rootView, id);
                    if (ivVideoPlay != null) {
                        return new MediaQuoteBinding((LinearLayout) rootView, tvReplyQuote, thumbContainer, ivThumb, ivVideoPlay);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static VideoContentBinding bindVideo(View rootView) {
        return VideoContentBinding.bind(rootView);
    }
}
