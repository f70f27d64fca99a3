package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.ixrivel.feature_mall.R;

/** Views of dialog_mall_spirit_exclusive_service that ExclusiveServiceBottomSheet reads. */
public final class DialogMallSpiritExclusiveServiceBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final View bottomSpace;
    public final ImageView btnClose;
    public final LinearLayout layout;
    public final NestedScrollView scrollView;
    public final TextView tvBadgeTitle;

    private DialogMallSpiritExclusiveServiceBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.bottomSpace = rootView.findViewById(R.id.bottom_space);
        this.btnClose = rootView.findViewById(R.id.btn_close);
        this.layout = rootView.findViewById(R.id.layout);
        this.scrollView = rootView.findViewById(R.id.scroll_view);
        this.tvBadgeTitle = rootView.findViewById(R.id.tv_badge_title);
    }

    public static DialogMallSpiritExclusiveServiceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_mall_spirit_exclusive_service, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new DialogMallSpiritExclusiveServiceBinding((LinearLayout) root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
