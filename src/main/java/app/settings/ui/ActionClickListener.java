/*
 * Click handler that runs one stored no-argument callback. The integer given at construction only
 * picks a branch, and every branch ends by invoking that same callback once. Branches differ only
 * in the parameter name reported when the callback is null and in which static field they read
 * first.
 */
package app.settings.ui;

import android.view.View;

import com.ixrivel.feature.user.ui.social.UserSocialListAdapter;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Branch selector: 0 and 1 report a null callback as "$onClick", and 2 to 4 as "$openProfile".
     * Any other value falls to the default branch, which also reports "$onClick".
     */
    public final /* synthetic */ int actionId;
    public final /* synthetic */ kotlin.jvm.functions.Function0 callback;

    public /* synthetic */ ActionClickListener(int actionId, kotlin.jvm.functions.Function0 callback) {
        this.actionId = actionId;
        this.callback = callback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int actionId = this.actionId;
        kotlin.jvm.functions.Function0 callback = this.callback;
        // Each case checks the callback for null before invoking it, so a null callback throws at
        // the check and invoke is never reached.
        switch (actionId) {
            case 0: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$onClick");
                callback.invoke();
                return;
            }
            case 1: {
                // Reading this static field makes OptionViewHolder initialize before the callback
                // runs. The local value itself is never used.
                int viewType = OptionViewHolder.viewType;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$onClick");
                callback.invoke();
                return;
            }
            case 2: {
                int defaultValue = UserSocialListAdapter.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$openProfile");
                callback.invoke();
                return;
            }
            case 3: {
                int defaultValue = UserSocialListAdapter.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$openProfile");
                callback.invoke();
                return;
            }
            case 4: {
                int defaultValue = UserSocialListAdapter.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$openProfile");
                callback.invoke();
                return;
            }
            default: {
                int defaultValue = UserSocialListAdapter.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$onClick");
                callback.invoke();
                return;
            }
        }
    }
}
