/*
 * Long-click listener that forwards each long click to MallCommonWebActivity._init_$lambda$1. It
 * returns that boolean, which tells the view whether the long click was consumed.
 */
package app.mall.order;

import android.view.View;

import com.ixrivel.feature.mall.ui.order.MallCommonWebActivity;

public final class WebLongClickListener implements View.OnLongClickListener {
    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        boolean _init_$lambda$1;
        _init_$lambda$1 = MallCommonWebActivity._init_$lambda$1(view);
        return _init_$lambda$1;
    }
}
