package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.ixrivel.feature_im.R;

/** The page dots under a chat's more panel. */
public final class ChatMoreIndicatorBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout llMorePanelIndicator;

    public ChatMoreIndicatorBinding(LinearLayout root) {
        this.root = root;
        this.llMorePanelIndicator = root.findViewById(R.id.llMorePanelIndicator);
    }

    public static ChatMoreIndicatorBinding bind(View rootView) {
        return new ChatMoreIndicatorBinding((LinearLayout) rootView);
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
