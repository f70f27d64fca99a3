package databinding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Wallet record row (mall_wallet_record_item): title, time, amount-and-type text and a bottom divider. */
public final class MallWalletRecordItemBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final View dividerView;
    public final TextView typeText;
    public final TextView timeText;
    public final TextView titleText;

    public MallWalletRecordItemBinding(FrameLayout rootView, View dividerView, TextView typeText, TextView timeText, TextView titleText) {
        this.rootView = rootView;
        this.dividerView = dividerView;
        this.typeText = typeText;
        this.timeText = timeText;
        this.titleText = titleText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
