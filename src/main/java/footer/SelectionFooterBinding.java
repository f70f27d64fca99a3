package footer;

import android.view.View;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.ixrivel.feature_im.R;

/** The footer a chat shows while messages are being selected. */
public final class SelectionFooterBinding implements ViewBinding {
    public final LinearLayout root;

    public SelectionFooterBinding(LinearLayout root) {
        this.root = root;
    }

    public static SelectionFooterBinding bind(View rootView) {
        return new SelectionFooterBinding((LinearLayout) rootView);
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
