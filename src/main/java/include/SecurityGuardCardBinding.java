package include;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrivel.feature.im.R;

/** Binding for a chat row's security-guard card: its picture and title. */
public final class SecurityGuardCardBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView mediaImage;
    public final TextView title;

    public SecurityGuardCardBinding(LinearLayout root, ImageView mediaImage, TextView title) {
        this.root = root;
        this.mediaImage = mediaImage;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /** The card's root, as the chat rows read it. */
    public LinearLayout getFrameRoot() {
        return root;
    }

    public static SecurityGuardCardBinding bind(View rootView) {
        int id = R.id.mediaImage;
        ImageView mediaImage = ViewBindings.findChildViewById(rootView, id);
        if (mediaImage != null) {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                return new SecurityGuardCardBinding((LinearLayout) rootView, mediaImage, title);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
