package com.ixrivel.feature_mall.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.contrarywind.view.WheelView;

/**
 * Views of dialog_mall_merchant_sole_business_hours_picker.xml, found and checked by BusinessHoursPickerBindingInflater.kt.
 */
public final class DialogMallMerchantSoleBusinessHoursPickerBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ImageView btnClose;

    public final TextView btnDone;

    public final TextView btnReset;

    public final ImageView btnShare;

    public final LinearLayout buttonGroup;

    public final LinearLayout layoutIncomplete;

    public final FrameLayout layoutStartTime;

    public final LinearLayout layoutStatusBanner;

    public final LinearLayout onboardSpacer;

    public final TextView titlePicker;

    public final View toolbarSpacer;

    public final WheelView wheelEndHour;

    public final WheelView wheelEndMinute;

    public final WheelView wheelStartHour;

    public final WheelView wheelStartMinute;

    public DialogMallMerchantSoleBusinessHoursPickerBinding(LinearLayout rootView, ImageView btnClose, TextView btnDone, TextView btnReset, ImageView btnShare, LinearLayout buttonGroup, LinearLayout layoutIncomplete, FrameLayout layoutStartTime, LinearLayout layoutStatusBanner, LinearLayout onboardSpacer, TextView titlePicker, View toolbarSpacer, WheelView wheelEndHour, WheelView wheelEndMinute, WheelView wheelStartHour, WheelView wheelStartMinute) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnDone = btnDone;
        this.btnReset = btnReset;
        this.btnShare = btnShare;
        this.buttonGroup = buttonGroup;
        this.layoutIncomplete = layoutIncomplete;
        this.layoutStartTime = layoutStartTime;
        this.layoutStatusBanner = layoutStatusBanner;
        this.onboardSpacer = onboardSpacer;
        this.titlePicker = titlePicker;
        this.toolbarSpacer = toolbarSpacer;
        this.wheelEndHour = wheelEndHour;
        this.wheelEndMinute = wheelEndMinute;
        this.wheelStartHour = wheelStartHour;
        this.wheelStartMinute = wheelStartMinute;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
