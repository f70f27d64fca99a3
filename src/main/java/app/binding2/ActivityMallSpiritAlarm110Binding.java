package app.binding2;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.IncludeTitleBarBinding;

/**
 * Views of activity_mall_spirit_alarm_110.xml, found and checked by Alarm110Inflater.kt.
 */
public final class ActivityMallSpiritAlarm110Binding implements ViewBinding {
    public final LinearLayout rootView;

    public final LinearLayout layoutBottomCall;

    public final LinearLayout btnCall;

    public final IncludeTitleBarBinding titleBar;

    public final TextView tvLocation;

    public ActivityMallSpiritAlarm110Binding(LinearLayout rootView, LinearLayout layoutBottomCall, LinearLayout btnCall, IncludeTitleBarBinding titleBar, TextView tvLocation) {
        this.rootView = rootView;
        this.layoutBottomCall = layoutBottomCall;
        this.btnCall = btnCall;
        this.titleBar = titleBar;
        this.tvLocation = tvLocation;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
