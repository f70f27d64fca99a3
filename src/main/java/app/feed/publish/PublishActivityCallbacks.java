/*
 * Bridges activity result and window insets callbacks to static handlers on the publish activity.
 * For results, the kind chosen at construction decides both the handler and the type the raw
 * result is cast to. Insets always go to the same handler, whatever the kind.
 */
package app.feed.publish;

import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.ixrivel.feature.feed.ui.publish.FeedPublishActivity;

import java.util.Map;

/**
 * Activity-result and window-insets callbacks of {@link FeedPublishActivity}.
 * The {@code kind} int selects which activity-result handler is called.
 */
public final class PublishActivityCallbacks
        implements ActivityResultCallback,
                   OnApplyWindowInsetsListener {

    /**
     * Kind 0 expects a Map result; kind 1 and every other kind expect an ActivityResult, and a
     * type mismatch throws ClassCastException.
     */
    static final int KIND_CAMERA_PERM          = 0;
    static final int KIND_LOCATION_PICK        = 1;

    public final int kind;
    public final FeedPublishActivity activity;

    public PublishActivityCallbacks(FeedPublishActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        FeedPublishActivity a = activity;
        switch (kind) {
            case KIND_CAMERA_PERM:
                FeedPublishActivity.onCameraPermissionResult(a, (Map) result);
                return;
            case KIND_LOCATION_PICK:
                FeedPublishActivity.onLocationPicked(a, (ActivityResult) result);
                return;
            // Any kind other than 0 and 1 lands here and is treated as a shoot video edit result.
            default:
                FeedPublishActivity.onShootVideoEditResult(a, (ActivityResult) result);
                return;
        }
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view,
                                                        WindowInsetsCompat insets) {
        // Ignores kind; the handler's return value is handed back to the framework as the
        // resulting insets.
        return FeedPublishActivity.onWindowInsetsApplied(activity, view, insets);
    }
}
