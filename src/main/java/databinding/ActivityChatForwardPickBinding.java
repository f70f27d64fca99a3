package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding2.TitleSubtitleBinding;

import com.ixrivel.feature_im.R;

/**
 * View binding for activity_chat_forward_pick (ChatForwardPickActivity): status-bar spacer, back
 * button, mode switch and next-step button, search field, empty hint (layoutEmpty), target list
 * and send footer.
 */
public final class ActivityChatForwardPickBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final View statusBarView;
    public final ImageView avatarView;
    public final TextView tvModeSwitch;
    public final TextView btnNextStep;
    public final EditText searchField;
    public final TitleSubtitleBinding layoutEmpty;
    public final RecyclerView rvTargets;
    public final TextView footerView;

    public ActivityChatForwardPickBinding(LinearLayout rootView, View statusBarView, ImageView avatarView, TextView tvModeSwitch,
                                          TextView btnNextStep, EditText searchField, TitleSubtitleBinding layoutEmpty,
                                          RecyclerView rvTargets, TextView footerView) {
        this.rootView = rootView;
        this.statusBarView = statusBarView;
        this.avatarView = avatarView;
        this.tvModeSwitch = tvModeSwitch;
        this.btnNextStep = btnNextStep;
        this.searchField = searchField;
        this.layoutEmpty = layoutEmpty;
        this.rvTargets = rvTargets;
        this.footerView = footerView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityChatForwardPickBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_chat_forward_pick, null, false);
        int id = R.id.statusBarView;
        View statusBarView = ViewBindings.findChildViewById(root, id);
        if (statusBarView != null) {
            id = R.id.avatarView;
            ImageView avatarView = ViewBindings.findChildViewById(root, id);
            if (avatarView != null) {
                id = R.id.tvModeSwitch;
                TextView tvModeSwitch = ViewBindings.findChildViewById(root, id);
                if (tvModeSwitch != null) {
                    id = R.id.btnNextStep;
                    TextView btnNextStep = ViewBindings.findChildViewById(root, id);
                    if (btnNextStep != null) {
                        id = R.id.searchField;
                        EditText searchField = ViewBindings.findChildViewById(root, id);
                        if (searchField != null) {
                            id = R.id.tvEmptyHint;
                            TextView tvEmptyHint = ViewBindings.findChildViewById(root, id);
                            if (tvEmptyHint != null) {
                                id = R.id.rvTargets;
                                RecyclerView rvTargets = ViewBindings.findChildViewById(root, id);
                                if (rvTargets != null) {
                                    id = R.id.footerView;
                                    TextView footerView = ViewBindings.findChildViewById(root, id);
                                    if (footerView != null) {
                                        return new ActivityChatForwardPickBinding((LinearLayout) root, statusBarView, avatarView,
                                                tvModeSwitch, btnNextStep, searchField,
                                                new TitleSubtitleBinding(tvEmptyHint, tvEmptyHint), rvTargets, footerView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
