package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrivel.core.common.SideBar;
import com.ixrivel.feature.im.shared.chat.mention.ChatMentionEditText;
import com.ixrivel.feature_im.R;

/** View binding for dialog_chat_mention_picker: the mention picker sheet (search, chips, member list, letter bar). */
public final class MentionPickerBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivClose;
    public final TextView tvMultiAction;
    public final TextView tvCancel;
    public final TextView btnDone;
    public final LinearLayout llSearch;
    public final ImageView ivSearchIcon;
    public final HorizontalScrollView hsvSelectedChips;
    public final LinearLayout llSelectedChips;
    public final ChatMentionEditText etSearch;
    public final ImageView ivSearchClear;
    public final View vAnchor;
    public final LinearLayout llSearchResultHeader;
    public final LinearLayout llEmpty;
    public final RecyclerView rvMembers;
    public final SideBar sideBar;

    private MentionPickerBinding(LinearLayout rootView, View[] v) {
        this.rootView = rootView;
        ivClose = (ImageView) v[0];
        tvMultiAction = (TextView) v[1];
        tvCancel = (TextView) v[2];
        btnDone = (TextView) v[3];
        llSearch = (LinearLayout) v[4];
        ivSearchIcon = (ImageView) v[5];
        hsvSelectedChips = (HorizontalScrollView) v[6];
        llSelectedChips = (LinearLayout) v[7];
        etSearch = (ChatMentionEditText) v[8];
        ivSearchClear = (ImageView) v[9];
        vAnchor = v[10];
        llSearchResultHeader = (LinearLayout) v[11];
        llEmpty = (LinearLayout) v[12];
        rvMembers = (RecyclerView) v[13];
        sideBar = (SideBar) v[14];
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static MentionPickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_chat_mention_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int[] ids = {R.id.iv_mention_picker_close, R.id.tv_mention_picker_multi, R.id.tv_mention_picker_cancel,
                R.id.btn_mention_picker_done, R.id.ll_mention_picker_search, R.id.iv_mention_picker_search_icon,
                R.id.hsv_mention_picker_chips, R.id.ll_mention_picker_chips, R.id.et_mention_picker_search,
                R.id.iv_mention_picker_clear_search, R.id.v_mention_picker_anchor, R.id.ll_mention_picker_result_header,
                R.id.ll_mention_picker_empty, R.id.rv_mention_picker_member_list, R.id.sb_mention_picker_letters};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(ids[i])));
            }
        }
        return new MentionPickerBinding((LinearLayout) root, views);
    }
}
