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

    public final LinearLayout llAlarmLinkage;

    public final LinearLayout llDefendChipCall;

    public final IncludeTitleBarBinding includeTitle;

    public final TextView tvAlarmIsSend;

    public ActivityMallSpiritAlarm110Binding(LinearLayout rootView, LinearLayout llAlarmLinkage, LinearLayout llDefendChipCall, IncludeTitleBarBinding includeTitle, TextView tvAlarmIsSend) {
        this.rootView = rootView;
        this.llAlarmLinkage = llAlarmLinkage;
        this.llDefendChipCall = llDefendChipCall;
        this.includeTitle = includeTitle;
        this.tvAlarmIsSend = tvAlarmIsSend;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
