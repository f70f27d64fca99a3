/*
 * Runnable that picks one of several MallMainFragment steps by its step number, so each step can
 * be posted as deferred work. Steps 0 to 5 call the fragment's static helpers. Any other value
 * asks the hosting activity for bottom insets, but only while the fragment is added.
 */
package app.mall.main;

import androidx.fragment.app.FragmentActivity;

import app.main.shell.MainBottomHost;

import com.ixrivel.feature.mall.ui.MallMainFragment;

public final class MallMainRunnable implements Runnable {
    public final int step;
    public final MallMainFragment fragment;

    public MallMainRunnable(MallMainFragment mallMainFragment, int step) {
        this.step = step;
        this.fragment = mallMainFragment;
    }

    @Override
    public final void run() {
        // Each case returns straight after its call, so one run performs exactly one step.
        switch (this.step) {
            case 0:
                MallMainFragment.refreshCategoryTabIndicator(this.fragment);
                return;
            case 1:
                MallMainFragment.refreshCategoryTabIndicatorOnSetup(this.fragment);
                return;
            case 2:
                MallMainFragment.notifyMainBottomInsets(this.fragment);
                return;
            case 3:
                MallMainFragment.resetMenuPagesAndCache(this.fragment);
                return;
            case 4:
                MallMainFragment.updateHeaderPinnedChrome(this.fragment);
                return;
            case 5:
                MallMainFragment.applyMenuHeightFirstPage(this.fragment);
                return;
            // Any step outside 0 to 5, including negatives, lands here; the isAdded check keeps a
            // detached fragment from reaching into an activity.
            default:
                MallMainFragment mallMainFragment = this.fragment;
                if (mallMainFragment.isAdded()) {
                    FragmentActivity activity = mallMainFragment.getActivity();
                    // An activity that does not implement MainBottomHost becomes null, and the
                    // request is skipped without error.
                    MainBottomHost mainBottomHost = activity instanceof MainBottomHost ? (MainBottomHost) activity : null;
                    if (mainBottomHost != null) {
                        mainBottomHost.requestMainBottomInsets();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
