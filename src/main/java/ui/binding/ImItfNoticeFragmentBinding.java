package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ixrivel.app.R;

/**
 * The full-screen notice (im_itf_notice_fragment): the notice text and, at the bottom, the row that
 * locates the chat.
 */
public final class ImItfNoticeFragmentBinding implements ViewBinding {
    public final FrameLayout root;
    public final TextView tvNoticeContent;
    public final LinearLayout llLocateToChat;

    public ImItfNoticeFragmentBinding(FrameLayout root, TextView tvNoticeContent, LinearLayout llLocateToChat) {
        this.root = root;
        this.tvNoticeContent = tvNoticeContent;
        this.llLocateToChat = llLocateToChat;
    }

    @Override
    public final FrameLayout getRoot() {
        return root;
    }

    public static ImItfNoticeFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.im_itf_notice_fragment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new ImItfNoticeFragmentBinding((FrameLayout) view, view.findViewById(R.id.tvNoticeContent),
            view.findViewById(R.id.llLocateToChat));
    }
}
