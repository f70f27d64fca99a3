package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ixrivel.feature_im.R;

/** The quote bar over a chat input: the quoted message's preview and its clear button. */
public final class ChatQuoteBarBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView tvQuotePreview;
    public final ImageView ivQuoteClear;

    public ChatQuoteBarBinding(LinearLayout root) {
        this.root = root;
        this.tvQuotePreview = root.findViewById(R.id.tvQuotePreview);
        this.ivQuoteClear = root.findViewById(R.id.ivQuoteClear);
    }

    public static ChatQuoteBarBinding bind(View rootView) {
        return new ChatQuoteBarBinding((LinearLayout) rootView);
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
