/*
 * Routes a click on the search result screen to one of six static activity handlers. The mode
 * given at construction picks the handler, so one listener class covers back, search box, submit,
 * sort trigger, sort scrim and layout toggle.
 */
package mall.search.ui;

import android.view.View;

import com.ixrivel.feature.mall.ui.search.MallSearchResultActivity;

public final class MallSearchResultClickListener implements View.OnClickListener {
    public final int mode;
    public final MallSearchResultActivity activity;

    public MallSearchResultClickListener(MallSearchResultActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Modes 0 to 4 each map to one handler in order; any other value, including negatives,
        // toggles the layout.
        switch (this.mode) {
            case 0:
                MallSearchResultActivity.onBackClick(this.activity, view);
                break;
            case 1:
                MallSearchResultActivity.onSearchBoxClick(this.activity, view);
                break;
            case 2:
                MallSearchResultActivity.onSearchSubmitClick(this.activity, view);
                break;
            case 3:
                MallSearchResultActivity.onSortTriggerClick(this.activity, view);
                break;
            case 4:
                MallSearchResultActivity.onSortScrimClick(this.activity, view);
                break;
            default:
                MallSearchResultActivity.onLayoutToggleClick(this.activity, view);
                break;
        }
    }
}
