/*
 * Routes a click on the search middle screen to one of four static activity handlers: close,
 * search focus, search button or clear history. The handler is picked by the mode set at
 * construction, so one listener class serves every one of these buttons.
 */
package mall.search.ui;

import android.view.View;

import com.ixrivel.feature.mall.ui.search.MallSearchMiddleActivity;

public final class MallSearchMiddleClickListener implements View.OnClickListener {
    public final int mode;
    public final MallSearchMiddleActivity activity;

    public MallSearchMiddleClickListener(MallSearchMiddleActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                MallSearchMiddleActivity.onCloseClick(this.activity, view);
                break;
            case 1:
                MallSearchMiddleActivity.onSearchFocusClick(this.activity, view);
                break;
            case 2:
                MallSearchMiddleActivity.onSearchButtonClick(this.activity, view);
                break;
            // Any mode outside 0 to 2, including negatives, goes to clearing history.
            default:
                MallSearchMiddleActivity.onClearHistoryClick(this.activity, view);
                break;
        }
    }
}
