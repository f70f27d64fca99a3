package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ixrivel.feature_im.R;

/**
 * Binding for the favourites' storage banner: the usage line and the low-space warning.
 */
public final class LayoutSpaceBannerBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView usageText;

    public final TextView warningText;

    public LayoutSpaceBannerBinding(LinearLayout rootView, TextView usageText, TextView warningText) {
        this.rootView = rootView;
        this.usageText = usageText;
        this.warningText = warningText;
    }

    @Override
    public final LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutSpaceBannerBinding bind(View root) {
        return new LayoutSpaceBannerBinding((LinearLayout) root, root.findViewById(R.id.tv_space_usage),
                root.findViewById(R.id.tv_space_warning));
    }
}
