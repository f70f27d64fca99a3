/*
 * Adapts the comments screen's pull-to-refresh and load-more callbacks into the two static
 * handlers on MallProductCommentsActivity, passing the held activity to each, so one instance can
 * serve as both the swipe-refresh listener and the list's load-more listener.
 */
package app.mall.productui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.ixrivel.feature.mall.ui.productdetail.MallProductCommentsActivity;

public final class CommentsLoadMoreListener implements OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
   public final MallProductCommentsActivity activity;

   public CommentsLoadMoreListener(final MallProductCommentsActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onRefresh() {
      MallProductCommentsActivity.onSwipeRefresh(this.activity);
   }

   @Override
   public final void onLoadMore() {
      MallProductCommentsActivity.onLoadMore(this.activity);
   }
}
