/*
 * One object forwards two unrelated callbacks to static methods on the activity. Window insets go
 * to onBottomInsetsApplied, and a three-level region choice goes to onRegionSelected.
 */
package mall.partner;

import android.view.View;

import callbacks.TripleIntListener;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;

import com.ixrivel.feature.mall.ui.partner.MallPartnerRecruitActivity;

public final class MallPartnerRecruitInsetsListener implements OnApplyWindowInsetsListener, TripleIntListener {
    public final MallPartnerRecruitActivity activity;

    public MallPartnerRecruitInsetsListener(final MallPartnerRecruitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(final View view, final WindowInsetsCompat insets) {
        // The handler's returned insets become this listener's result, so the activity decides
        // what is reported as consumed.
        return MallPartnerRecruitActivity.onBottomInsetsApplied(this.activity, view, insets);
    }

    @Override
    public final void onRegionSelected(final int option1, final int option2, final int option3) {
        // All three selected option indices are passed through unchanged.
        MallPartnerRecruitActivity.onRegionSelected(this.activity, option1, option2, option3);
    }
}
