package feed.moments.ui;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import app.ui.widget.TabIndicatorController;
import kotlin.jvm.internal.Intrinsics;

import com.ixrivel.feature.feed.ui.moments.FeedMomentCommentDetailActivity;
import com.ixrivel.feature.feed.ui.moments.FeedMomentDetailActivity;
import com.ixrivel.feature.mall.ui.invite.MallInviteUserActivity;
import com.ixrivel.feature.mall.ui.partner.MallPartnerRecruitActivity;
import com.ixrivel.feature.mall.ui.productdetail.MallProductDetailActivity;

/**
 * One scroll-change listener class shared by several screens, with the mode choosing both the
 * target's type and the handler. The target is cast to that mode's type, so a mismatched pair
 * throws ClassCastException. Mode 0 drives the moment comment list, modes 1–5 forward to static
 * activity handlers, and any other mode updates a tab indicator.
 */
public final class ScrollChangeListener implements View.OnScrollChangeListener {
    public final int mode;
    public final Object target;

    public ScrollChangeListener(int i8, Object obj) {
        this.mode = i8;
        this.target = obj;
    }

    @Override
    public final void onScrollChange(View view, int i8, int i9, int i10, int i11) {
        NestedScrollView nestedScrollView;
        int i12 = this.mode;
        Object obj = this.target;
        switch (i12) {
            case 0:
                MomentCommentController momentCommentController = (MomentCommentController) obj;
                Intrinsics.checkNotNullParameter(momentCommentController, "this$0");
                // Any scroll position below the top (scrollY > 0) asks the composer to refresh its
                // emoji panel.
                if (i9 > 0) {
                    momentCommentController.inputBinder.refreshEmojiPanel();
                }
                boolean z = view instanceof NestedScrollView;
                View content = null;
                // Only a NestedScrollView with a first child can be measured for loading more.
                // Otherwise the method returns.
                if (z) {
                    nestedScrollView = (NestedScrollView) view;
                } else {
                    nestedScrollView = null;
                }
                if (nestedScrollView != null) {
                    content = nestedScrollView.getChildAt(0);
                }
                if (content == null) {
                    return;
                }
                // Load more once the scroll position is within 160px of the bottom
                if (i9 >= (content.getMeasuredHeight() - ((NestedScrollView) view).getMeasuredHeight()) - 160 && momentCommentController.refreshing) {
                    momentCommentController.loadReplies(false);
                    return;
                }
                return;
            case 1:
                // Modes 1–5 pass the view and all four scroll coordinates unchanged to the
                // activity's static handler.
                FeedMomentCommentDetailActivity.onRepliesScrolled((FeedMomentCommentDetailActivity) obj, view, i8, i9, i10, i11);
                return;
            case 2:
                FeedMomentDetailActivity.onCommentScrollChanged((FeedMomentDetailActivity) obj, view, i8, i9, i10, i11);
                return;
            case 3:
                MallInviteUserActivity.onInviteeScroll((MallInviteUserActivity) obj, view, i8, i9, i10, i11);
                return;
            case 4:
                MallPartnerRecruitActivity.onScrollChanged((MallPartnerRecruitActivity) obj, view, i8, i9, i10, i11);
                return;
            case 5:
                MallProductDetailActivity.onGalleryScrollChanged((MallProductDetailActivity) obj, view, i8, i9, i10, i11);
                return;
            default:
                // The default mode ignores the coordinates and recomputes the indicator from the
                // current item.
                TabIndicatorController tabIndicatorController = (TabIndicatorController) obj;
                Intrinsics.checkNotNullParameter(tabIndicatorController, "this$0");
                tabIndicatorController.updateFromCurrentItem();
                return;
        }
    }
}
