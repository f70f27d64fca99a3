package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ixrivel.feature_im.R;

/** The chat screen's title bar: back or cancel text, a plain or group title, a right icon or text. */
public final class ChatTitleBarBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView ivBack;
    public final TextView tvLeftText;
    public final TextView tvTitle;
    public final LinearLayout layoutGroupTitle;
    public final ImageView groupAvatar;
    public final TextView groupTitleView;
    public final ImageView ivRight;
    public final TextView tvRightText;

    public ChatTitleBarBinding(LinearLayout root) {
        this.root = root;
        this.ivBack = root.findViewById(R.id.back);
        this.tvLeftText = root.findViewById(R.id.tvLeftText);
        this.tvTitle = root.findViewById(R.id.tvTitle);
        this.layoutGroupTitle = root.findViewById(R.id.layoutGroupTitle);
        this.groupAvatar = root.findViewById(R.id.groupAvatar);
        this.groupTitleView = root.findViewById(R.id.groupTitleView);
        this.ivRight = root.findViewById(R.id.img);
        this.tvRightText = root.findViewById(R.id.tvRightText);
    }

    public static ChatTitleBarBinding bind(View rootView) {
        return new ChatTitleBarBinding((LinearLayout) rootView);
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
