/*
 * Applies an item's expanded or collapsed look to a text view and its toggle button. The expanded
 * state is read from the shared expandedFeedIds set, keyed by item id.
 */
package app.util3;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.feed.expand.ExpandToggleClickListener;
import app.media.DispatchRunnable;

import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

/**
 * 可折叠文本的展开 / 收起绑定工具。
 */
public abstract class ExpandableTextBinder {
    /**
     * 按条目是否已展开设置正文行数、省略方式与按钮文案，并绑定按钮点击。
     */
    public static void bindExpandableText(int collapsedLabelRes, int expandedLabelRes, int collapsedMaxLines, long itemId, TextView contentTextView, TextView expandButton, Set expandedFeedIds) {
        Intrinsics.checkNotNullParameter(expandedFeedIds, "expandedFeedIds");
        // itemId is boxed to Long for the lookup, so the set must hold Long ids to match.
        if (expandedFeedIds.contains(itemId)) {
            contentTextView.setMaxLines(Integer.MAX_VALUE);
            contentTextView.setEllipsize(null);
            expandButton.setText(expandButton.getContext().getString(expandedLabelRes));
            expandButton.setVisibility(View.VISIBLE);
        } else {
            contentTextView.setMaxLines(collapsedMaxLines);
            contentTextView.setEllipsize(TextUtils.TruncateAt.END);
            expandButton.setText(expandButton.getContext().getString(collapsedLabelRes));
            // While collapsed, the button starts hidden. The posted DispatchRunnable runs after
            // the current UI pass and receives the set, the id, the button, the text view and the
            // line limit.
            expandButton.setVisibility(View.GONE);
            contentTextView.post(new DispatchRunnable(expandedFeedIds, itemId, expandButton, contentTextView, collapsedMaxLines));
        }
        expandButton.setOnClickListener(new ExpandToggleClickListener(collapsedLabelRes, collapsedMaxLines, expandedLabelRes, itemId, expandButton, contentTextView, expandedFeedIds));
    }
}
