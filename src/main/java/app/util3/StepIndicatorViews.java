/*
 * Styles a fixed three-step header held in a MallHeaderBinding: each step's circle is resized and
 * given a new background, its number shown or hidden, and its label recolored and weighted.
 * bindStepIndicator turns the step number into active and done flags and hands them to the two
 * per-step helpers, which read sizes and colors from the view's context.
 */
package app.util3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import app.binding2.MallHeaderBinding;
import androidx.core.content.ContextCompat;

/**
 * 步骤指示器视觉状态更新辅助：统一设置步骤圆点的尺寸、背景、序号可见性以及标签样式。
 */
public abstract class StepIndicatorViews {

    /**
     * 按当前步骤（1..3）更新三个步骤圆点及标签的视觉状态；
     * 当前步骤之前的步骤标签显示为已完成样式。
     */
    public static void bindStepIndicator(MallHeaderBinding binding, int step) {
        boolean isStep1Active;
        boolean isStep1Done;
        boolean isStep2Active;
        boolean isStep2Done;
        boolean isStep3Active;

        // Example: step 2 marks step 1 done, step 2 active and step 3 pending; step 4 marks steps
        // 1 and 2 done but leaves step 3 pending, and step 0 leaves all three pending.
        isStep1Active = step == 1;
        isStep1Done = step > 1;
        FrameLayout step1Circle = binding.step1Circle;
        View step1CircleBg = binding.step1CircleBg;
        TextView step1Number = binding.step1Number;
        StepIndicatorViews.updateStepCircle(step1Circle, step1CircleBg, step1Number, isStep1Active);
        TextView tvStep1Label = binding.tvStep1Label;
        StepIndicatorViews.updateStepLabel(tvStep1Label, isStep1Active, isStep1Done);
        isStep2Active = step == 2;
        isStep2Done = step > 2;
        FrameLayout step2Circle = binding.step2Circle;
        View step2CircleBg = binding.step2CircleBg;
        TextView step2Number = binding.step2Number;
        StepIndicatorViews.updateStepCircle(step2Circle, step2CircleBg, step2Number, isStep2Active);
        TextView tvStep2Label = binding.tvStep2Label;
        StepIndicatorViews.updateStepLabel(tvStep2Label, isStep2Active, isStep2Done);
        isStep3Active = step == 3;
        FrameLayout step3Circle = (FrameLayout) binding.step3Circle;
        View step3CircleBg = binding.step3CircleBg;
        TextView step3Number = binding.step3Number;
        StepIndicatorViews.updateStepCircle(step3Circle, step3CircleBg, step3Number, isStep3Active);
        TextView tvStep3Label = binding.tvStep3Label;
        // Step 3 is never passed as done, so its label only shows the active or pending style.
        StepIndicatorViews.updateStepLabel(tvStep3Label, isStep3Active, false);

    }

    /**
     * 激活态使用大尺寸圆点并隐藏序号；非激活态使用小尺寸圆点并显示序号。
     */
    public static void updateStepCircle(FrameLayout frameLayout, View view, TextView textView, boolean isActive) {
        int numberVisibility;
        ViewGroup.LayoutParams layoutParams;
        Context context = frameLayout.getContext();
        // 8 is View.GONE; only the inactive branch switches it to 0, View.VISIBLE.
        numberVisibility = 8;

        int dotActiveSize = context.getResources().getDimensionPixelSize(2131166585);
        int dotInactiveSize = context.getResources().getDimensionPixelSize(2131166586);
        // The frame must already have layout params; they are changed in place and set back
        // afterwards so the view lays out again at the new size.
        layoutParams = frameLayout.getLayoutParams();
        if (isActive) {

            layoutParams.width = dotActiveSize;
            layoutParams.height = dotActiveSize;
            view.setBackgroundResource(2131231466);

        } else {

            layoutParams.width = dotInactiveSize;
            layoutParams.height = dotInactiveSize;
            view.setBackgroundResource(2131231468);
            numberVisibility = 0;

        }

        textView.setVisibility(numberVisibility);
        frameLayout.setLayoutParams(layoutParams);

    }

    /**
     * 激活态标签加粗；非激活时已完成与未达步骤使用不同的文字颜色。
     */
    public static void updateStepLabel(TextView textView, boolean isActive, boolean isDone) {
        int typefaceStyle;

        Context context = textView.getContext();

        if (isActive) {

            textView.setTextColor(ContextCompat.getColor(context, 2131101165));
            typefaceStyle = 1;

        } else {

            typefaceStyle = 0;
            // Done labels use a color resource, pending ones a fixed ARGB int.
            textView.setTextColor(isDone ? ContextCompat.getColor(context, 2131100674) : -6710887);

        }
        // A null typeface applies the style to the default typeface: 1 is bold, 0 normal.
        textView.setTypeface(null, typefaceStyle);

    }

}
