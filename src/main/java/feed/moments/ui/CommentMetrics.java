/*
 * Immutable pair of pixel heights for a video stage and a sheet, with value-based equals, hashCode
 * and toString.
 */
package feed.moments.ui;

import app.callbacks.FormatHelper;

public final class CommentMetrics {
    public final int videoStageHeightPx;
    public final int sheetHeightPx;

    public CommentMetrics(int i8, int i9) {
        this.videoStageHeightPx = i8;
        this.sheetHeightPx = i9;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CommentMetrics)) {
            return false;
        }
        CommentMetrics commentMetrics = (CommentMetrics) obj;
        // Two instances are equal only when both heights match.
        return this.videoStageHeightPx == commentMetrics.videoStageHeightPx && this.sheetHeightPx == commentMetrics.sheetHeightPx;
    }

    @Override
    public final int hashCode() {
        // Combines as 31 × video height + sheet height. For example, (100, 200) gives 3300 + 200 =
        // 3500.
        return Integer.hashCode(this.sheetHeightPx) + (Integer.hashCode(this.videoStageHeightPx) * 31);
    }

    @Override
    public final String toString() {
        // Starts with the class name and video height, then the sheet height and a closing
        // parenthesis.
        StringBuilder sb = new StringBuilder("CommentMetrics(videoStageHeightPx=");
        sb.append(this.videoStageHeightPx);
        sb.append(", sheetHeightPx=");
        return FormatHelper.appendWithSuffix(sb, this.sheetHeightPx, ")");
    }
}
