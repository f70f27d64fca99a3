/*
 * A single Runnable type that drives four self-rescheduling periodic tasks, chosen by a kind code
 * fixed at construction. They are a feed holder's progress refresh every 100 ms, a video preview's
 * progress refresh every 500 ms while it plays, and two order adapters' countdown refresh every
 * second. Each run does one refresh and then posts itself again on the target's handler, so a loop
 * lasts until that same instance is removed from the handler. Only the preview loop stops on its
 * own, once playing turns false.
 */
package app.feed.base;

import com.ixrivel.feature.mall.adapter.order.MallOrderDetailAdapter;
import com.ixrivel.feature.mall.adapter.order.MallOrderListAdapter;

import app.chat2.VideoPreviewController;

// 自我续约的循环任务：视频进度刷新、预览进度刷新、订单详情与订单列表倒计时。
public final class DelayedRunnable implements Runnable {
    // 4 种目标类型每种一份 kind 常量。
    static final int KIND_PLAYER_HOLDER = 0;
    static final int KIND_VIDEO_PREVIEW = 1;
    static final int KIND_ORDER_DETAIL = 2;
    static final int KIND_CART_LIST = 3;

    private final int kind;

    /**
     * Cast in run() to the type that matches kind, so a mismatched kind and target pair throws
     * ClassCastException on the first run.
     */
    private final Object target;

    public DelayedRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            // 非拖动时刷新进度，每 100ms 一次。
            case KIND_PLAYER_HOLDER: {
                FeedVideoHolder playerView = (FeedVideoHolder) target;
                if (!playerView.getSeekDragging()) {
                    playerView.updateProgress();
                }
                // It posts again even while a drag is in progress, so the loop stays alive and
                // resumes refreshing once the drag ends.
                playerView.getMainHandler().postDelayed(this, 100L);
                return;
            }

            // 刷新进度，仍在播放时 500ms 后再次执行。
            case KIND_VIDEO_PREVIEW: {
                VideoPreviewController previewController = (VideoPreviewController) target;
                previewController.updateProgress();
                if (previewController.playing) {
                    previewController.handler.postDelayed(this, 500L);
                }
                return;
            }

            // 刷新倒计时，1s 循环。
            case KIND_ORDER_DETAIL: {
                MallOrderDetailAdapter detailAdapter = (MallOrderDetailAdapter) target;
                int defaultValue = MallOrderDetailAdapter.DEFAULT_VALUE;
                detailAdapter.refreshCountdowns();
                detailAdapter.getMainHandler().postDelayed(this, 1000L);
                return;
            }

            // 刷新支付倒计时，1s 循环。
            default: {
                // Every kind other than 0 to 2 lands here, so the target must then be a
                // MallOrderListAdapter.
                MallOrderListAdapter listAdapter = (MallOrderListAdapter) target;
                int defaultValue = MallOrderListAdapter.DEFAULT_VALUE;
                listAdapter.refreshPayCountdowns();
                listAdapter.getMainHandler().postDelayed(this, 1000L);
                return;
            }
        }
    }
}
