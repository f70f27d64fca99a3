package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrivel.app.R;

/** The add-friend bar of a friend profile (layout_friend_profile_apply_bar). */
public final class LayoutFriendProfileApplyBarBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final TextView btnFriendProfileApply;

    public LayoutFriendProfileApplyBarBinding(FrameLayout rootView, TextView btnFriendProfileApply) {
        this.rootView = rootView;
        this.btnFriendProfileApply = btnFriendProfileApply;
    }

    @Override
    public final FrameLayout getRoot() {
        return rootView;
    }

    public static LayoutFriendProfileApplyBarBinding bind(View root) {
        TextView apply = ViewBindings.findChildViewById(root, R.id.btn_friend_profile_apply);
        if (apply == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.btn_friend_profile_apply));
        }
        return new LayoutFriendProfileApplyBarBinding((FrameLayout) root, apply);
    }
}
