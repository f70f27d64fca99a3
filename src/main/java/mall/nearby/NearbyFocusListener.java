/*
 * Focus listener shared by two search screens. Kind 0 casts the stored activity to
 * MallNearbyActivity and forwards to its onSearchFocusChanged, and any other kind casts it to
 * MallSpiritNearbyActivity. The kind must match the activity passed in, or the cast throws
 * ClassCastException on the first focus change.
 */
package mall.nearby;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature.mall.ui.nearby.MallNearbyActivity;
import com.ixrivel.feature.mall.ui.spirit.MallSpiritNearbyActivity;

public final class NearbyFocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final BaseActivity activity;
    public final AppCompatEditText editText;

    /**
     * The activity is typed as BaseActivity so one class can hold either screen.
     */
    public NearbyFocusListener(BaseActivity activity, AppCompatEditText appCompatEditText, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.editText = appCompatEditText;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int i = this.kind;
        AppCompatEditText appCompatEditText = this.editText;
        BaseActivity baseActivity = this.activity;
        switch (i) {
            case 0:
                MallNearbyActivity.onSearchFocusChanged((MallNearbyActivity)baseActivity, appCompatEditText, view, hasFocus);
                break;
            default:
                MallSpiritNearbyActivity.onSearchFocusChanged((MallSpiritNearbyActivity)baseActivity, appCompatEditText, view, hasFocus);
                break;
        }
    }
}
