/*
 * Shared click listener whose kind picks one of five actions on an untyped target, each using the
 * stored item id. Kind 0 expects a MoreMenuContext, 1 a GroupMemberChangeRecordsAdapter, 2 a
 * GroupMyNickActivity, 3 a UserCustomerServiceActivity, and any other kind a Function1. A target
 * of the wrong type fails its cast only when the view is clicked.
 */
package app.feed.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.ixrivel.feature.im.publicspace.group.GroupMemberChangeRecordsAdapter;
import com.ixrivel.feature.im.publicspace.group.GroupMyNickActivity;
import com.ixrivel.feature.user.ui.customerservice.UserCustomerServiceActivity;

public final class MenuClickListener implements android.view.View.OnClickListener {
    public final int kind;
    public final Object target;
    public final long itemId;

    public MenuClickListener(Object target, long itemId, int kind) {
        this.kind = kind;
        this.target = target;
        this.itemId = itemId;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        long itemId = this.itemId;
        Object target = this.target;
        switch (kind) {
            case 0:
                // Calls onClick with the id and the clicked view. A null onClick makes the tap a
                // no-op, matching FeedMomentViews.bindMenuButton.
                MoreMenuContext ctx = (MoreMenuContext) target;
                Intrinsics.checkNotNullParameter(ctx, "$menuContext");
                Function2 onClick = ctx.onClick;
                if (onClick != null) {
                    Long boxedId = Long.valueOf(itemId);
                    // Throws if the clicked view is null, because the callback receives the view.
                    Intrinsics.checkNotNull(view);
                    onClick.invoke(boxedId, view);
                    return;
                }
                return;
            case 1:
                GroupMemberChangeRecordsAdapter adapter = (GroupMemberChangeRecordsAdapter) target;
                int defaultValue = GroupMemberChangeRecordsAdapter.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // A null onUserClick means the tap is ignored.
                Function1 listener = adapter.onUserClick;
                if (listener != null) {
                    listener.invoke(Long.valueOf(itemId));
                    return;
                }
                return;
            case 2:
                ((GroupMyNickActivity) target).saveNick(itemId);
                return;
            case 3:
                UserCustomerServiceActivity.onTitleDoubleTapped((UserCustomerServiceActivity) target, itemId, view);
                return;
            default:
                // Fallback for every kind other than 0 to 3: the target must be a non-null
                // Function1, which receives the boxed id.
                Function1 onTagClick = (Function1) target;
                Intrinsics.checkNotNullParameter(onTagClick, "$onTagClick");
                onTagClick.invoke(Long.valueOf(itemId));
                return;
        }
    }
}
