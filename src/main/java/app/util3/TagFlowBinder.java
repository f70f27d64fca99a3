/*
 * Shows a list of display tags on one line of a MallFlowLayout. bindTags parses the tags, hides
 * and empties the layout when none remain, and otherwise lays them out right away if the width is
 * known or defers until layout. layoutTags adds tags greedily while leaving room for a "+N" marker
 * for the rest, and measureWidth supplies each label's width including its margins.
 */
package app.util3;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import app.media.preview.FlowLayoutPreDrawListener;
import app.mall.widget.FlowLabelFactory;

import kotlin.jvm.functions.Function3;
import collections.CollectionUtils2;
import checks.NullChecks;

import com.ixrivel.core.model.DisplayTagParser;
import com.ixrivel.feature.mall.widget.MallFlowLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class TagFlowBinder {

    public static void bindTags(MallFlowLayout mallFlowLayout, List tags, FlowLabelFactory labelFactory) {
        NullChecks.checkParameter(tags, "tags");
        List<String> labels = DisplayTagParser.INSTANCE.parse(tags);
        // An empty parse hides the layout and removes old labels, so no stale tags stay on screen.
        if (labels.isEmpty()) {
            mallFlowLayout.setVisibility(View.GONE);
            mallFlowLayout.removeAllViews();
            return;
        }
        mallFlowLayout.setVisibility(View.VISIBLE);
        mallFlowLayout.setMaxLines(1);
        if (mallFlowLayout.getWidth() > 0) {
            layoutTags(mallFlowLayout, labels, labelFactory, mallFlowLayout.getWidth());
            return;
        }
        // Not measured yet: wait for the layout pass before placing the tags.
        ViewTreeObserver viewTreeObserver = mallFlowLayout.getViewTreeObserver();
        if (!viewTreeObserver.isAlive()) {
            // A dead observer cannot take listeners, so the layout is posted instead, and the
            // width is read when the posted action runs.
            mallFlowLayout.post(() -> layoutTags(mallFlowLayout, labels, labelFactory, mallFlowLayout.getWidth()));
            return;
        }
        viewTreeObserver.addOnPreDrawListener(new FlowLayoutPreDrawListener(mallFlowLayout, labels, labelFactory));
    }

    public static final void layoutTags(MallFlowLayout mallFlowLayout, List list, Function3 labelFactory, int width) {
        mallFlowLayout.removeAllViews();
        // This is the width minus the right padding; subtracting the left padding next leaves the
        // content width. Example: width 320 with 10px on each side leaves 300.
        int paddingRight = width - mallFlowLayout.getPaddingRight();
        int paddingLeft = mallFlowLayout.getPaddingLeft();
        int available = Math.max(0, paddingRight - paddingLeft);
        if (available <= 0) {
            return;
        }
        int horizontalGap = mallFlowLayout.getHorizontalGap();
        ArrayList fitting = new ArrayList();
        int fittingCount = 0;
        int usedWidth = 0;
        int count = list.size();
        for (int index = 0; index < count; index++) {
            // The factory gets the text, its position, and whether the label is a "+N" marker.
            TextView textView = (TextView) labelFactory.invoke(list.get(index), index, Boolean.FALSE);
            int labelWidth = measureWidth(available, textView);
            int remaining = (list.size() - index) - 1;
            // This "+N" view is built only to be measured, to reserve room for the tags that would
            // remain; it is never added.
            int moreWidth = remaining > 0 ? measureWidth(available, (View) labelFactory.invoke(CommonHelpers.concatStringInt("+", remaining), index, Boolean.TRUE)) : 0;
            int gap = fittingCount > 0 ? horizontalGap : 0;
            // Stop once this tag plus a "+N" marker for the rest no longer fits; the first tag is always kept.
            if (usedWidth + gap + labelWidth + (remaining > 0 ? horizontalGap : 0) + moreWidth > available && fittingCount > 0) {
                break;
            }
            fitting.add(textView);
            fittingCount++;
            usedWidth += gap + labelWidth;
        }
        int hiddenCount = list.size() - fittingCount;
        if (fittingCount != 0) {
            for (TextView view : (ArrayList<TextView>) fitting) {
                mallFlowLayout.addView(view);
            }
            if (hiddenCount > 0) {
                // The marker's position argument is the number of tags shown.
                mallFlowLayout.addView((View) labelFactory.invoke(CommonHelpers.concatStringInt("+", hiddenCount), Integer.valueOf(fittingCount), Boolean.TRUE));
            }
            return;
        }
        TextView moreLabel = (TextView) labelFactory.invoke(CommonHelpers.concatStringInt("+", list.size()), 0, Boolean.TRUE);
        if (measureWidth(available, moreLabel) <= available) {
            mallFlowLayout.addView(moreLabel);
        } else {
            mallFlowLayout.addView((View) labelFactory.invoke(CollectionUtils2.first(list), Integer.valueOf(0), Boolean.FALSE));
        }
    }

    public static int measureWidth(int maxWidth, View view) {
        // AT_MOST caps a long label at the available width, and margins are added because the
        // layout places them too.
        view.measure(View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
        return view.getMeasuredWidth() + (marginLayoutParams != null ? marginLayoutParams.getMarginStart() : 0) + (marginLayoutParams != null ? marginLayoutParams.getMarginEnd() : 0);
    }
}
