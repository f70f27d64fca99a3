/*
 * Dispatches clicks on the favorite list's two tabs to MallFavoriteListActivity's static handlers,
 * using an action number fixed at construction.
 */
package app.mall.favorite2;

import android.view.View;

import com.ixrivel.feature.mall.ui.favorite.MallFavoriteListActivity;

public final class FavoriteListClickListener implements View.OnClickListener {
    public final int action;
    public final MallFavoriteListActivity activity;

    public FavoriteListClickListener(MallFavoriteListActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        MallFavoriteListActivity mallFavoriteListActivity = this.activity;
        // Only 0 selects the first tab; any other value, such as 1 or -1, selects the second.
        if (action != 0) {
            MallFavoriteListActivity.onSecondTabClick(mallFavoriteListActivity, view);
        } else {
            MallFavoriteListActivity.onFirstTabClick(mallFavoriteListActivity, view);
        }
    }
}
