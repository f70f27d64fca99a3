/*
 * Bridges activity-result and window-inset callbacks to static handlers on FeedDiscoverFragment.
 * The kind code picks which result handler runs and what type the result is cast to, while inset
 * handling ignores the kind.
 */
package app.feed.discover;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.ixrivel.feature.feed.ui.FeedDiscoverFragment;

import java.util.Map;

public final class FeedDiscoverResultListener
        implements androidx.activity.result.ActivityResultCallback, OnApplyWindowInsetsListener {
    public final /* synthetic */ int kind;
    public final /* synthetic */ FeedDiscoverFragment fragment;

    public /* synthetic */ FeedDiscoverResultListener(FeedDiscoverFragment feedDiscoverFragment, int i) {
        this.kind = i;
        this.fragment = feedDiscoverFragment;
    }

    @Override // ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // Kind 0 casts the result to a Map and any other kind casts it to an ActivityResult, so
        // registering with the wrong kind throws ClassCastException.
        switch (this.kind) {
            case 0:
                FeedDiscoverFragment.onLocationPermissionResult(this.fragment, (Map) obj);
                return;
            default:
                FeedDiscoverFragment.onCitySwitchResult(this.fragment, (androidx.activity.result.ActivityResult) obj);
                return;
        }
    }

    @Override // OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Returns the handler's insets unchanged, so the fragment handler decides what is
        // consumed.
        return FeedDiscoverFragment.onHeaderApplyInsets(this.fragment, view, insets);
    }
}
