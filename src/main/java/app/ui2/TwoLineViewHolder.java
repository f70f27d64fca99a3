/*
 * Looks up two text views and three image views from a row view once and keeps them in final
 * fields. findViewById returns null for an id that is absent, so any field may be null.
 */
package app.ui2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class TwoLineViewHolder {
    public final ImageView icon;
    public final ImageView icon1;
    public final ImageView icon2;
    public final TextView text1;
    public final TextView text2;

    public TwoLineViewHolder(View view) {
        this.text1 = (TextView) view.findViewById(16908308);
        this.text2 = (TextView) view.findViewById(16908309);
        this.icon1 = (ImageView) view.findViewById(16908295);
        this.icon2 = (ImageView) view.findViewById(16908296);
        this.icon = (ImageView) view.findViewById(2131362301);
    }
}
