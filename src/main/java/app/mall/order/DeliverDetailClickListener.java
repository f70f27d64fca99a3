/*
 * Shared click listener for the deliver-detail screen. Kind 0 forwards the click to
 * onCreate$lambda$2, and every other kind forwards it to setupViews$lambda$5, each time with the
 * activity and the clicked view.
 */
package app.mall.order;

import android.view.View;

import com.ixrivel.feature.mall.ui.order.MallOrderDeliverDetailActivity;

public final class DeliverDetailClickListener implements View.OnClickListener {
    public final MallOrderDeliverDetailActivity activity;
    /**
     * Fixed at construction; only the value 0 is told apart.
     */
    public final int kind;

    public DeliverDetailClickListener(MallOrderDeliverDetailActivity mallOrderDeliverDetailActivity, int i) {
        this.kind = i;
        this.activity = mallOrderDeliverDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        MallOrderDeliverDetailActivity mallOrderDeliverDetailActivity = this.activity;
        switch (i) {
            case 0:
                MallOrderDeliverDetailActivity.onCreate$lambda$2(mallOrderDeliverDetailActivity, view);
                break;
            default:
                MallOrderDeliverDetailActivity.setupViews$lambda$5(mallOrderDeliverDetailActivity, view);
                break;
        }
    }
}
