/*
 * Load-more callback for the search result screen that forwards to the activity's list or
 * waterfall loader. The loader is chosen by the mode fixed at construction.
 */
package mall.search.ui;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.ixrivel.feature.mall.ui.search.MallSearchResultActivity;

public final class MallSearchResultLoadMoreListener implements OnLoadMoreListener {
    public final int mode;
    public final MallSearchResultActivity activity;

    public MallSearchResultLoadMoreListener(MallSearchResultActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // com.chad.library.adapter.base.listener.OnLoadMoreListener
    public final void onLoadMore() {
        switch (this.mode) {
            case 0:
                MallSearchResultActivity.loadMoreListProducts(this.activity);
                return;
            // Any mode other than 0, including negatives, loads more waterfall products.
            default:
                MallSearchResultActivity.loadMoreWaterfallProducts(this.activity);
                return;
        }
    }
}
