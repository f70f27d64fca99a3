package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ixrivel.feature_im.R;

/** The bar that jumps a chat list to its new messages. */
public final class ChatJumpBarBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView tvJumpNewMessages;

    public ChatJumpBarBinding(LinearLayout root) {
        this.root = root;
        this.tvJumpNewMessages = root.findViewById(R.id.tvJumpNewMessages);
    }

    public static ChatJumpBarBinding bind(View rootView) {
        return new ChatJumpBarBinding((LinearLayout) rootView);
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
