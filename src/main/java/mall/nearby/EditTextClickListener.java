/*
 * One click listener class serving two search-field actions of MallNearbyActivity, chosen by kind.
 * Kind 0 forwards to onSearchFieldClick, and any other value to onSearchClearClick, each with the
 * edit text, activity and clicked view.
 */
package mall.nearby;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.ixrivel.feature.mall.ui.nearby.MallNearbyActivity;

public final class EditTextClickListener implements View.OnClickListener {
    public final int kind;
    public final AppCompatEditText editText;
    public final MallNearbyActivity activity;

    /**
     * Argument order selects the kind: (activity, editText) builds kind 0, the search-field click.
     */
    public EditTextClickListener(MallNearbyActivity mallNearbyActivity, AppCompatEditText appCompatEditText) {
        this.kind = 0;
        this.editText = appCompatEditText;
        this.activity = mallNearbyActivity;
    }

    /**
     * The swapped order (editText, activity) builds kind 1, the clear click.
     */
    public EditTextClickListener(AppCompatEditText appCompatEditText, MallNearbyActivity mallNearbyActivity) {
        this.kind = 1;
        this.editText = appCompatEditText;
        this.activity = mallNearbyActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        MallNearbyActivity mallNearbyActivity = this.activity;
        AppCompatEditText appCompatEditText = this.editText;
        switch (i) {
            case 0:
                MallNearbyActivity.onSearchFieldClick(appCompatEditText, mallNearbyActivity, view);
                break;
            default:
                MallNearbyActivity.onSearchClearClick(appCompatEditText, mallNearbyActivity, view);
                break;
        }
    }
}
