/*
 * Margin-aware layout parameters that can be built from XML attributes, copied from other
 * parameters, or given an explicit width and height.
 */
package app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class CustomLayoutParams extends ViewGroup.MarginLayoutParams {
    public CustomLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public CustomLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }

    public CustomLayoutParams(int width, int height) {
        super(width, height);
    }
}
