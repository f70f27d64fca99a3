/*
 * RecyclerView holder that looks up an ImageView and a TextView once, at creation, so binding code
 * can reuse them without further lookups.
 */
package app.chat2;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ImageTextViewHolder extends RecyclerView.ViewHolder {
    public static final int viewType = 0;
    public static final int $stable = 0;
    public final ImageView icon;
    public final TextView label;

    public ImageTextViewHolder(View view) {
        super(view);

        View findViewById = view.findViewById(2131362662);
        // Each lookup must succeed: a missing id throws here, and the casts require an ImageView
        // and, below, a TextView.
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.icon = (ImageView) findViewById;

        View findViewById2 = view.findViewById(2131364365);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.label = (TextView) findViewById2;
    }
}
