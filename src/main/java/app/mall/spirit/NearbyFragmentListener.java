/*
 * A single object serves MallSpiritNearbyFragment as its fragment-result, swipe-refresh and
 * window-insets listener, and each call forwards to a static fragment method with the fragment as
 * the first argument. Only the fragment-result path depends on actionId; refresh and insets ignore
 * it.
 */
package app.mall.spirit;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixrivel.feature.mall.ui.spirit.MallSpiritNearbyFragment;

public final class NearbyFragmentListener implements androidx.fragment.app.FragmentResultListener, SwipeRefreshLayout.OnRefreshListener, OnApplyWindowInsetsListener {
    public final int actionId;
    public final MallSpiritNearbyFragment fragment;

    public NearbyFragmentListener(MallSpiritNearbyFragment mallSpiritNearbyFragment, int actionId) {
        this.actionId = actionId;
        this.fragment = mallSpiritNearbyFragment;
    }

    @Override
    public final void onFragmentResult(String key, Bundle bundle) {
        // actionId 0 treats the result as a location update, and any other value treats it as
        // location unavailable; the key and bundle pass through unchanged.
        switch (this.actionId) {
            case 0:
                MallSpiritNearbyFragment.handleEmbeddedLocationUpdate(this.fragment, key, bundle);
                return;
            default:
                MallSpiritNearbyFragment.handleEmbeddedLocationUnavailable(this.fragment, key, bundle);
                return;
        }
    }

    @Override
    public final void onRefresh() {
        MallSpiritNearbyFragment.onSwipeRefresh(this.fragment);
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // Returns whatever insets the fragment method returns, so whether they are consumed is
        // decided there.
        return MallSpiritNearbyFragment.applyJoinSpiritInsets(this.fragment, view, windowInsetsCompat);
    }
}
