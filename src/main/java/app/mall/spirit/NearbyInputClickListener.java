/*
 * Handles clicks tied to a search field of the nearby activity, with the chosen constructor fixing
 * the action. The (activity, editText) constructor sets action 0, which calls
 * onSearchInputClicked. The (editText, activity) constructor sets action 1, which calls
 * onClearSearchClicked.
 */
package app.mall.spirit;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.ixrivel.feature.mall.ui.spirit.MallSpiritNearbyActivity;

public final class NearbyInputClickListener implements View.OnClickListener {
    public final int action;
    public final AppCompatEditText editText;
    public final MallSpiritNearbyActivity activity;

    /**
     * Only the argument order separates this constructor from the other one, so swapping the
     * arguments at a call site switches between clearing and search-input handling.
     */
    public NearbyInputClickListener(AppCompatEditText appCompatEditText, MallSpiritNearbyActivity mallSpiritNearbyActivity) {
        this.action = 1;
        this.editText = appCompatEditText;
        this.activity = mallSpiritNearbyActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                MallSpiritNearbyActivity.onSearchInputClicked(this.editText, this.activity, view);
                break;
            default:
                MallSpiritNearbyActivity.onClearSearchClicked(this.editText, this.activity, view);
                break;
        }
    }

    public NearbyInputClickListener(MallSpiritNearbyActivity mallSpiritNearbyActivity, AppCompatEditText appCompatEditText) {
        this.action = 0;
        this.activity = mallSpiritNearbyActivity;
        this.editText = appCompatEditText;
    }
}
