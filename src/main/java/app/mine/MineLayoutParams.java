/*
 * Margin-aware layout params whose three constructors only forward to MarginLayoutParams: one for
 * explicit sizes, one for XML attributes and one for copying existing params.
 */
package app.mine;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class MineLayoutParams extends ViewGroup.MarginLayoutParams {
    public MineLayoutParams(int width, int height) {
        super(width, height);
    }

    public MineLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public MineLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }
}
