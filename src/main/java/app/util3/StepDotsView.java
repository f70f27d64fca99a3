/*
 * Keeps a LinearLayout of equal-sized dot views matched to a step count and highlights one of
 * them. Dots are rebuilt only when the child count differs from totalSteps, so repeated calls with
 * the same count just restyle existing children.
 */
package app.util3;

import android.view.View;
import android.widget.LinearLayout;

/**
 * 步骤圆点指示器的渲染辅助。
 */
public abstract class StepDotsView {

    /**
     * 1. 总步骤数不大于 1 时清空并隐藏容器；
     * 2. 容器中圆点数量与总步骤数不一致时重新创建圆点；
     * 3. 选中索引经 [RangeUtilsKt.coerceInInt] 限定在圆点范围内，再更新各圆点背景。
     *
     * @param totalSteps 总步骤数；小于 2 时容器隐藏。
     * @param currentStep 当前激活步索引，从 0 开始。
     */
    public static void updateStepDots(LinearLayout container, int totalSteps, int currentStep) {
        int index = 0;
        if (totalSteps <= 1) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
        } else if (container.getChildCount() == totalSteps) {
            container.setVisibility(View.VISIBLE);
        } else {
            container.removeAllViews();
            container.setVisibility(View.VISIBLE);
            // The first dimension is used as the gap between dots, the second as each dot's width
            // and height.
            int dotSpacing = container.getResources().getDimensionPixelSize(2131167289);
            int dotSize = container.getResources().getDimensionPixelSize(2131167290);
            for (int i = 0; i < totalSteps; i++) {
                View dot = new View(container.getContext());
                dot.setMinimumWidth(dotSize);
                dot.setMinimumHeight(dotSize);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dotSize, dotSize);
                // Only dots after the first get a start margin, so four dots have three gaps.
                if (i > 0) {
                    layoutParams.setMarginStart(dotSpacing);
                }
                dot.setLayoutParams(layoutParams);
                dot.setBackgroundResource(2131231772);
                container.addView(dot);
            }
        }
        // Visibility 0 is View.VISIBLE, so the hidden case skips highlighting.
        if (container.getVisibility() == 0 && container.getChildCount() != 0) {
            int selected = RangeUtilsKt.coerceInInt(currentStep, 0, container.getChildCount() - 1);
            int childCount = container.getChildCount();
            for (; index < childCount; index++) {
                // Every child is reset, so a dot highlighted by an earlier call loses that
                // background.
                container.getChildAt(index).setBackgroundResource(index == selected ? 2131231771 : 2131231772);
            }
        }

    }

}
