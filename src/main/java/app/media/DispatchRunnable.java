/*
 * Runs one of two jobs chosen by the constructor used. Kind 0 forwards an encoding failure to the
 * encoder's handleFailure. Kind 1 shows or hides a toggle view depending on whether a feed item's
 * text needs more than maxLines lines at the content view's current width. The shared fields mean
 * different things for each kind.
 */
package app.media;

import kotlin.jvm.internal.Intrinsics;
import android.text.StaticLayout;
import android.widget.TextView;

import java.util.Set;

public final class DispatchRunnable implements Runnable {
    /**
     * In kind 0 this is the long argument for handleFailure, and in kind 1 the id looked up in the
     * expanded set.
     */
    public final long feedId;
    public final Object target;
    public final Object subject;
    /**
     * In kind 1 the line limit before the toggle appears, and in kind 0 the int argument for
     * handleFailure.
     */
    public final int maxLines;
    public final Object detail;
    public final int kind;

    public DispatchRunnable(final VideoEncoder target, final EncodingResult subject, final long feedId, final int maxLines, final RuntimeException detail) {
        this.kind = 0;
        this.target = target;
        this.subject = subject;
        this.feedId = feedId;
        this.maxLines = maxLines;
        this.detail = detail;
    }

    public DispatchRunnable(final Set target, final long feedId, final TextView subject, final TextView detail, final int maxLines) {
        this.kind = 1;
        this.target = target;
        this.feedId = feedId;
        this.subject = subject;
        this.detail = detail;
        this.maxLines = maxLines;
    }

    @Override
    public final void run() {
        // Any kind other than 0, which here means kind 1, takes the default branch.
        switch (this.kind) {
            default: {
                final Set set = (Set)this.target;
                // Each captured value is checked, so a null set or view throws instead of being
                // skipped.
                Intrinsics.checkNotNullParameter((Object)set, "$expandedFeedIds");
                final TextView toggleView = (TextView)this.subject;
                Intrinsics.checkNotNullParameter((Object)toggleView, "$toggleView");
                final TextView contentView = (TextView)this.detail;
                Intrinsics.checkNotNullParameter((Object)contentView, "$contentView");
                // Expanded feed items are left alone, so the toggle keeps its current visibility.
                if (!set.contains(this.feedId)) {
                    // Show the toggle only when the content needs more than maxLines lines
                    int visibility = 0;
                    measure: {
                        final CharSequence text = contentView.getText();
                        if (text != null) {
                            final String string = text.toString();
                            if (string != null && string.length() != 0) {
                                // The usable width excludes padding, and a view not yet laid out
                                // gives 0 or less, which hides the toggle.
                                final int n = contentView.getWidth() - contentView.getPaddingLeft() - contentView.getPaddingRight();
                                if (n > 0) {
                                    // The layout copies the view's paint, spacing, padding, break
                                    // and hyphenation settings so the line count matches what the
                                    // view would show. It is capped at maxLines + 1, which is
                                    // enough to detect overflow. E.g. with maxLines 3, a five-line
                                    // text stops at 4 lines, and 4 > 3 makes the toggle VISIBLE.
                                    final StaticLayout build = StaticLayout.Builder.obtain(string, 0, string.length(), contentView.getPaint(), n).setLineSpacing(contentView.getLineSpacingExtra(), contentView.getLineSpacingMultiplier()).setIncludePad(contentView.getIncludeFontPadding()).setBreakStrategy(contentView.getBreakStrategy()).setHyphenationFrequency(contentView.getHyphenationFrequency()).setMaxLines(this.maxLines + 1).build();
                                    Intrinsics.checkNotNullExpressionValue((Object)build, "build(...)");
                                    if (build.getLineCount() > this.maxLines) {
                                        visibility = 0;
                                    }
                                    else {
                                        visibility = 8;
                                    }
                                }
                                else {
                                    visibility = 8;
                                }
                                break measure;
                            }
                        }
                        // Null or empty text also ends as GONE (8), while VISIBLE is 0.
                        visibility = 8;
                    }
                    toggleView.setVisibility(visibility);
                }
                return;
            }
            case 0: {
                ((VideoEncoder)this.target).handleFailure((EncodingResult)this.subject, this.feedId, this.maxLines, (Throwable)this.detail);
                return;
            }
        }
    }
}
