package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import androidx.emoji2.emojipicker.EmojiPickerView;
import androidx.viewbinding.ViewBinding;
import com.ixrivel.feature_im.R;

/** The emoji panel of the private-space chat. */
public final class PrivateChatEmojiPanelBinding implements ViewBinding {
    public final LinearLayout root;
    public final EmojiPickerView emojiPickerView;

    public PrivateChatEmojiPanelBinding(LinearLayout root) {
        this.root = root;
        this.emojiPickerView = root.findViewById(R.id.emojiPickerView);
    }

    public static PrivateChatEmojiPanelBinding bind(View rootView) {
        return new PrivateChatEmojiPanelBinding((LinearLayout) rootView);
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
