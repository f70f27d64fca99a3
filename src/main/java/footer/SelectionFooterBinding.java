package footer;

import android.view.View;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.ixrivel.feature_im.R;

/** The footer a chat shows while messages are being selected. */
public final class SelectionFooterBinding implements ViewBinding {
    public final LinearLayout root;

    public final LinearLayout forwardAction;
    public final LinearLayout deleteAction;
    public final LinearLayout moreAction;

    public SelectionFooterBinding(LinearLayout root) {
        this.root = root;
        this.forwardAction = root.findViewById(com.ixrivel.feature_im.R.id.btnSelectionForward);
        this.deleteAction = root.findViewById(com.ixrivel.feature_im.R.id.btnSelectionDelete);
        this.moreAction = root.findViewById(com.ixrivel.feature_im.R.id.btnSelectionRevoke);
    }

    public static SelectionFooterBinding bind(View rootView) {
        return new SelectionFooterBinding((LinearLayout) rootView);
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
