package bindings;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of the private-space chat history search: avatar, sender name, date and the matched message text.
 */
public final class ChatHistorySearchBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivAvatar;
    public final TextView contentText;
    public final TextView dateText;
    public final TextView nameText;

    public ChatHistorySearchBinding(ImageView ivAvatar, LinearLayout rootView, TextView contentText, TextView dateText, TextView nameText) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.contentText = contentText;
        this.dateText = dateText;
        this.nameText = nameText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
