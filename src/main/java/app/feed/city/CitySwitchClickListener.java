/*
 * One click listener class serves three controls of the city switch activity and picks its action
 * from the code given at construction. Code 0 finishes through finishOnClick, 1 clears the search
 * and focuses it, and any other value clears only the search text.
 */
package app.feed.city;

import android.view.View;

import com.ixrivel.feature.feed.ui.discover.city.FeedDiscoverCitySwitchActivity;

public final class CitySwitchClickListener 
    implements View.OnClickListener {
    // region Parameters
    public final int action;
    public final FeedDiscoverCitySwitchActivity activity;
    // endregion

    //region Constructor
    public CitySwitchClickListener(
            FeedDiscoverCitySwitchActivity activity, 
            int action) {
        this.action = action;
        this.activity = activity;
    }
    //endregion

    @Override
    public final void onClick(View view) {
        // Unknown codes fall to the default branch and clear the search text rather than throwing.
        switch (this.action) {
            case 0:
                FeedDiscoverCitySwitchActivity
                    .finishOnClick(this.activity, view);
                break;
            case 1:
                FeedDiscoverCitySwitchActivity
                    .clearSearchAndFocus(this.activity, view);
                break;
            default:
                FeedDiscoverCitySwitchActivity
                    .clearSearchText(this.activity, view);
        }
    }
}
