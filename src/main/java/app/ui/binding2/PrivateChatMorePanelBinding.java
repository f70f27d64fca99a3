package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;
import com.ixrivel.feature_im.R;

/** The pager of the private-space chat's more panel. */
public final class PrivateChatMorePanelBinding implements ViewBinding {
    public final LinearLayout root;
    public final ViewPager2 pager;

    public PrivateChatMorePanelBinding(LinearLayout root) {
        this.root = root;
        this.pager = root.findViewById(R.id.pager);
    }

    public static PrivateChatMorePanelBinding bind(View rootView) {
        return new PrivateChatMorePanelBinding((LinearLayout) rootView);
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
