package app.ui.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the chat history search screen: title, search field and result list.
 */
public final class ActivityChatHistorySearchBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final EditText etSearch;

    public final ImageView ivSearchIcon;

    public final RecyclerView rvChatHistorySearch;

    public final View viewTitleDivider;

    public final TextView tvTitle;

    public ActivityChatHistorySearchBinding(LinearLayout rootView, EditText etSearch, ImageView ivSearchIcon,
            RecyclerView rvChatHistorySearch, View viewTitleDivider, TextView tvTitle) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.ivSearchIcon = ivSearchIcon;
        this.rvChatHistorySearch = rvChatHistorySearch;
        this.viewTitleDivider = viewTitleDivider;
        this.tvTitle = tvTitle;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
