/*
 * Forwards a click on an order detail row to one of two no-argument callbacks on the adapter,
 * chosen by an integer type.
 */
package app.constants;

import android.view.View;

import com.ixrivel.feature.mall.adapter.order.MallOrderDetailAdapter;

import kotlin.jvm.functions.Function0;

public final class MallOrderDetailActionClickListener implements View.OnClickListener {
    public final int type;
    public final MallOrderDetailAdapter adapter;

    public MallOrderDetailActionClickListener(MallOrderDetailAdapter mallOrderDetailAdapter, int i) {
        this.type = i;
        this.adapter = mallOrderDetailAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Type 0 triggers onExpiredAction; any other value triggers onRetryClick.
        switch (this.type) {
            case 0:
                MallOrderDetailAdapter mallOrderDetailAdapter = this.adapter;
                // Both callbacks are read when the click happens, so late assignment works, and a
                // null callback makes the click do nothing.
                Function0 function0 = mallOrderDetailAdapter.onExpiredAction;
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            default:
                MallOrderDetailAdapter mallOrderDetailAdapter2 = this.adapter;
                Function0 function02 = mallOrderDetailAdapter2.onRetryClick;
                if (function02 != null) {
                    function02.invoke();
                    return;
                }
                return;
        }
    }
}
