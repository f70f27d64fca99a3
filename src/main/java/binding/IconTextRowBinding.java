package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** Binding of a chat row's icon-and-text content (a call record or a voice message): its root, icon and text; kind tells which row built it. */
public final class IconTextRowBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView ivIcon;
    public final LinearLayout container;
    public final TextView tvText;
    public final int kind;

    public IconTextRowBinding(LinearLayout root, ImageView ivIcon, LinearLayout container, TextView tvText, int kind) {
        this.root = root;
        this.ivIcon = ivIcon;
        this.container = container;
        this.tvText = tvText;
        this.kind = kind;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
