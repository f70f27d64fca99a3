/*
 * Forwards each ViewPager2 page selection to the onboarding activity's updateSlide, passing the
 * position unchanged; it holds no state beyond the activity reference.
 */
package app.privatespace.auth;

import androidx.viewpager2.widget.ViewPager2;

import com.ixrivel.feature.im.privatespace.ui.auth.PrivateSpaceOnboardActivity;

public final class OnboardPageCallback extends ViewPager2.OnPageChangeCallback {
    public final PrivateSpaceOnboardActivity activity;

    public OnboardPageCallback(PrivateSpaceOnboardActivity privateSpaceOnboardActivity) {
        this.activity = privateSpaceOnboardActivity;
    }

    @Override
    public void onPageSelected(int position) {
        this.activity.updateSlide(position);
    }
}
