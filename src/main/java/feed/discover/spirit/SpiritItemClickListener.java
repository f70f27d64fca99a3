/*
 * Click listener for the spirit list screen that chooses an action from the position code given at
 * construction.
 */
package feed.discover.spirit;

import android.view.View;

import com.ixrivel.feature.feed.ui.discover.FeedDiscoverSpiritListActivity;

/**
 * 精灵列表页的点击监听，按 position 分派到页面的处理方法。
 */
public final class SpiritItemClickListener implements View.OnClickListener {
    public final FeedDiscoverSpiritListActivity activity;
    public final int position;

    public SpiritItemClickListener(FeedDiscoverSpiritListActivity activity, int position) {
        this.position = position;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 maps to the back action. Any other value, such as 1, toggles the layout mode, so
        // a new action needs its own case before default.
        switch (this.position) {
            case 0:
                FeedDiscoverSpiritListActivity.onBackClicked(this.activity, view);
                return;
            default:
                FeedDiscoverSpiritListActivity.toggleLayoutMode(this.activity, view);
        }
    }
}
