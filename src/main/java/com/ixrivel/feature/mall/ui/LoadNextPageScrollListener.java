package com.ixrivel.feature.mall.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrivel.feature.mall.ui.points.EvteLioDetailActivity;
import com.ixrivel.feature.mall.ui.pointsgift.EvteLioGiftActivity;
import com.ixrivel.feature.mall.ui.spirit.MallSpiritIncomeDetailActivity;
import com.ixrivel.feature.mall.ui.spirit.MallSpiritInventoryActivity;
import com.ixrivel.feature.mall.ui.spirit.MallSpiritProductPurchaseActivity;

/**
 * R8-merged scroll listener of the paged lists (kind names the host): a downward scroll that brings
 * the last row within three of the end asks the host's view model for the next page.
 */
public final class LoadNextPageScrollListener extends RecyclerView.OnScrollListener {
    private final int kind;
    private final Object host;

    public LoadNextPageScrollListener(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (dy <= 0 || !(lm instanceof LinearLayoutManager)) return;
        if (((LinearLayoutManager) lm).findLastVisibleItemPosition() < lm.getItemCount() - 3) return;
        switch (kind) {
            case 20:
                ((EvteLioDetailActivity) host).getViewModel().loadMore();
                break;
            case 21:
                ((EvteLioGiftActivity) host).getViewModel().loadMore();
                break;
            case 23:
                ((MallSpiritIncomeDetailActivity) host).getViewModel().loadMore();
                break;
            case 24:
                ((MallSpiritInventoryActivity) host).getViewModel().loadMore();
                break;
            case 27:
                ((MallSpiritProductPurchaseActivity) host).getViewModel().loadMore();
                break;
            default:
                break;
        }
    }
}
