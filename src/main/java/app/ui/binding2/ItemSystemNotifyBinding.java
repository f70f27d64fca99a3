package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Row of the system notification list: a swipe row whose content holds the title, time, content,
 * unread dot and the "view detail" part, with the delete button as its menu.
 */
public final class ItemSystemNotifyBinding implements ViewBinding {
    public final SwipeMenuLayout rootView;
    public final ConstraintLayout layoutItem;
    public final LinearLayout layoutViewDetail;
    public final TextView tvContent;
    public final TextView tvDelete;
    public final TextView tvTime;
    public final TextView tvTitle;
    public final View viewDetailDivider;
    public final View viewUnreadDot;

    public ItemSystemNotifyBinding(SwipeMenuLayout rootView, ConstraintLayout layoutItem, LinearLayout layoutViewDetail,
            TextView tvContent, TextView tvDelete, TextView tvTime, TextView tvTitle, View viewDetailDivider,
            View viewUnreadDot) {
        this.rootView = rootView;
        this.layoutItem = layoutItem;
        this.layoutViewDetail = layoutViewDetail;
        this.tvContent = tvContent;
        this.tvDelete = tvDelete;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.viewDetailDivider = viewDetailDivider;
        this.viewUnreadDot = viewUnreadDot;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
