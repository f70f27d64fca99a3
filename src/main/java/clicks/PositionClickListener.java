package clicks;

import android.view.View;

import app.mall.order.DeliveryAdapter;

/** A row click that hands the row's position to its adapter's selection listener (kind 12: a delivery day). */
public final class PositionClickListener implements View.OnClickListener {
    public final Object target;
    public final int position;
    public final int kind;

    public PositionClickListener(Object target, int position, int kind) {
        this.target = target;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ((DeliveryAdapter) target).selectionListener.invoke(position);
    }
}
