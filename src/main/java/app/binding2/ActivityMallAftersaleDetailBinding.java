package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import app.mall.order.AftersaleDetailInflater;

/** Views of activity_mall_aftersale_detail.xml, found and checked by AftersaleDetailInflater.kt. */
public final class ActivityMallAftersaleDetailBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView btnCopyAddress;
    public final ImageView ivStatusIcon;
    public final LinearLayout layoutBottomActions;
    public final LinearLayout layoutBottomBar;
    public final LinearLayout layoutRecords;
    public final LinearLayout layoutReturnAddressSection;
    public final LinearLayout layoutStepperColumns;
    public final FrameLayout layoutStepperDashes;
    public final TripleTextBinding rowAfterSaleNo;
    public final TripleTextBinding rowAmount;
    public final TripleTextBinding rowReason;
    public final TripleTextBinding rowType;
    public final NestedScrollView scrollContent;
    public final TextView tvReturnAddress;
    public final TextView tvReturnContact;
    public final TextView tvStatusDesc;
    public final TextView tvStatusTitle;
    public final View navBarSpacer;

    public ActivityMallAftersaleDetailBinding(LinearLayout rootView, TextView btnCopyAddress, ImageView ivStatusIcon,
            LinearLayout layoutBottomActions, LinearLayout layoutBottomBar, LinearLayout layoutRecords,
            LinearLayout layoutReturnAddressSection, LinearLayout layoutStepperColumns, FrameLayout layoutStepperDashes,
            TripleTextBinding rowAfterSaleNo, TripleTextBinding rowAmount, TripleTextBinding rowReason,
            TripleTextBinding rowType, NestedScrollView scrollContent, TextView tvReturnAddress,
            TextView tvReturnContact, TextView tvStatusDesc, TextView tvStatusTitle, View navBarSpacer) {
        this.rootView = rootView;
        this.btnCopyAddress = btnCopyAddress;
        this.ivStatusIcon = ivStatusIcon;
        this.layoutBottomActions = layoutBottomActions;
        this.layoutBottomBar = layoutBottomBar;
        this.layoutRecords = layoutRecords;
        this.layoutReturnAddressSection = layoutReturnAddressSection;
        this.layoutStepperColumns = layoutStepperColumns;
        this.layoutStepperDashes = layoutStepperDashes;
        this.rowAfterSaleNo = rowAfterSaleNo;
        this.rowAmount = rowAmount;
        this.rowReason = rowReason;
        this.rowType = rowType;
        this.scrollContent = scrollContent;
        this.tvReturnAddress = tvReturnAddress;
        this.tvReturnContact = tvReturnContact;
        this.tvStatusDesc = tvStatusDesc;
        this.tvStatusTitle = tvStatusTitle;
        this.navBarSpacer = navBarSpacer;
    }

    public static ActivityMallAftersaleDetailBinding inflate(LayoutInflater inflater) {
        return AftersaleDetailInflater.INSTANCE.invoke(inflater);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
