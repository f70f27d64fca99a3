package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.ixrivel.feature_im.R;

/** The bottom bar of the private-space chat (input bar and panels). */
public final class PrivateChatBottomBarBinding implements ViewBinding {
    public final LinearLayout root;

    public PrivateChatBottomBarBinding(LinearLayout root) {
        this.root = root;
    }

    public static PrivateChatBottomBarBinding bind(View rootView) {
        return new PrivateChatBottomBarBinding((LinearLayout) rootView);
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
